// Stand-in for Minecraft: a mob; target goals, goals, navigation, look control, sensing and ambient sound.
package net.minecraft.world.entity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final LookControl lookControl = new LookControl(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.m_5776_()) {
            this.m_8099_();
        }
    }

    protected void m_8099_() {
    }

    public LivingEntity m_5448_() {
        return this.target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public LookControl m_21563_() {
        return this.lookControl;
    }

    public PathNavigation m_21573_() {
        return this.navigation;
    }

    public Sensing m_21574_() {
        return this.sensing;
    }

    public boolean m_7327_(Entity target) {
        // Only the attack damage attribute counts here; Minecraft adds weapon enchantment damage,
        // knockback and fire aspect.
        return target.m_6469_(this.m_269291_().mobAttack(this), (float) this.m_21051_(Attributes.f_22281_).getValue());
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().m_5776_() || this.m_21224_()) {
            return;
        }
        this.f_21346_.tick();
        this.f_21345_.tick();
        this.navigation.tick();
        // Ambient sound plays on a fixed 80-tick cycle; Minecraft rolls a random chance each tick,
        // and the chance grows with the time since the last sound.
        if (this.f_19797_ % 80 == 0) {
            SoundEvent ambient = this.m_7515_();
            if (ambient != null) {
                this.m_5496_(ambient, 1.0F, 1.0F);
            }
        }
    }
}
