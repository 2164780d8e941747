/*
 * A stationary entity that watches one nearby player and either strikes them after a countdown or
 * vanishes. Each server-side call to m_8119_ drops a target that is creative, spectator or
 * m_21224_, then takes the nearest qualifying player within 10 units when none is held. One
 * scareTicks counter drives everything: effects at 20, sounds at 60 and a 1000-point hit at 100.
 * If the held player stops passing m_5803_(), or nobody is watched for over 100 counts, it removes
 * itself, leaving blood splats in the first case.
 */
package com.lormenia.horrormod.entity;

import com.lormenia.horrormod.init.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class NightmareEntity extends Monster {
    /**
     * Shared by both branches of m_8119_ and never reset, so calls spent without a target count
     * toward a later target's 20, 60 and 100 thresholds.
     */
    private int scareTicks = 0;
    private Player targetPlayer = null;

    public NightmareEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 100.0D)
            .m_22268_(Attributes.f_22279_, 0.0D) // Stationary
            .m_22268_(Attributes.f_22278_, 1.0D); // Immune to knockback
    }

    @Override
    protected void m_8099_() {
        // No AI goals for stationary entity
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every source without calling super, so no damage reaches the parent's
        // handling.
        return false; // Ignore all damage
    }

    @Override
    public boolean m_6094_() {
        return false; // Cannot be pushed
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // Clearing comes before the search below, so a disqualified target can be replaced
            // within the same call.
            if (this.targetPlayer != null && (this.targetPlayer.m_7500_() || this.targetPlayer.m_5833_() || this.targetPlayer.m_21224_())) {
                this.targetPlayer = null;
            }

            if (this.targetPlayer == null) {
                // Only the nearest player within 10 units is considered; if that one is creative
                // or spectator, no target is taken this call even when another qualifying player
                // is in range.
                Player p = this.m_9236_().m_45930_(this, 10.0D);
                if (p != null && !p.m_7500_() && !p.m_5833_()) {
                    this.targetPlayer = p;
                }
            }

            if (this.targetPlayer != null) {
                // Look at player
                this.m_21563_().m_24960_(this.targetPlayer, 30.0F, 30.0F);

                // Checked before the counter advances, so losing the m_5803_() state at any point
                // before 100 ends in a vanish rather than the strike.
                if (!this.targetPlayer.m_5803_() || this.targetPlayer.m_21224_()) {
                    // Player no longer sleeping or dead -> vanish
                    this.m_5496_(SoundEvents.f_11920_, 1.0F, 0.5F);
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 50, 0.5D, 1.0D, 0.5D, 0.05D);
                        
                        // Spawn 1-2 blood splats
                        int drops = 1 + this.f_19796_.m_188503_(2);
                        for (int i = 0; i < drops; i++) {
                            // Offsets of m_188503_(3) - 1 on X and Z around the entity's own
                            // block; a spot is used only if it passes m_60795_, the block below
                            // passes m_60804_, and the splat block has a BooleanProperty named
                            // "down".
                            BlockPos pos = this.m_20183_().m_7918_(this.f_19796_.m_188503_(3) - 1, 0, this.f_19796_.m_188503_(3) - 1);
                            if (serverLevel.m_8055_(pos).m_60795_() && serverLevel.m_8055_(pos.m_7495_()).m_60804_(serverLevel, pos.m_7495_())) {
                                BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                                if (bloodState.m_60734_().m_49965_().m_61081_("down") instanceof BooleanProperty downProp) {
                                    serverLevel.m_7731_(pos, bloodState.m_61124_(downProp, true), 3);
                                }
                            }
                        }
                    }
                    this.m_146870_();
                    return;
                }

                // Staring at player, wait 5 seconds
                this.scareTicks++;
                // The == checks fire at most once each, and only if scareTicks passes through that
                // value while a target is held; a counter already past 20 when a target is found
                // skips that step.
                if (this.scareTicks == 20) {
                    this.targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
                    this.targetPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false));
                    this.m_5496_(SoundEvents.f_11689_.m_203334_(), 1.0F, 0.5F);
                }
                if (this.scareTicks == 60) {
                    this.m_5496_(SoundEvents.f_12500_, 1.5F, 0.1F); // Very low pitch
                    this.m_5496_(SoundEvents.f_12629_, 1.0F, 0.5F);
                }
                
                // Using >= means a target found when the counter stands at 100 is struck on the
                // very next call, with the counter at 101.
                if (this.scareTicks >= 100) {
                    // Jumpscare & Die
                    this.targetPlayer.m_6469_(this.m_269291_().m_269425_(), 1000.0F);
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_5594_(null, this.m_20183_(), SoundEvents.f_12601_, SoundSource.HOSTILE, 1.5F, 0.5F);
                        serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 100, 1.0D, 1.0D, 1.0D, 0.05D);
                        
                        // Spawn up to 2 blood splats
                        BlockPos playerPos = this.targetPlayer.m_20183_();
                        BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                        Property<?> property = bloodState.m_60734_().m_49965_().m_61081_("down");
                        // The state is adjusted only when a "down" BooleanProperty exists;
                        // placement below goes ahead with the default state otherwise.
                        if (property instanceof BooleanProperty downProp) bloodState = bloodState.m_61124_(downProp, true);
                        
                        for(int i = 0; i < 2; i++) {
                            BlockPos splatPos = playerPos.m_7918_(this.f_19796_.m_188503_(3) - 1, 0, this.f_19796_.m_188503_(3) - 1);
                            if (serverLevel.m_8055_(splatPos).m_60795_() && serverLevel.m_8055_(splatPos.m_7495_()).m_60804_(serverLevel, splatPos.m_7495_())) {
                                serverLevel.m_7731_(splatPos, bloodState, 3);
                            }
                        }
                    }
                    this.m_146870_(); // Vanishes
                }
            } else {
                this.scareTicks++; // Vanish after 5s (100 ticks) without a player nearby
                // The > comparison removes it on the 101st count, and earlier targeted calls may
                // already have raised the counter.
                if (this.scareTicks > 100) {
                    this.m_146870_();
                }
            }
        }
    }
}
