// Stand-in for Minecraft: a goal of a mob's AI.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags = flags;
    }

    public abstract boolean m_8036_();

    public boolean canContinueToUse() {
        return this.m_8036_();
    }

    public void m_8056_() {
    }

    public void stop() {
    }

    public void m_8037_() {
    }

    public enum Flag {
        MOVE, LOOK
    }
}
