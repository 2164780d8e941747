// Stand-in for Minecraft: the kinds of entity.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Minecraft has more categories than these two.
     */
    MONSTER, MISC
}
