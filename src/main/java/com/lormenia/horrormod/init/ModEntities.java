/*
 * Queues four entity types under "horrormod": watcher, darkness monster, nightmare and pursuer.
 * Each is built from its entity class constructor in the MONSTER category. All four use identical
 * builder arguments, and each repeats its registry name as the builder's final string. ModItems
 * passes these RegistryObjects to its spawn eggs, so this register must be attached to the mod
 * event bus for those eggs to resolve.
 */
package com.lormenia.horrormod.init;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;
import com.lormenia.horrormod.entity.NightmareEntity;
import com.lormenia.horrormod.entity.PursuerEntity;
import com.lormenia.horrormod.entity.WatcherEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "horrormod");

    /**
     * Every entry passes 0.6f and 1.8f and ends with its own registry name, e.g. "watcher" for the
     * key watcher.
     */
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER = ENTITY_TYPES.register("watcher", () -> EntityType.Builder.m_20704_(WatcherEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("watcher"));
    public static final RegistryObject<EntityType<DarknessMonsterEntity>> DARKNESS_MONSTER = ENTITY_TYPES.register("darkness_monster", () -> EntityType.Builder.m_20704_(DarknessMonsterEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("darkness_monster"));
    public static final RegistryObject<EntityType<NightmareEntity>> NIGHTMARE = ENTITY_TYPES.register("nightmare", () -> EntityType.Builder.m_20704_(NightmareEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("nightmare"));
    public static final RegistryObject<EntityType<PursuerEntity>> PURSUER = ENTITY_TYPES.register("pursuer", () -> EntityType.Builder.m_20704_(PursuerEntity::new, MobCategory.MONSTER).m_20699_(0.6f, 1.8f).m_20712_("pursuer"));

    /**
     * Attaching the DeferredRegister to the mod event bus is what creates these types. Until then,
     * get() on any field above fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
