// Stand-in for Minecraft: the goal of fleeing the sun; no job of the mod rests on it, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FleeSunGoal extends Goal {
    public FleeSunGoal(Mob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
