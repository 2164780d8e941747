// Stand-in for Minecraft: the world's settings.
package net.minecraft.world.level.storage;

public interface LevelData {
    boolean m_5466_();
}
