// Stand-in for Minecraft: walks to the target and hits it within reach, at most every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;
    private final double speed;
    private final boolean followEvenIfNotSeen;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(Mob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        this.followEvenIfNotSeen = followEvenIfNotSeen;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // A live target is the only check; Minecraft also needs a path that reaches it, and
        // repeats this check at most every 20 ticks.
        return this.mob.m_5448_() != null && this.mob.m_5448_().m_6084_();
    }

    @Override
    public void m_8056_() {
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.mob.m_5448_();
        this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (this.followEvenIfNotSeen || this.mob.m_21574_().m_148306_(target)) {
            this.mob.m_21573_().m_5624_(target, this.speed);
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        float width = this.mob.getType().width;
        double reach = width * 2.0F * width * 2.0F + target.getType().width;
        if (this.mob.m_20280_(target) <= reach && this.ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = 20;
            this.mob.m_7327_(target);
        }
    }
}
