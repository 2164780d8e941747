// Stand-in for Minecraft: a model's parts before baking.
package net.minecraft.client.model.geom.builders;

import java.util.List;

public record MeshDefinition(List<String> parts) {
}
