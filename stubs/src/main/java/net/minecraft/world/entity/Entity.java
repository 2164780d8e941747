// Stand-in for Minecraft: an entity; position, rotation, size, movement, data and sounds.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    public boolean f_19862_;
    public boolean wasTouchingWater;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected void m_8097_() {
    }

    public void m_8119_() {
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level m_9236_() {
        return this.level;
    }

    public double m_20185_() {
        return this.x;
    }

    public double m_20186_() {
        return this.y;
    }

    public double m_20189_() {
        return this.z;
    }

    public double m_20188_() {
        return this.y + this.getEyeHeight();
    }

    protected float getEyeHeight() {
        return this.type.height * 0.85F;
    }

    public Vec3 m_20182_() {
        return new Vec3(this.x, this.y, this.z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(this.x, this.y, this.z);
    }

    public AABB m_20191_() {
        double half = this.type.width / 2.0;
        return new AABB(this.x - half, this.y, this.z - half, this.x + half, this.y + this.type.height, this.z + half);
    }

    public Vec3 m_20154_() {
        return this.m_20252_(1.0F);
    }

    /**
     * Ignores partialTick, unlike Minecraft, which blends the last and current rotation by it.
     */
    public Vec3 m_20252_(float partialTick) {
        double y = Math.toRadians(this.yRot);
        double x = Math.toRadians(this.xRot);
        return new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x));
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(this.m_20280_(other));
    }

    public double m_20280_(Entity other) {
        double dx = this.x - other.x;
        double dy = this.y - other.y;
        double dz = this.z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    // Walks on the level: a full block in the way stops it; each new block plays a step
    public void move(double dx, double dz) {
        // Minecraft checks the whole box and slides along walls; here only the destination block
        // at foot height counts, so the move is all or nothing, and a step sounds on each block
        // change rather than by distance walked.
        BlockPos from = this.m_20183_();
        BlockPos to = BlockPos.m_274561_(this.x + dx, this.y, this.z + dz);
        this.f_19862_ = this.level.m_8055_(to).m_60804_(this.level, to);
        if (this.f_19862_) {
            return;
        }
        this.x += dx;
        this.z += dz;
        if (!to.equals(from)) {
            this.m_7355_(to, this.level.m_8055_(to.m_7495_()));
        }
    }

    public void m_146870_() {
        this.removed = true;
        this.level.change("removed " + this);
    }

    public boolean isRemoved() {
        return this.removed;
    }

    public float m_146908_() {
        return this.yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public boolean m_6084_() {
        return !this.removed;
    }

    public boolean m_20069_() {
        return this.wasTouchingWater;
    }

    protected SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /**
     * No silent check here; Minecraft plays nothing for a silent entity.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        this.level.m_6263_(null, this.x, this.y, this.z, sound, this.getSoundSource(), volume, pitch);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_6673_(DamageSource source) {
        return this.removed;
    }

    public boolean m_6094_() {
        return false;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    public DamageSources m_269291_() {
        return this.level.damageSources();
    }

    public CompoundTag getPersistentData() {
        return this.persistentData;
    }

    @Override
    public String toString() {
        return String.format("%s at %.1f %.1f %.1f", this.type, this.x, this.y, this.z);
    }
}
