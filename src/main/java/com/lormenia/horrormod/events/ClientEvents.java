/*
 * Keeps a client-side countdown, redSkyTicks, shared by all three handlers. startRedSky arms it,
 * the END phase of each client tick lowers it by one, and while it is positive the fog colour and
 * fog distances are overridden.
 */
package com.lormenia.horrormod.events;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "horrormod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvents {
    private static int redSkyTicks = 0;

    /**
     * Calling this again while the effect is active restarts the countdown at 1200 rather than
     * adding to it.
     */
    public static void startRedSky() {
        redSkyTicks = 20 * 60; // 1 minute of red sky
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The counter is lowered only in the END phase, so it drops by one per client tick.
        if (event.phase == TickEvent.Phase.END) {
            // The guard stops the counter at 0, so the fog handlers below stop overriding once it
            // runs out.
            if (redSkyTicks > 0) {
                redSkyTicks--;
            }
        }
    }

    @SubscribeEvent
    public static void onFogColor(ViewportEvent.ComputeFogColor event) {
        if (redSkyTicks > 0) {
            event.setRed(1.0F);
            event.setGreen(0.1F);
            event.setBlue(0.1F);
        }
    }

    @SubscribeEvent
    public static void onRenderFog(ViewportEvent.RenderFog event) {
        if (redSkyTicks > 0) {
            event.setNearPlaneDistance(1.0F); // Start fog almost immediately
            event.setFarPlaneDistance(20.0F); // Keep it opaque 20 blocks away
            event.setCanceled(true);
        }
    }
}
