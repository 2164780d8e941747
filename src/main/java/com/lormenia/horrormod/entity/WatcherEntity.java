/*
 * Defines a hostile mob whose movement depends on whether its player target is looking at it.
 * WatcherApproachGoal uses isPlayerLookingAtMe to update the synced IS_STARING flag. It holds the
 * mob still while it is watched, and chases or calls teleportTowards while it is not, with shorter
 * delays and higher speeds when the world's m_5466_ check is true. The per-tick override runs only
 * when the level's f_46443_ flag is false, and ends the mob with particles and splat blocks near a
 * qualifying player in daylight. The damage override never calls the superclass and moves the mob
 * instead.
 */
package com.lormenia.horrormod.entity;

import com.lormenia.horrormod.init.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;

public class WatcherEntity extends Monster {
    /**
     * Boolean synced flag keyed to this class; m_8097_ gives it a default of false and the
     * approach goal rewrites it through setStaring.
     */
    private static final EntityDataAccessor<Boolean> IS_STARING = 
        SynchedEntityData.m_135353_(WatcherEntity.class, EntityDataSerializers.f_135035_);

    public WatcherEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Integer field set to 50 right after the superclass constructor, replacing whatever value
        // the superclass left in it.
        this.f_21364_ = 50;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base builder, sets five attribute values on it and returns the
        // unbuilt builder.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22279_, 0.3F)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8097_() {
        // The superclass registers its own synced entries first; IS_STARING then starts as false,
        // which isStaring returns until setStaring is called.
        super.m_8097_();
        this.f_19804_.m_135372_(IS_STARING, false);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals compete for the same flags, so floating and the two sun
        // goals can outrank WatcherApproachGoal, which outranks the stroll.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RestrictSunGoal(this));
        this.f_21345_.m_25352_(2, new FleeSunGoal(this, 1.5D));
        this.f_21345_.m_25352_(3, new WatcherApproachGoal(this));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public boolean isStaring() {
        return this.f_19804_.m_135370_(IS_STARING);
    }

    public void setStaring(boolean staring) {
        this.f_19804_.m_135381_(IS_STARING, staring);
    }

    // True only while the player looks straight at the watcher and can see it
    public boolean isPlayerLookingAtMe(Player player) {
        Vec3 look = player.m_20252_(1.0F).m_82541_();
        Vec3 diff = new Vec3(this.m_20185_() - player.m_20185_(), this.m_20188_() - player.m_20188_(), this.m_20189_() - player.m_20189_());
        // The length is taken before normalizing because the angle threshold below needs the real
        // distance.
        double dist = diff.m_82553_();
        diff = diff.m_82541_();
        // Both vectors are unit length, so dot is the cosine of the angle to the watcher; at dist
        // 10 it must exceed 0.9975 (about 4 degrees off centre), at dist 1 only 0.975 (about 13
        // degrees).
        double dot = look.m_82526_(diff);
        
        // 0.025 / dist makes the cone extremely narrow for far away targets
        return dot > 1.0D - (0.025D / dist) && player.m_142582_(this);
    }

