/*
 * A hostile mob that only tolerates darkness and haunts one Player target until it removes itself.
 * Each server-side call to m_8119_ first checks block and sky light at its position and vanishes
 * with sound and particles when either is above 5, unless the nearest player within 16 units is
 * creative or spectator. After that it drives a scare timer, a stuck-teleport and ambient sounds
 * against its current Player target. CreepyApproachGoal handles movement and the touch scare, and
 * m_8119_ handles timing; both read the same target from m_5448_, and either can remove the mob.
 * Damage only gets through when its source matches one tag.
 */
package com.lormenia.horrormod.entity;

import com.lormenia.horrormod.init.ModBlocks;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;

public class DarknessMonsterEntity extends Monster {
    /**
     * Counts consecutive calls in which the mob is blocked or in water while more than 4 units
     * from its target; any other targeted call resets it to 0.
     */
    private int stuckTimer = 0;
    /**
     * Grows by one on every server-side call that holds a non-creative, non-spectator Player
     * target and is never reset, so time spent on earlier targets still counts toward
     * maxScaringTime.
     */
    private int scaringTimer = 0;
    private int maxScaringTime = 0; // Set in constructor

    public DarknessMonsterEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
        // The limit is fixed once per instance, so each mob gets its own scare length; the check
        // uses >, so the scare fires on the call after scaringTimer equals it.
        this.maxScaringTime = 600 + this.f_19796_.m_188503_(1200); // 30s to 90s random limit
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 200.0D) // Very tanky
            .m_22268_(Attributes.f_22279_, 0.2F) // Slow walker
            .m_22268_(Attributes.f_22281_, 15.0D)
            .m_22268_(Attributes.f_22277_, 64.0D)
            .m_22268_(Attributes.f_22278_, 1.0D); // Immune to knockback
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // CreepyApproachGoal is the only movement goal, so pathing toward the target happens
        // there; the target itself is chosen by the NearestAttackableTargetGoal on f_21346_.
        this.f_21345_.m_25352_(1, new CreepyApproachGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // Only allow existence in dark areas (Block light <= 5 AND Sky light <= 5)
            int blockLight = this.m_9236_().m_45517_(LightLayer.BLOCK, this.m_20183_());
            int skyLight = this.m_9236_().m_45517_(LightLayer.SKY, this.m_20183_());
            
            // Only use sky light during clear days
            if (!this.m_9236_().m_46461_() || this.m_9236_().m_46471_()) {
                // With sky light zeroed, only block light can drive the mob away in this case: sky
                // light 15 with m_46461_() false and block light 3 leaves both at or under 5, so
                // it stays.
                skyLight = 0;
            }

            // Both comparisons are strict, so a level of exactly 5 still counts as dark.
            if (blockLight > 5 || skyLight > 5) {
                // Only the single nearest player within 16 units is consulted; a creative player
                // further away, or one behind a nearer survival player, does not keep the mob
                // here.
                Player nearestPlayer = this.m_9236_().m_45930_(this, 16.0D);
                // Check for Creative mode bypass
                if (nearestPlayer != null && (nearestPlayer.m_7500_() || nearestPlayer.m_5833_())) {
                    return; // Stays while a creative or spectator player is near
                }

                // The effects play before m_146870_ so they come from the mob's last position, and
                // the return keeps the rest of this call from acting on a removed mob.
                this.m_5496_(SoundEvents.f_11920_, 1.0F, 0.5F);
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 50, 0.5D, 1.0D, 0.5D, 0.05D);
                }
                this.m_146870_(); // Vanish in the light
                return;
            }

            // This m_5448_ value is the same one CreepyApproachGoal's m_8036_ reads, so both parts
            // act on one target.
            if (this.m_5448_() instanceof Player player) {
                // Check again if target is creative or spectator
                if (player.m_7500_() || player.m_5833_()) {
                    this.m_6710_(null); // Lose interest
                    return;
                }
                this.scaringTimer++;
                
                // If it stays too long, initiate jumpscare and despawn
                if (this.scaringTimer > this.maxScaringTime) {
                    this.m_5496_(SoundEvents.f_11920_, 1.0F, 0.5F);
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123755_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 50, 0.5D, 1.0D, 0.5D, 0.05D);
                    }
                    
                    // Record on the player the day of the scare
                    CompoundTag data = player.getPersistentData();
                    CompoundTag persistentFeatures;
                    // Reuse an existing "PlayerPersisted" compound so keys already stored under it
                    // are kept; only when it is absent is a new one created and put into data.
                    if (!data.m_128441_("PlayerPersisted")) {
                        persistentFeatures = new CompoundTag();
                        data.m_128365_("PlayerPersisted", persistentFeatures);
                    } else {
                        persistentFeatures = data.m_128469_("PlayerPersisted");
                    }
                    // Integer division truncates: an m_46468_() of 50000 stores 2 and 23999 stores
                    // 0. Each scare overwrites the key, so only the latest value remains.
                    persistentFeatures.m_128356_("DarknessScareNight", this.m_9236_().m_46468_() / 24000L);
    
                    this.m_146870_(); // Vanishes
                    return;
                }

                // Teleport behind the player when stuck against a wall or in water
                double distToPlayer = this.m_20270_(player);
                // Skipped within 4 units so a mob already close does not jump; the counter must
                // exceed 60 over consecutive calls, so the teleport happens on the 61st.
                if ((this.f_19862_ || this.m_20069_()) && distToPlayer > 4.0) { 
                    this.stuckTimer++;
                    if (this.stuckTimer > 60) {
                        Vec3 look = player.m_20154_();
                        // The landing point is 3 units opposite the player's m_20154_ vector on X
                        // and Z, at the player's Y: a player at (10, 64, 10) with vector (0, y, 1)
                        // puts the mob at (10, 64, 7).
                        double tpX = player.m_20185_() - (look.f_82479_ * 3.0D);
                        double tpZ = player.m_20189_() - (look.f_82481_ * 3.0D);
                        this.m_20984_(tpX, player.m_20186_(), tpZ, true);
                        this.stuckTimer = 0;
                    }
                } else {
                    this.stuckTimer = 0;
                }
                
                // Creepy audio loop
                if (this.f_19797_ % 80 == 0) {
                    this.m_5496_(SoundEvents.f_11689_.m_203334_(), 2.0F, 0.5F);
                    
                    // Effect on the player within 20 blocks
                    if (this.m_20270_(player) < 20.0D) {
                        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false));
                    }
                }
                
                // Looming / Echoing steps behind the player
                double dist = this.m_20270_(player);
                // Both bounds are exclusive; inside them f_19797_ must be a multiple of 35, and
                // only then is a draw from f_19796_ made and compared against 0.7.
                if (dist > 5.0 && dist < 30.0) {
                    if (this.f_19797_ % 35 == 0 && this.f_19796_.m_188501_() < 0.7F) {
                        // Calculate position behind player
                        Vec3 look = player.m_20154_();
                        double behindX = player.m_20185_() - (look.f_82479_ * 3.0D);
                        double behindZ = player.m_20189_() - (look.f_82481_ * 3.0D);
                        
                        if (this.m_9236_() instanceof ServerLevel serverLevel) {
                            // Play step sound at that position
                            serverLevel.m_6263_(null, behindX, player.m_20186_(), behindZ, SoundEvents.f_215773_, SoundSource.HOSTILE, 1.5F, 0.6F);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only damage matching the tag gets through
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            // Matching sources go to super.m_6469_ and its result is returned; any other source
            // returns false without reaching super, so none of the parent's handling runs for it.
            return super.m_6469_(source, amount);
        }
        return false; // Ignore all other damage
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12644_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12323_;
    }



    /**
     * Alternates at random between standing still and pathing toward the cached Player, and
     * removes the mob on close contact; it claims both MOVE and LOOK.
     */
    static class CreepyApproachGoal extends Goal {
        private final DarknessMonsterEntity monster;
        /**
         * Cached from m_5448_ when m_8036_ succeeds and never cleared here, so m_8037_ guards
         * against null and a failing m_6084_().
         */
        private Player target;
        /**
         * Calls left in the current stare-or-approach phase; the 0 set by m_8056_ forces a fresh
         * pick on the first m_8037_.
         */
        private int stateTicks;
        private boolean isStaring;

        public CreepyApproachGoal(DarknessMonsterEntity monster) {
            this.monster = monster;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Only a Player target succeeds; any other target, or none, returns false and leaves
            // the previous target field as it was.
            if (this.monster.m_5448_() instanceof Player p) {
                this.target = p;
                return true;
            }
            return false;
        }

        @Override
        public void m_8056_() {
            this.stateTicks = 0;
            this.isStaring = false;
        }

        @Override
        public void m_8037_() {
            if (this.target == null || !this.target.m_6084_()) return;

            // Head turning runs before the phase logic, so the mob faces the target in both
            // phases.
            this.monster.m_21563_().m_24960_(this.target, 30.0F, 30.0F);

            // Post-decrement compares the old value: after a length of 65 is set, the next pick
            // happens 66 calls later. Lengths are 40 plus a draw bounded by 60.
            if (this.stateTicks-- <= 0) {
                this.isStaring = this.monster.f_19796_.m_188499_();
                this.stateTicks = 40 + this.monster.f_19796_.m_188503_(60); 
            }

            // Squared distance, so 9.0 means 3 units and 4.0 means 2 units.
            double distSq = this.monster.m_20280_(this.target);
            
            // A staring phase halts the path only beyond 3 units; closer than that the mob always
            // approaches.
            if (this.isStaring && distSq > 9.0) {
                this.monster.m_21573_().m_26573_(); 
            } else {
                // Faster in hardcore worlds
                double speed = this.monster.m_9236_().m_6106_().m_5466_() ? 0.9D : 0.6D;
                this.monster.m_21573_().m_5624_(this.target, speed);
                
                // Scare the player on touch and vanish
                if (distSq <= 4.0D && this.monster.m_21574_().m_148306_(this.target)) {
                    this.target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                    this.target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 0));
                    this.monster.m_5496_(SoundEvents.f_11850_, 1.0F, 0.4F);
                    
                    if (this.monster.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123755_, this.monster.m_20185_(), this.monster.m_20186_() + 1.0D, this.monster.m_20189_(), 100, 0.5D, 1.0D, 0.5D, 0.05D);
                        // 1-2 blood splats when vanishing
                        int drops = 1 + this.monster.f_19796_.m_188503_(2);
                        for (int i = 0; i < drops; i++) {
                            BlockPos pos = this.monster.m_20183_().m_7918_(this.monster.f_19796_.m_188503_(3) - 1, 0, this.monster.f_19796_.m_188503_(3) - 1);
                            // A spot needs a state passing m_60795_ and a block below passing
                            // m_60804_; failing spots are skipped, not retried, so fewer splats
                            // than attempts can appear.
                            if (serverLevel.m_8055_(pos).m_60795_() && serverLevel.m_8055_(pos.m_7495_()).m_60804_(serverLevel, pos.m_7495_())) {
                                BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                                // The splat is set only if the block's state definition has a
                                // BooleanProperty named "down"; otherwise no block is placed.
                                if (bloodState.m_60734_().m_49965_().m_61081_("down") instanceof BooleanProperty downProp) {
                                    serverLevel.m_7731_(pos, bloodState.m_61124_(downProp, true), 3);
                                }
                            }
                        }
                    }
                    // Removal happens whether or not any splat was placed, which ends both this
                    // goal and the m_8119_ logic.
                    this.monster.m_146870_();
                }
            }
        }
    }
}
