// Stand-in for Minecraft: the goal of keeping out of the sun; no job of the mod rests on it, so it never starts.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RestrictSunGoal extends Goal {
    public RestrictSunGoal(Mob mob) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
