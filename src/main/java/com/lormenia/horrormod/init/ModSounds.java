/*
 * Registers three sound events under "horrormod". They go through a helper that uses one name as
 * both the registry key and the event's ResourceLocation. The events exist only after register
 * attaches the DeferredRegister to the mod event bus.
 */
package com.lormenia.horrormod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "horrormod");

    public static final RegistryObject<SoundEvent> TOTEM_USE = registerSoundEvent("totem_use");
    public static final RegistryObject<SoundEvent> WATCHER_BREATHE = registerSoundEvent("watcher_breathe");
    public static final RegistryObject<SoundEvent> WATCHER_JUMPSCARE = registerSoundEvent("watcher_jumpscare");


    /**
     * Using name twice keeps the key and location identical: "watcher_breathe" yields the key
     * horrormod:watcher_breathe and the location horrormod:watcher_breathe. Registering a
     * duplicate name fails.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("horrormod", name)));
    }

    /**
     * Until this runs, get() on the fields above fails.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
