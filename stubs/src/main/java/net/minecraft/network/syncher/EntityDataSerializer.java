// Stand-in for Minecraft: how a synched value is sent.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
