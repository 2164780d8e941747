/*
 * Entry point of the mod: its constructor takes the mod event bus from the Java mod loading
 * context and hands it in turn to the block, item, entity and sound registration classes.
 */
package com.lormenia.horrormod;

import com.lormenia.horrormod.init.ModBlocks;
import com.lormenia.horrormod.init.ModEntities;
import com.lormenia.horrormod.init.ModItems;
import com.lormenia.horrormod.init.ModSounds;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("horrormod")
public class HorrorMod {

    public HorrorMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);
    }
}
