// Stand-in for Minecraft: the server world that ticks, with the host's plain controls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public ServerLevel(RandomSource random) {
        super(random, false);
    }

    /**
     * Counts every player, near or far; Minecraft counts only those close enough to be sent the
     * particles.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        this.change(String.format("particles %s x%d at %.1f %.1f %.1f", type, count, x, y, z));
        return this.players.size();
    }

    public void setBlockLight(int light) {
        this.blockLight = light;
    }

    public void setSkyLight(int light) {
        this.skyLight = light;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    public void setHardcore(boolean hardcore) {
        this.hardcore = hardcore;
    }

    public void addBiomeTag(TagKey<Biome> tag) {
        this.biomeTags.add(tag);
    }

    // Builds a box of blocks quietly, as world generation would
    public void fill(BlockState state, int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    this.blocks.put(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    public void join(ServerPlayer player) {
        this.players.add(player);
        this.change("joined " + player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void tick() {
        this.gameTime++;
        this.dayTime++;
        for (Player player : List.copyOf(this.players)) {
            player.f_19797_++;
            player.m_8119_();
        }
        for (Entity entity : List.copyOf(this.entities)) {
            if (!entity.isRemoved()) {
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        this.entities.removeIf(Entity::isRemoved);
    }
}
