// Stand-in for Minecraft: biome tags.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207611_ = new TagKey<>("minecraft:is_forest");
}
