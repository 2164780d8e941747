// Stand-in for Minecraft: draws a living entity with its model, scale and texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends HumanoidModel<T>> extends EntityRenderer<T> {
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    // Scales, then loads the texture from the resources; a missing one fails
    public void render(T entity, float partialTick, PoseStack poseStack) {
        this.m_7546_(entity, poseStack, partialTick);
        ResourceLocation texture = this.m_5478_(entity);
        // Minecraft renders a missing texture with its placeholder rather than throwing.
        if (LivingEntityRenderer.class.getClassLoader().getResource("assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }
}
