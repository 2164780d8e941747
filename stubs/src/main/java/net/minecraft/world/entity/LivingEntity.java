// Stand-in for Minecraft: a living entity; attributes, health, effects, sleep, teleport and sight.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health;
    private float speed;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        type.attributes.values().forEach((attribute, value) -> this.attributes.put(attribute, new AttributeInstance(value)));
        this.health = (float) this.m_21051_(Attributes.f_22276_).getValue();
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return this.attributes.get(attribute);
    }

    public float getHealth() {
        return this.health;
    }

    public boolean m_21224_() {
        return this.health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !this.m_21224_();
    }

    @Override
    public boolean m_6094_() {
        return this.m_6084_();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        // Any effect of the same kind is replaced outright; Minecraft merges a new effect into an
        // existing one and can refuse effects the entity cannot take.
        this.effects.put(effect.effect(), effect);
        this.m_9236_().change("effect " + effect + " on " + this);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return this.effects.get(effect);
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return this.speed;
    }

    public boolean m_5803_() {
        return this.sleepingPos != null;
    }

    public void startSleeping(BlockPos pos) {
        this.sleepingPos = pos;
        this.m_9236_().change(this + " sleeps");
    }

    public void stopSleeping() {
        this.sleepingPos = null;
        this.m_9236_().change(this + " wakes up");
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (this.m_6673_(source) || this.m_21224_()) {
            return false;
        }
        // Damage comes straight off health here; Minecraft's hurt also applies armor and effects,
        // knocks the entity back and gives a short invulnerable time after each hit.
        this.health = Math.max(0.0F, this.health - amount);
        this.m_9236_().change("damage " + amount + " by " + source + " to " + this);
        SoundEvent sound = this.m_21224_() ? this.m_5592_() : this.m_7975_(source);
        if (sound != null) {
            this.m_5496_(sound, 1.0F, 1.0F);
        }
        if (this.m_21224_()) {
            this.m_9236_().change("died " + this);
        }
        return true;
    }

    // Lowers the spot onto the first full block below; fails inside a full block or with no floor
    public boolean m_20984_(double x, double y, double z, boolean broadcast) {
        // The broadcast flag is ignored here, and only full blocks are checked; Minecraft also
        // needs the entity's box free of collisions and liquid, and broadcasts the teleport event
        // when the flag is set.
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        if (this.m_9236_().m_8055_(pos).m_60804_(this.m_9236_(), pos)) {
            return false;
        }
        for (double ty = y; pos.y() > -64; ty--, pos = pos.m_7495_()) {
            if (this.m_9236_().m_8055_(pos.m_7495_()).m_60804_(this.m_9236_(), pos.m_7495_())) {
                this.m_7678_(x, ty, z, this.m_146908_(), this.getXRot());
                this.m_9236_().change("teleported " + this);
                return true;
            }
        }
        return false;
    }

    // No full block between the two eyes
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != this.m_9236_()) {
            return false;
        }
        double dx = other.m_20185_() - this.m_20185_();
        double dy = other.m_20188_() - this.m_20188_();
        double dz = other.m_20189_() - this.m_20189_();
        // Points at quarter-block steps are checked against full blocks; Minecraft traces a ray
        // against block collision shapes.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.m_274561_(this.m_20185_() + dx * t, this.m_20188_() + dy * t, this.m_20189_() + dz * t);
            if (this.m_9236_().m_8055_(pos).m_60804_(this.m_9236_(), pos)) {
                return false;
            }
        }
        return true;
    }
}
