// Stand-in for Minecraft: a humanoid model; its baked root must hold each humanoid part.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {
    private static final List<String> PARTS = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    protected final List<ModelPart> parts = new ArrayList<>();

    public HumanoidModel(ModelPart root) {
        for (String name : PARTS) {
            this.parts.add(root.m_171324_(name));
        }
    }

    /**
     * Ignores both arguments, unlike Minecraft, which grows and shifts the cubes by them.
     */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        return new MeshDefinition(PARTS);
    }
}
