/*
 * Registers four spawn eggs and one block item under "horrormod". Each egg receives a ModEntities
 * RegistryObject itself rather than its value, so the entity type is looked up later instead of
 * inside this supplier. The block item is different: it calls get() on ModBlocks.BLOOD_SPLAT while
 * its supplier runs. That only works because Forge registers blocks before items.
 */
package com.lormenia.horrormod.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "horrormod");

    /**
     * The two ints are the egg's background and highlight colours as 0xRRGGBB, here black 0x000000
     * with dark red 0x4a0000.
     */
    public static final RegistryObject<Item> WATCHER_SPAWN_EGG = ITEMS.register("watcher_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WATCHER, 0x000000, 0x4a0000, new Item.Properties()));
    public static final RegistryObject<Item> DARKNESS_MONSTER_SPAWN_EGG = ITEMS.register("darkness_monster_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DARKNESS_MONSTER, 0x111111, 0x000000, new Item.Properties()));
    public static final RegistryObject<Item> NIGHTMARE_SPAWN_EGG = ITEMS.register("nightmare_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.NIGHTMARE, 0x0b0014, 0x8a0303, new Item.Properties()));
    public static final RegistryObject<Item> PURSUER_SPAWN_EGG = ITEMS.register("pursuer_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.PURSUER, 0x4a0000, 0x000000, new Item.Properties()));

    /**
     * Shares the key "blood_splat" with the block, so the item and block ids match. get() throws
     * if ModBlocks was never registered on the bus.
     */
    public static final RegistryObject<Item> BLOOD_SPLAT = ITEMS.register("blood_splat", () -> new BlockItem(ModBlocks.BLOOD_SPLAT.get(), new Item.Properties()));

    /**
     * Must be called with the same mod event bus as ModBlocks and ModEntities.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
