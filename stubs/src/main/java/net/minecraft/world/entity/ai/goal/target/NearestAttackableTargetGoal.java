// Stand-in for Minecraft: targets the nearest living entity of a class within follow range.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
    }

    @Override
    public boolean m_8036_() {
        double range = this.mob.m_21051_(Attributes.f_22277_).getValue();
        this.found = null;
        for (T candidate : this.mob.m_9236_().m_45976_(this.targetType, this.mob.m_20191_().m_82400_(range))) {
            if (this.canTarget(candidate) && (!this.mustSee || this.mob.m_21574_().m_148306_(candidate))
                    && (this.found == null || this.mob.m_20280_(candidate) < this.mob.m_20280_(this.found))) {
                this.found = candidate;
            }
        }
        return this.found != null;
    }

    @Override
    public void m_8056_() {
        this.mob.m_6710_(this.found);
    }

    @Override
    public boolean canContinueToUse() {
        // The target is kept even when out of sight; Minecraft's target goals drop an unseen
        // target after a while when mustSee is set.
        return this.mob.m_5448_() != null && this.canTarget(this.mob.m_5448_());
    }

    @Override
    public void stop() {
        this.mob.m_6710_(null);
    }

    // Alive, in follow range, and no creative or spectator player
    private boolean canTarget(LivingEntity entity) {
        double range = this.mob.m_21051_(Attributes.f_22277_).getValue();
        return entity != this.mob && entity.m_6084_() && this.mob.m_20280_(entity) <= range * range
                && !(entity instanceof Player player && (player.m_7500_() || player.m_5833_()));
    }
}
