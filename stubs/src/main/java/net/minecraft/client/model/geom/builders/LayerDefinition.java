// Stand-in for Minecraft: a model layer's mesh and texture size, baked into parts.
package net.minecraft.client.model.geom.builders;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public record LayerDefinition(MeshDefinition mesh, int texWidth, int texHeight) {
    public static LayerDefinition m_171565_(MeshDefinition mesh, int texWidth, int texHeight) {
        return new LayerDefinition(mesh, texWidth, texHeight);
    }

    /**
     * Bakes empty parts and ignores texture size, unlike Minecraft.
     */
    public ModelPart bakeRoot() {
        Map<String, ModelPart> children = new HashMap<>();
        for (String name : this.mesh.parts()) {
            children.put(name, new ModelPart(Map.of()));
        }
        return new ModelPart(children);
    }
}
