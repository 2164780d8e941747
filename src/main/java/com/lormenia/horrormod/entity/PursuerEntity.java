/*
 * A short-lived chaser that ignores all damage and cannot be pushed, attacking Player targets
 * through a stock melee goal. m_7327_ wraps each successful hit with sound, particles and a
 * possible blood splat. m_8119_ counts its lifetime, applies effects to a nearby target, and
 * removes it with a final burst of particles and splats after 400 counts or once its target is
 * m_21224_. The sound overrides pick one of two sounds at random and play two sounds for every
 * step.
 */
package com.lormenia.horrormod.entity;

import com.lormenia.horrormod.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PursuerEntity extends Monster {
    /**
     * Rises by one on each server-side m_8119_ call from 0; the removal check uses > 400, so it
     * fires on the 401st count.
     */
    private int lifespanTicks = 0;

    public PursuerEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 100.0D) // 50 hearts (100 HP)
            .m_22268_(Attributes.f_22279_, 0.4F) // Terror speed
            .m_22268_(Attributes.f_22281_, 20.0D)
            .m_22268_(Attributes.f_22277_, 128.0D)
            .m_22268_(Attributes.f_22278_, 1.0D); // Immune to knockback
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Chasing and striking are left to MeleeAttackGoal with factor 1.3; the target it chases
        // is chosen by the NearestAttackableTargetGoal on f_21346_.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3D, false));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every source without calling super.
        return false; // Ignore all damage
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // super runs first and decides whether the hit landed; the extras below only follow a true
        // result, which is returned unchanged.
        boolean hit = super.m_7327_(target);
        if (hit && this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12323_, SoundSource.HOSTILE, 1.5F, 0.5F);
            serverLevel.m_8767_(ParticleTypes.f_123755_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 30, 0.5D, 1.0D, 0.5D, 0.05D);
            // Beside the 30-particle puff, 100 block particles built from the default state of
            // Blocks.f_50330_ burst 1 unit above the target's position.
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()), target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 100, 0.5D, 0.5D, 0.5D, 0.1D);
            
            // 50% chance to spawn a blood splat block
            if (this.f_19796_.m_188501_() < 0.5F) {
                // One attempt on a 0.5 chance: the spot is offset by m_188503_(3) - 1 on X and Z
                // from the target's block and needs a state passing m_60795_ above a block passing
                // m_60804_.
                BlockPos pos = target.m_20183_().m_7918_(this.f_19796_.m_188503_(3) - 1, 0, this.f_19796_.m_188503_(3) - 1);
                if (serverLevel.m_8055_(pos).m_60795_() && serverLevel.m_8055_(pos.m_7495_()).m_60804_(serverLevel, pos.m_7495_())) {
                    BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                    // Unlike the removal path in m_8119_, the splat is placed here even without a
                    // "down" BooleanProperty, using the default state.
                    if (bloodState.m_60734_().m_49965_().m_61081_("down") instanceof BooleanProperty downProp) {
                        bloodState = bloodState.m_61124_(downProp, true);
                    }
                    serverLevel.m_7731_(pos, bloodState, 3);
                }
            }
        }
        return hit;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            this.lifespanTicks++;
            // Faster in hardcore worlds
            if (this.m_9236_().m_6106_().m_5466_() && this.f_19797_ == 5) {
                // The base value is replaced with 0.55 only on the single call where f_19797_
                // equals exactly 5 and m_6106_().m_5466_() is true; at any other count the
                // attribute keeps 0.4.
                this.m_21051_(Attributes.f_22279_).m_22100_(0.55F);
            }

            if (this.m_5448_() instanceof Player player) {
                if (player.m_7500_() || player.m_5833_()) {
                    // Dropping the target does not end this call, so the removal check below still
                    // runs.
                    this.m_6710_(null);
                } else {
                    // Heavy shroud effect within 15 blocks
                    if (this.m_20270_(player) < 15.0D) {
                        // Both effects are reapplied on every call while within 15 units, so they
                        // keep being refreshed for as long as the player stays close.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false));
                        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
                        
                        // Scary sound loop when in range
                        if (this.f_19797_ % 20 == 0) {
                            // Plays only when f_19797_ is a multiple of 20 and the player is
                            // inside the 15-unit range.
                            this.m_5496_(SoundEvents.f_215762_, 2.0F, 0.7F);
                        }
                    }
                }
            }

            // Vanish after 20s, or once its target is dead
            if (this.lifespanTicks > 400 || (this.m_5448_() != null && this.m_5448_().m_21224_())) {
                // The test reads m_5448_ after any clearing above, so a creative target dropped
                // this call does not count, while a target of any type that passes m_21224_ ends
                // the mob at once.
                this.m_5496_(SoundEvents.f_11850_, 1.5F, 0.5F);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 100, 1.0D, 2.0D, 1.0D, 0.05D);
                    serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()), this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 50, 0.5D, 1.0D, 0.5D, 0.1D);
                    
                    // Spawn 1-2 blood splats
                    int drops = 1 + this.f_19796_.m_188503_(2);
                    for (int i = 0; i < drops; i++) {
                        BlockPos pos = this.m_20183_().m_7918_(this.f_19796_.m_188503_(3) - 1, 0, this.f_19796_.m_188503_(3) - 1);
                        if (serverLevel.m_8055_(pos).m_60795_() && serverLevel.m_8055_(pos.m_7495_()).m_60804_(serverLevel, pos.m_7495_())) {
                            BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                            if (bloodState.m_60734_().m_49965_().m_61081_("down") instanceof BooleanProperty downProp) {
                                serverLevel.m_7731_(pos, bloodState.m_61124_(downProp, true), 3);
                            }
                        }
                    }
                }
                // Removal happens whether or not any splat was placed.
                this.m_146870_();
            }
        }
    }

    @Override
    protected SoundEvent m_7515_() {
        // Each call draws from f_19796_, so the returned sound can differ from one call to the
        // next.
        if (this.f_19796_.m_188499_()) {
            return SoundEvents.f_215769_;
        }
        return SoundEvents.f_12601_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12556_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // pos and state are ignored, so every step plays the same two sounds whatever the block
        // underfoot.
        this.m_5496_(SoundEvents.f_215773_, 2.0F, 1.0F);
        this.m_5496_(SoundEvents.f_12601_, 1.0F, 0.5F);
    }
}
