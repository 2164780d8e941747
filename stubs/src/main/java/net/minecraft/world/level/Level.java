// Stand-in for Minecraft: the world; blocks, light, time, weather, players and entities, each change printed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;

public abstract class Level implements BlockGetter {
    public final RandomSource f_46441_;
    public final boolean f_46443_;
    public final List<String> changes = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Player> players = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final Set<TagKey<Biome>> biomeTags = new HashSet<>();
    protected int blockLight;
    protected int skyLight;
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean hardcore;
    private final DamageSources damageSources = new DamageSources();

    protected Level(RandomSource random, boolean clientSide) {
        this.f_46441_ = random;
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() {
        return this.f_46443_;
    }

    public LevelData m_6106_() {
        return () -> this.hardcore;
    }

    public boolean m_46461_() {
        // Day is the first half of each 24000-tick cycle; Minecraft derives it from sky darkness,
        // which rain and thunder also raise.
        return this.dayTime % 24000L < 12000L;
    }

    public boolean m_46471_() {
        return this.raining;
    }

    public long m_46467_() {
        return this.gameTime;
    }

    public long m_46468_() {
        return this.dayTime;
    }

    public int m_45517_(LightLayer layer, BlockPos pos) {
        // Each layer has one light value for the whole world, whatever the position; Minecraft's
        // light varies block by block.
        return layer == LightLayer.SKY ? this.skyLight : this.blockLight;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return this.blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored: no neighbour updates or client sync happen, unlike Minecraft.
        this.blocks.put(pos, state);
        this.change("block " + pos + " = " + state);
        return true;
    }

    public boolean m_7967_(Entity entity) {
        this.entities.add(entity);
        this.change("added " + entity);
        return true;
    }

    // Nearest player who is no spectator, within maxDistance (any distance when negative)
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        for (Player player : this.players) {
            double distance = player.m_20280_(entity);
            if (!player.m_5833_() && (maxDistance < 0 || distance < maxDistance * maxDistance)
                    && (nearest == null || distance < nearest.m_20280_(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<Entity> all = new ArrayList<>(this.players);
        all.addAll(this.entities);
        List<T> found = new ArrayList<>();
        for (Entity entity : all) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public List<? extends Player> m_6907_() {
        return this.players;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // The position is ignored; every call gives a new biome carrying the level's single tag
        // set.
        return Holder.direct(new Biome(), this.biomeTags);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.m_6263_(player, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        this.change(String.format("sound %s %s %.1f %.1f at %.1f %.1f %.1f", sound, source, volume, pitch, x, y, z));
    }

    public DamageSources damageSources() {
        return this.damageSources;
    }

    // Prints one line for a change to the world, and keeps it
    public void change(String line) {
        line = "[" + this.gameTime + "] " + line;
        System.out.println(line);
        this.changes.add(line);
    }
}
