// Stand-in for Minecraft: the id of a tag.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
