// Stand-in for Minecraft: turns a mob to face an entity.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /**
     * Both turn limits are ignored and the whole mob snaps at once; Minecraft turns the head a
     * limited step per tick.
     */
    public void m_24960_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - this.mob.m_20185_();
        double dy = entity.m_20188_() - this.mob.m_20188_();
        double dz = entity.m_20189_() - this.mob.m_20189_();
        float yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        this.mob.m_7678_(this.mob.m_20185_(), this.mob.m_20186_(), this.mob.m_20189_(), yRot, xRot);
    }
}
