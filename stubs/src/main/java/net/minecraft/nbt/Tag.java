// Stand-in for Minecraft: a stored data tag.
package net.minecraft.nbt;

public interface Tag {
}
