/*
 * Hooks the four horror entities into client rendering on the mod event bus, client side only. One
 * handler maps each entity type from ModEntities to its renderer constructor. The other registers
 * each model's body-layer factory under that model's LAYER_LOCATION key.
 */
package com.lormenia.horrormod.events;

import com.lormenia.horrormod.entity.client.DarknessMonsterModel;
import com.lormenia.horrormod.entity.client.DarknessMonsterRenderer;
import com.lormenia.horrormod.entity.client.NightmareModel;
import com.lormenia.horrormod.entity.client.NightmareRenderer;
import com.lormenia.horrormod.entity.client.PursuerModel;
import com.lormenia.horrormod.entity.client.PursuerRenderer;
import com.lormenia.horrormod.entity.client.WatcherModel;
import com.lormenia.horrormod.entity.client.WatcherRenderer;
import com.lormenia.horrormod.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "horrormod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {

    /**
     * Each renderer is given as a constructor reference, so the event creates the instances; the
     * entity types come from ModEntities via get(), so they must already be registered when this
     * fires.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.WATCHER.get(), WatcherRenderer::new);
        event.registerEntityRenderer(ModEntities.DARKNESS_MONSTER.get(), DarknessMonsterRenderer::new);
        event.registerEntityRenderer(ModEntities.NIGHTMARE.get(), NightmareRenderer::new);
        event.registerEntityRenderer(ModEntities.PURSUER.get(), PursuerRenderer::new);
    }

    /**
     * The four registrations here match the four renderers above one for one, each keyed by its
     * model's LAYER_LOCATION. Adding a new entity model means adding both a renderer line and a
     * layer line.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(WatcherModel.LAYER_LOCATION, WatcherModel::createBodyLayer);
        event.registerLayerDefinition(DarknessMonsterModel.LAYER_LOCATION, DarknessMonsterModel::createBodyLayer);
        event.registerLayerDefinition(NightmareModel.LAYER_LOCATION, NightmareModel::createBodyLayer);
        event.registerLayerDefinition(PursuerModel.LAYER_LOCATION, PursuerModel::createBodyLayer);
    }
}
