// Stand-in for Minecraft: the start; loads the mod as a single-player client and runs a small dark world.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike Minecraft's server start, this runs no server: it loads mods client-side and ticks one
 * level.
 */
public class Main {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel(RandomSource.create());
        level.fill(Blocks.f_50069_.m_49966_(), -24, -1, -24, 24, -1, 24);
        level.setDayTime(37000L); // the second night, no light
        ServerPlayer player = new ServerPlayer(level, "Player");
        player.m_7678_(0.5, 0.0, 0.5, 0.0F, 0.0F);
        level.join(player);
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 2400;
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            level.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }
}
