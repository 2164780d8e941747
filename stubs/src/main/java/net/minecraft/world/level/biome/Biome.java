// Stand-in for Minecraft: a biome; what the mod asks of it is its tags.
package net.minecraft.world.level.biome;

public class Biome {
}
