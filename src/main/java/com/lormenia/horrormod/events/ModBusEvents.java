/*
 * Gives each of the four horror entity types its attribute set on the mod event bus. Each
 * registered type from ModEntities is paired with the createAttributes builder of its own entity
 * class, passed through m_22265_.
 */
package com.lormenia.horrormod.events;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;
import com.lormenia.horrormod.entity.NightmareEntity;
import com.lormenia.horrormod.entity.PursuerEntity;
import com.lormenia.horrormod.entity.WatcherEntity;
import com.lormenia.horrormod.init.ModEntities;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "horrormod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBusEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each entry pairs a type with the builder of its matching class; a mismatched pair would
        // give one mob another mob's attributes.
        event.put(ModEntities.WATCHER.get(), WatcherEntity.createAttributes().m_22265_());
        event.put(ModEntities.DARKNESS_MONSTER.get(), DarknessMonsterEntity.createAttributes().m_22265_());
        event.put(ModEntities.NIGHTMARE.get(), NightmareEntity.createAttributes().m_22265_());
        event.put(ModEntities.PURSUER.get(), PursuerEntity.createAttributes().m_22265_());
    }

}
