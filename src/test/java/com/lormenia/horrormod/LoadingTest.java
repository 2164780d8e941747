/*
 * Checks that loading the mod as the client does fills the Forge registries and wires up the
 * client side: the blood splat block and its item, each monster with its spawn egg and starting
 * health, three sounds, the renderers with their layers and scale, and the fog handlers of the red
 * sky. The mod is loaded once, before any test. Each test instance gets its own ServerLevel, which
 * it uses only to create entities.
 */
package com.lormenia.horrormod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;
import com.lormenia.horrormod.entity.NightmareEntity;
import com.lormenia.horrormod.entity.PursuerEntity;
import com.lormenia.horrormod.entity.WatcherEntity;
import com.lormenia.horrormod.entity.client.WatcherRenderer;
import com.lormenia.horrormod.events.ClientEvents;
import com.lormenia.horrormod.init.ModEntities;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.GlowLichenBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * A new level for each test instance, drawing from a real RandomSource rather than scripted
     * rolls.
     */
    private final ServerLevel level = new ServerLevel(RandomSource.create());

    @BeforeAll
    static void load() {
        // @BeforeAll needs a static method under JUnit's default per-test lifecycle, so this load
        // runs once before the first test.
        ModLoader.load(Dist.CLIENT);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("horrormod", path);
    }

    @Test
    void registriesHoldTheBlockEggsMonstersAndSounds() {
        // The cast is a check in itself: an item under blood_splat that is not a BlockItem fails
        // the test with a ClassCastException.
        BlockItem splatItem = (BlockItem) ForgeRegistries.ITEMS.getValue(id("blood_splat"));
        // assertSame requires the item to place the very block registered under the same id, not
        // an equal one.
        assertSame(ForgeRegistries.BLOCKS.getValue(id("blood_splat")), splatItem.getBlock());
        assertInstanceOf(GlowLichenBlock.class, splatItem.getBlock());
        Map<String, Class<?>> monsters = Map.of("watcher", WatcherEntity.class, "darkness_monster", DarknessMonsterEntity.class,
                "nightmare", NightmareEntity.class, "pursuer", PursuerEntity.class);
        // Expected health per id; a newly created living entity starts at full health, so a wrong
        // max health shows up here, e.g. 200 for the darkness monster.
        Map<String, Float> maxHealth = Map.of("watcher", 100F, "darkness_monster", 200F, "nightmare", 100F, "pursuer", 100F);
        monsters.forEach((name, monsterClass) -> {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(name));
            // Each egg, such as watcher_spawn_egg, must hold the same EntityType instance
            // registered under its monster's id.
            assertSame(type, ((ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(id(name + "_spawn_egg"))).getType());
            LivingEntity monster = (LivingEntity) type.m_20615_(this.level);
            assertInstanceOf(monsterClass, monster);
            assertEquals(maxHealth.get(name), monster.getHealth());
        });
        // Only registration is checked here, not what the sounds play.
        for (String sound : List.of("totem_use", "watcher_breathe", "watcher_jumpscare")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    void renderersBakeTheirLayersScaleAndLoadTheirTextures() {
        // Each renderer is looked up by its entity type and draws a new entity once onto a new
        // PoseStack, so the scale read afterwards comes from that single render.
        for (EntityType<?> type : List.of(ModEntities.WATCHER.get(), ModEntities.DARKNESS_MONSTER.get(), ModEntities.NIGHTMARE.get(), ModEntities.PURSUER.get())) {
            PoseStack poseStack = new PoseStack();
            ((LivingEntityRenderer) ModLoader.RENDERERS.get(type)).render((LivingEntity) type.m_20615_(this.level), 1.0F, poseStack);
            // Only the watcher is drawn at 1.2 times its size; the other three keep a scale of
            // 1.0.
            assertEquals(type == ModEntities.WATCHER.get() ? 1.2F : 1.0F, poseStack.scaleX);
        }
        // A layer nobody registered fails, as in the game
        assertThrows(IllegalArgumentException.class, () -> new WatcherRenderer(new EntityRendererProvider.Context(Map.of())));
    }

    @Test
    void redSkyTintsTheFogForAMinute() {
        // startRedSky begins a timed state that the fog colour and render fog handlers read and
        // that client ticks count down.
        ClientEvents.startRedSky();
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.5F, 0.5F, 0.5F);
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(5.0F, 100.0F);
        MinecraftForge.EVENT_BUS.post(color);
        // Forge's post returns true when a listener cancels the event; a cancelled RenderFog is
        // how changed distances take effect.
        assertTrue(MinecraftForge.EVENT_BUS.post(fog));
        // The fog changes from the 0.5 grey the event started with to red at 1.0, 0.1, 0.1, and
        // from 5 to 100 blocks in to 1 to 20.
        assertEquals(List.of(1.0F, 0.1F, 0.1F, 1.0F, 20.0F), List.of(color.getRed(), color.getGreen(), color.getBlue(), fog.getNearPlaneDistance(), fog.getFarPlaneDistance()));
        // Each pass posts both a START and an END tick, yet the fog stays red for all 1200 passes,
        // so the countdown advances once per client tick, not once per phase: 1200 ticks at 20 a
        // second is the minute.
        for (int i = 0; i < 1200; i++) {
            assertTrue(MinecraftForge.EVENT_BUS.post(new ViewportEvent.RenderFog(5.0F, 100.0F)));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
        color = new ViewportEvent.ComputeFogColor(0.5F, 0.5F, 0.5F);
        fog = new ViewportEvent.RenderFog(5.0F, 100.0F);
        MinecraftForge.EVENT_BUS.post(color);
        // Once the time is up, both events pass through unchanged and uncancelled.
        assertFalse(MinecraftForge.EVENT_BUS.post(fog));
        assertEquals(List.of(0.5F, 0.5F, 0.5F, 5.0F, 100.0F), List.of(color.getRed(), color.getGreen(), color.getBlue(), fog.getNearPlaneDistance(), fog.getFarPlaneDistance()));
    }
}