    public void teleportTowards(Player player) {
        // Returns without moving when dist is under 3.
        double dist = this.m_20270_(player);
        if (dist < 3.0D) return;
        double xDiff = player.m_20185_() - this.m_20185_();
        double zDiff = player.m_20189_() - this.m_20189_();
        
        // Jump halfway when far away, otherwise close in by two blocks
        double offset = dist > 15.0D ? dist / 2.0D : 2.0D; 
        
        // Only x and z step toward the player and Y is kept; for example, with the player 20
        // blocks away along x the offset is 10, so x moves 10 blocks, while at dist 8 it moves 2.
        Vec3 newPos = new Vec3(this.m_20185_() + (xDiff / dist) * offset, this.m_20186_(), this.m_20189_() + (zDiff / dist) * offset);
        // The sound plays only when this call returns true; a false result plays nothing.
        boolean teleported = this.m_20984_(newPos.f_82479_, newPos.f_82480_, newPos.f_82481_, true);
        if (teleported) {
            this.m_5496_(SoundEvents.f_11851_, 1.0F, 1.0F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (!this.m_9236_().f_46443_) {
            // In clear daylight the watcher vanishes as soon as a player comes near
            if (this.m_9236_().m_46461_() && !this.m_9236_().m_46471_()) {
                Player nearbyPlayer = null;
                // Takes the first qualifying player in list order, not the nearest: one for whom
                // both m_7500_ and m_5833_ are false and who is within 6.
                for (Player p : this.m_9236_().m_6907_()) {
                    if (!p.m_7500_() && !p.m_5833_() && this.m_20270_(p) <= 6.0D) {
                        nearbyPlayer = p;
                        break;
                    }
                }
                if (nearbyPlayer != null) {
                    this.m_5496_(SoundEvents.f_12232_, 1.5F, 0.5F);
                    // Effect lasts 40 ticks at amplifier 0.
                    nearbyPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
                    
                    // Vanish in a burst of particles and leave blood splats behind
                    if (this.m_9236_() instanceof ServerLevel sl) {
                        sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.5, this.m_20189_(), 50, 0.5, 1, 0.5, 0.05);
                        
                        // Spawn splats on solid floor next to it
                        int drops = 1 + this.f_19796_.m_188503_(2);
                        for (int i = 0; i < drops; i++) {
                            // Each attempt picks x and z offsets of m_188503_(3)-1 around the
                            // watcher's block at the same height; attempts may pick the same spot,
                            // and a spot failing the checks is skipped, not retried.
                            BlockPos splatPos = this.m_20183_().m_7918_(this.f_19796_.m_188503_(3)-1, 0, this.f_19796_.m_188503_(3)-1);
                            if (sl.m_8055_(splatPos).m_60795_() && sl.m_8055_(splatPos.m_7495_()).m_60804_(sl, splatPos.m_7495_())) {
                                BlockState splatState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                                // A state is placed, with flag 3, only when the block declares a
                                // boolean property named down; otherwise the attempt does nothing.
                                if (splatState.m_60734_().m_49965_().m_61081_("down") instanceof BooleanProperty downProp) {
                                    sl.m_7731_(splatPos, splatState.m_61124_(downProp, true), 3);
                                }
                            }
                        }
                    }
                    
                    // Returning here keeps the target handling below from running in the same
                    // tick.
                    this.m_146870_();
                    return;
                }
            }

            // A target for whom m_7500_ or m_5833_ is true is cleared with m_6710_(null), the same
            // two checks used in the daylight scan.
            if (this.m_5448_() instanceof Player player) {
                if (!player.m_7500_() && !player.m_5833_()) {
                    double dist = this.m_20270_(player);
                    if (dist < 15.0D) {
                        // Reapplied every tick while dist is under 15 with a 40-tick duration, so
                        // it lapses about 40 ticks after the player leaves that range; the sound
                        // plays when f_19797_ is a multiple of 60.
                        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false));
                        if (this.f_19797_ % 60 == 0) this.m_5496_(SoundEvents.f_215762_, 2.0F, 0.5F);
                    }
                } else { this.m_6710_(null); }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources that m_6673_ accepts are ignored first; every later path also returns false and
        // the superclass damage handling is never called, so the mob reacts only by moving.
        if (this.m_6673_(source)) return false;
        // A player source gets the same sound and 40-tick effect as the daylight scan, then pulls
        // the watcher toward them through teleportTowards, which does nothing within 3.
        if (source.m_7639_() instanceof Player player) {
            this.m_5496_(SoundEvents.f_12232_, 1.5F, 0.5F);
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
            this.teleportTowards(player);
        } else {
            // Any other source: one attempt at a spot offset by (m_188500_() - 0.5) * 16 on x and
            // z, each drawn separately, keeping Y.
            this.m_20984_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 16.0D, this.m_20186_(), this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 16.0D, true);
        }
        return false;
    }

    @Override protected SoundEvent m_7975_(DamageSource s) { return SoundEvents.f_12323_; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.f_12322_; }
    /**
     * Empty body, so whatever the superclass did in this hook is skipped.
     */
    @Override protected void m_7355_(BlockPos p, BlockState s) {}

    /**
     * Per-tick chase logic; stareTime counts consecutive ticks the player is looking and
     * unseenTime consecutive ticks they are not, and each branch resets the other counter.
     */
    static class WatcherApproachGoal extends Goal {
        private final WatcherEntity watcher;
        private Player target;
        private int stareTime = 0;
        private int unseenTime = 0;

        public WatcherApproachGoal(WatcherEntity watcher) {
            this.watcher = watcher;
            // Claims MOVE and LOOK, so lower-priority goals needing either flag, such as the
            // stroll, cannot run alongside it.
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (this.watcher.m_5448_() instanceof Player player) {
                // The player is cached here and m_8037_ works from this field, so it repeats its
                // own null and state checks each tick.
                this.target = player;
                return true;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            // Both counters restart whenever the goal starts, so an earlier run's progress is not
            // carried over.
            this.stareTime = 0;
            this.unseenTime = 0;
        }

        @Override
        public void m_8037_() {
            // Bails out when the cached player fails m_6084_ or passes m_7500_ or m_5833_; the
            // counters keep their values meanwhile.
            if (this.target == null || !this.target.m_6084_() || target.m_7500_() || target.m_5833_()) return;
            
            this.watcher.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
            boolean looking = this.watcher.isPlayerLookingAtMe(this.target);
            this.watcher.setStaring(looking);
            
            double dist = this.watcher.m_20270_(this.target);

            if (looking) {
                // Player is looking at the monster
                this.unseenTime = 0;
                this.stareTime++;
                this.watcher.m_21573_().m_26573_(); // Freeze
                
                // Hardcore worlds make it start moving sooner and faster even when stared at
                int freezeLimit = this.watcher.m_9236_().m_6106_().m_5466_() ? 60 : 100;

                if (this.stareTime > freezeLimit) {
                    this.watcher.m_7910_(this.watcher.m_9236_().m_6106_().m_5466_() ? 0.6F : 0.4F);
                    this.watcher.m_21573_().m_5624_(this.target, 1.2D);
                }
            } else {
                // Player is not looking at the monster: close in
                this.stareTime = 0;
                this.unseenTime++;
                this.watcher.m_7910_(this.watcher.m_9236_().m_6106_().m_5466_() ? 0.35F : 0.25F); 
                this.watcher.m_21573_().m_5624_(this.target, 1.0D); 
                
                // Teleport after a shorter unseen time in hardcore
                int teleportDelay = this.watcher.m_9236_().m_6106_().m_5466_() ? 25 : 40;
                if (this.unseenTime > teleportDelay && dist > 10.0D) { 
                    this.watcher.teleportTowards(this.target); 
                    this.unseenTime = 0; 
                }
            }
        }
    }
}
