// Stand-in for Minecraft: the goal of strolling about; no job of the mod rests on it, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(Mob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
