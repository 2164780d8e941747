/*
 * Declares the block registry for the "horrormod" namespace with one queued entry, a
 * GlowLichenBlock. Nothing is created until register hands the DeferredRegister to the mod event
 * bus. The supplier then runs when the block registry event fires.
 */
package com.lormenia.horrormod.init;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlowLichenBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "horrormod");

    /**
     * Runs only during block registration. ModItems reads this entry with get() from inside its
     * own supplier. The lambda passed in the property chain returns 0 for every block state.
     */
    public static final RegistryObject<Block> BLOOD_SPLAT = BLOCKS.register("blood_splat", () -> new GlowLichenBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152475_).m_60918_(SoundType.f_56750_).m_60910_().m_60953_(state -> 0).m_60966_()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
