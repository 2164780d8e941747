// Stand-in for Minecraft: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> f_11689_ = Holder.direct(register("ambient.cave"), Set.of());
    public static final SoundEvent f_11850_ = register("entity.enderman.scream");
    public static final SoundEvent f_11851_ = register("entity.enderman.stare");
    public static final SoundEvent f_11920_ = register("entity.ghast.death");
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12232_ = register("entity.phantom.swoop");
    public static final SoundEvent f_12322_ = register("entity.player.death");
    public static final SoundEvent f_12323_ = register("entity.player.hurt");
    public static final SoundEvent f_12500_ = register("entity.vex.charge");
    public static final SoundEvent f_12556_ = register("entity.wither.death");
    public static final SoundEvent f_12601_ = register("entity.zombie.break_wooden_door");
    public static final SoundEvent f_12629_ = register("block.wooden_trapdoor.open");
    public static final SoundEvent f_12644_ = register("entity.zombie_villager.cure");
    public static final SoundEvent f_215762_ = register("entity.warden.heartbeat");
    public static final SoundEvent f_215769_ = register("entity.warden.roar");
    public static final SoundEvent f_215773_ = register("entity.warden.step");

    /**
     * Creates each event without registering it, unlike Minecraft, which adds each to the sound
     * registry.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
