/*
 * Drives per-player horror events. On login, a red title and two sounds are sent once, remembered
 * by an alreadySawHelpMessage flag inside a PlayerPersisted compound in the player's persistent
 * data. On each END-phase player tick, isVulnerable and isHardcore are worked out first. Every 20
 * ticks the handler may decorate a nearby spot and roll darkness monster and watcher spawns by
 * light level. Every tick it counts sleep toward a nightmare spawn, and every 600 ticks it rolls a
 * pursuer spawn. Counters and cooldowns live in the player's persistent data under the string keys
 * shown.
 */
package com.lormenia.horrormod.events;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;
import com.lormenia.horrormod.entity.NightmareEntity;
import com.lormenia.horrormod.entity.PursuerEntity;
import com.lormenia.horrormod.entity.WatcherEntity;
import com.lormenia.horrormod.init.ModBlocks;
import com.lormenia.horrormod.init.ModEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "horrormod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    /**
     * Only ServerPlayer instances are handled, because the title packets go through that player's
     * f_8906_ connection.
     */
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            CompoundTag data = serverPlayer.getPersistentData();
            CompoundTag persistentFeatures;

            // A missing PlayerPersisted compound is created and stored under that key first, so
            // the flag below is written into the same compound on later logins.
            if (!data.m_128441_("PlayerPersisted")) {
                persistentFeatures = new CompoundTag();
                data.m_128365_("PlayerPersisted", persistentFeatures);
            } else {
                persistentFeatures = data.m_128469_("PlayerPersisted");
            }

            // The flag is set before the title and sounds are sent, so this block runs once per
            // player for as long as the stored flag persists.
            if (!persistentFeatures.m_128471_("alreadySawHelpMessage")) {
                persistentFeatures.m_128379_("alreadySawHelpMessage", true);

                // Show large red title text in the center of the screen
                Component title = Component.m_237113_("HELP ME!").m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
                // The timing packet is sent ahead of the text packet so the title uses these
                // timings when it appears.
                serverPlayer.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(20, 80, 40));
                serverPlayer.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(title));

                // Play a dark ominous tone
                serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_11851_, SoundSource.MASTER, 1.0F, 0.5F);
                serverPlayer.m_9236_().m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_11689_.m_203334_(), SoundSource.MASTER, 1.5F, 0.3F);
            }
        }
    }

    /**
     * Nothing runs in the START phase or when the level's m_5776_ check is true. Every effect
     * below is gated by isVulnerable, and each roll or threshold is chosen by isHardcore.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().m_5776_()) {
            // A player counts as vulnerable only when both m_7500_ and m_5833_ are false and, for
            // a ServerPlayer, the game mode is not ADVENTURE; other player types skip the mode
            // check.
            boolean isVulnerable = !event.player.m_7500_() && !event.player.m_5833_();
            if (isVulnerable && event.player instanceof ServerPlayer sp && sp.f_8941_.m_9290_() == GameType.ADVENTURE) {
                isVulnerable = false;
            }
            // In hardcore every spawn chance below is doubled and every threshold or cooldown is
            // halved.
            boolean isHardcore = event.player.m_9236_().m_6106_().m_5466_();
            if (event.player.f_19797_ % 20 == 0) { // Check every second
                Level level = event.player.m_9236_();
                BlockPos pos = event.player.m_20183_();
                int blockLight = level.m_45517_(LightLayer.BLOCK, pos);
                int skyLight = level.m_45517_(LightLayer.SKY, pos);
                // The sky value is forced to 0 when m_46461_ is false or m_46471_ is true, so
                // those conditions count as dark below even under open sky.
                if (!level.m_46461_() || level.m_46471_()) skyLight = 0;

                // Randomly decorate the world with blood (and cobwebs on stone)
                BlockPos decorPos = pos.m_7918_(level.f_46441_.m_188503_(31) - 15, level.f_46441_.m_188503_(11) - 5, level.f_46441_.m_188503_(31) - 15);
                // The decoration goes ahead only when decorPos fails the m_203195_ test against
                // the player's position with radius 5.
                if (!decorPos.m_203195_(event.player.m_20182_(), 5)) {
                    BlockState targetState = level.m_8055_(decorPos);
                    BlockState stateBelow = level.m_8055_(decorPos.m_7495_());
                    BlockState stateAbove = level.m_8055_(decorPos.m_7494_());

                    // The floor and ceiling flags test the blocks below and above with m_60804_.
                    // At least one must hold, and the target must pass m_60795_, before anything
                    // is placed.
                    boolean canPlaceFloor = stateBelow.m_60804_(level, decorPos.m_7495_());
                    boolean canPlaceCeiling = stateAbove.m_60804_(level, decorPos.m_7494_());

                    if (targetState.m_60795_() && (canPlaceFloor || canPlaceCeiling)) {
                        Holder<Biome> biome = level.m_204166_(decorPos);
                        // isForest and isVillage only look at the floor side, while isStone
                        // accepts either side.
                        boolean isForest = canPlaceFloor && biome.m_203656_(BiomeTags.f_207611_);
                        boolean isStone = (canPlaceFloor && (stateBelow.m_60713_(Blocks.f_50069_) || stateBelow.m_60713_(Blocks.f_152550_)))
                                || (canPlaceCeiling && (stateAbove.m_60713_(Blocks.f_50069_) || stateAbove.m_60713_(Blocks.f_152550_)));
                        boolean isVillage = canPlaceFloor && (stateBelow.m_60713_(Blocks.f_152481_) || stateBelow.m_60713_(Blocks.f_50093_) || stateBelow.m_60713_(Blocks.f_50705_));

                        float spawnChance = 0;

                        // The else-if chain lets forest win over village and village over stone,
                        // so each spot gets one chance or stays at 0 and is never decorated.
                        if (isForest) spawnChance = 0.01f;
                        else if (isVillage) spawnChance = 0.03f;
                        else if (isStone) {
                            // Deeper spots get a higher chance, clamped to the range 0 to 1. For
                            // an m_123342_ value of 0 the factor is 60/120 = 0.5, giving 0.02 +
                            // 0.04 = 0.06; at 60 or above it gives 0.02, and at -60 or below it
                            // gives 0.10.
                            float depthFactor = Math.max(0, Math.min(1.0f, (60 - decorPos.m_123342_()) / 120.0f));
                            spawnChance = 0.02f + (depthFactor * 0.08f);
                        }

                        if (spawnChance > 0 && level.f_46441_.m_188501_() < spawnChance) {
                            // Only stone spots that have a floor can get the other block from
                            // Blocks, on a coin flip; every other case places blood, including
                            // stone spots with only a ceiling.
                            if (level.f_46441_.m_188499_() && isStone && canPlaceFloor) {
                                level.m_7731_(decorPos, Blocks.f_50033_.m_49966_(), 3);
                            } else {
                                BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                                
                                // Pick orientation
                                boolean placeOnCeiling = canPlaceCeiling && (!canPlaceFloor || level.f_46441_.m_188499_());
                                String faceProp = placeOnCeiling ? "up" : "down";
                                
                                Property<?> property = bloodState.m_60734_().m_49965_().m_61081_(faceProp);
                                // If the blood block has no boolean property with that name, its
                                // default state is placed unchanged.
                                if (property instanceof BooleanProperty booleanProperty) {
                                    bloodState = bloodState.m_61124_(booleanProperty, true);
                                }
                                level.m_7731_(decorPos, bloodState, 3);
                                
                                // Forest spots add a random number of extra splats at horizontal
                                // offsets around decorPos. Each extra splat reuses the same state
                                // and is kept only where the spot passes the same empty and floor
                                // tests.
                                if (isForest) {
                                    int extra = level.f_46441_.m_188503_(3);
                                    for (int i = 0; i < extra; i++) {
                                        BlockPos extraPos = decorPos.m_7918_(level.f_46441_.m_188503_(3) - 1, 0, level.f_46441_.m_188503_(3) - 1);
                                        if (level.m_8055_(extraPos).m_60795_() && level.m_8055_(extraPos.m_7495_()).m_60804_(level, extraPos.m_7495_())) {
                                            level.m_7731_(extraPos, bloodState, 3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // This needs both light values at most 2, stricter than the 4 used for watcher
                // time below, so every second counted here is also counted there.
                if (isVulnerable && blockLight <= 2 && skyLight <= 2) {
                    // Blood footprints in the dark
                    if (event.player.f_19797_ % 200 == 0 && level.f_46441_.m_188501_() < 0.15f) {
                        boolean isTrail = level.f_46441_.m_188499_();
                        BlockState bloodState = ModBlocks.BLOOD_SPLAT.get().m_49966_();
                        
                        // Footprints are always on the floor
                        Property<?> downProp = bloodState.m_60734_().m_49965_().m_61081_("down");
                        if (downProp instanceof BooleanProperty booleanProperty) {
                            bloodState = bloodState.m_61124_(booleanProperty, true);
                        }

                        Vec3 look = event.player.m_20154_();
                        // The footprint base sits at a random offset around the player, at the
                        // player's height or one block up.
                        BlockPos basePos = pos.m_7918_(level.f_46441_.m_188503_(7) - 3, level.f_46441_.m_188503_(2), level.f_46441_.m_188503_(7) - 3);

                        // A trail steps by -1.5 times look's f_82479_ and f_82481_ parts per step,
                        // plus a random jitter, always at basePos's height. For example, with
                        // parts 1 and 0, step 2 shifts by -3 on the first axis before jitter.
                        if (isTrail) {
                            int trailLength = 2 + level.f_46441_.m_188503_(3);
                            double moveX = -look.f_82479_ * 1.5;
                            double moveZ = -look.f_82481_ * 1.5;
                            
                            for (int i = 0; i < trailLength; i++) {
                                BlockPos footprintPos = BlockPos.m_274561_(basePos.m_123341_() + moveX * i + (level.f_46441_.m_188501_() - 0.5f), basePos.m_123342_(), basePos.m_123343_() + moveZ * i + (level.f_46441_.m_188501_() - 0.5f));
                                // Each footprint is placed only where its block passes m_60795_
                                // and the block below passes m_60804_; failing steps are skipped,
                                // not moved.
                                if (level.m_8055_(footprintPos).m_60795_() && level.m_8055_(footprintPos.m_7495_()).m_60804_(level, footprintPos.m_7495_())) {
                                    level.m_7731_(footprintPos, bloodState, 3);
                                }
                            }
                        } else {
                            if (level.m_8055_(basePos).m_60795_() && level.m_8055_(basePos.m_7495_()).m_60804_(level, basePos.m_7495_())) {
                                level.m_7731_(basePos, bloodState, 3);
                            }
                        }
                    }

                    // DarknessScareNight is read from PlayerPersisted and compared with the
                    // m_46468_ value divided by 24000; for example, 50000 gives night 2, and a
                    // stored 2 blocks the spawn. Without PlayerPersisted the check is skipped and
                    // scaredTonight stays false.
                    CompoundTag data = event.player.getPersistentData();
                    boolean scaredTonight = false;
                    if (data.m_128441_("PlayerPersisted")) {
                        long lastScare = data.m_128469_("PlayerPersisted").m_128454_("DarknessScareNight");
                        long currentNight = level.m_46468_() / 24000L;
                        if (currentNight <= lastScare) {
                            scaredTonight = true; // Already scared tonight
                        }
                    }

                    // A spawn also needs no darkness monster inside the player's box grown by 30,
                    // plus a roll under baseChance.
                    List<DarknessMonsterEntity> nearby = level.m_45976_(DarknessMonsterEntity.class, event.player.m_20191_().m_82400_(30.0));
                    float baseChance = isHardcore ? 0.4f : 0.2f; 
                    if (!scaredTonight && nearby.isEmpty() && level.f_46441_.m_188501_() < baseChance) {
                        BlockPos spawnPos = pos.m_7918_(level.f_46441_.m_188503_(31) - 15, level.f_46441_.m_188503_(5) - 2, level.f_46441_.m_188503_(31) - 15);
                        // The spot must fail the m_203195_ test at radius 8, pass the empty and
                        // floor tests, and have block light at most 2. The mob is centred with
                        // +0.5 on both horizontal axes.
                        if (!spawnPos.m_203195_(event.player.m_20182_(), 8.0) && level.m_8055_(spawnPos).m_60795_() && level.m_8055_(spawnPos.m_7495_()).m_60804_(level, spawnPos.m_7495_())) {
                            int spawnBlockLight = level.m_45517_(LightLayer.BLOCK, spawnPos);
                            if (spawnBlockLight <= 2) {
                                DarknessMonsterEntity monster = ModEntities.DARKNESS_MONSTER.get().m_20615_(level);
                                if (monster != null) {
                                    monster.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                                    level.m_7967_(monster);
                                }
                            }
                        }
                    }
                }

                if (isVulnerable) {
                    if (blockLight <= 4 && skyLight <= 4) {
                        CompoundTag data = event.player.getPersistentData();
                        // The value goes up by 20 because this block runs once per 20 ticks, so
                        // HorrorModPlayTicks counts time spent with both light values at most 4,
                        // in ticks.
                        long totalPlayTicks = data.m_128454_("HorrorModPlayTicks") + 20; // add 1 second (20 ticks)
                        data.m_128356_("HorrorModPlayTicks", totalPlayTicks);

                        // The thresholds are measured in that dark-time total, not world time.
                        long watcherThreshold = isHardcore ? 12000L : 24000L; // 10 mins for hardcore, 20 mins for normal
                        long lastWatcher = data.m_128454_("LastWatcherSpawn");

                        // A spawn needs the total above the threshold and more than one threshold
                        // since LastWatcherSpawn. In normal mode with LastWatcherSpawn at 24000,
                        // the total must exceed 48000.
                        if (totalPlayTicks > watcherThreshold && (totalPlayTicks - lastWatcher) > watcherThreshold) {
                            if (level.f_46441_.m_188501_() < 0.05f) { // Rare spawns
                                // A spawn also needs no watcher inside the player's box grown by
                                // 64, and a spot that fails the m_203195_ test at radius 15.
                                List<WatcherEntity> watchers = level.m_45976_(WatcherEntity.class, event.player.m_20191_().m_82400_(64.0));
                                if (watchers.isEmpty()) {
                                    BlockPos spawnPos = pos.m_7918_(level.f_46441_.m_188503_(41) - 20, level.f_46441_.m_188503_(5) - 2, level.f_46441_.m_188503_(41) - 20);
                                    if (!spawnPos.m_203195_(event.player.m_20182_(), 15.0)) {
                                        if (level.m_8055_(spawnPos).m_60795_() && level.m_8055_(spawnPos.m_7495_()).m_60804_(level, spawnPos.m_7495_())) {
                                            WatcherEntity watcher = ModEntities.WATCHER.get().m_20615_(level);
                                            if (watcher != null) {
                                                watcher.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, 0, 0);
                                                level.m_7967_(watcher);
                                                // The spawn time is stored as the dark-time total,
                                                // so the next gap in the check above is counted in
                                                // dark time. It is written only after the mob has
                                                // been added.
                                                data.m_128356_("LastWatcherSpawn", totalPlayTicks);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // SleepScareTicks is reset to 0 on any tick where m_5803_ is false or the player isn't
            // vulnerable. It goes up by one each qualifying tick, and at 60 the nightmare roll
            // happens once; the value -1 then stops counting until the next reset.
            if (event.player.m_5803_() && isVulnerable) {
                CompoundTag data = event.player.getPersistentData();
                int sleepTicks = data.m_128451_("SleepScareTicks");
                if (sleepTicks == 60) { // approx 3 seconds into sleeping
                    float nightmareChance = isHardcore ? 0.80f : 0.40f;
                    if (event.player.m_9236_().f_46441_.m_188501_() < nightmareChance) {
                        // The roll is skipped if a nightmare already sits inside the player's box
                        // grown by 10.
                        List<NightmareEntity> nearby = event.player.m_9236_().m_45976_(NightmareEntity.class, event.player.m_20191_().m_82400_(10.0));
                        if (nearby.isEmpty()) {
                            BlockPos spawnPos = event.player.m_20183_().m_7918_(event.player.m_9236_().f_46441_.m_188503_(3) - 1, 0, event.player.m_9236_().f_46441_.m_188503_(3) - 1);
                            // The spot is accepted when it passes m_60795_ or fails m_280555_. The
                            // mob takes the player's m_20186_ value as its height instead of the
                            // block's.
                            if (event.player.m_9236_().m_8055_(spawnPos).m_60795_() || !event.player.m_9236_().m_8055_(spawnPos).m_280555_()) {
                                NightmareEntity monster = ModEntities.NIGHTMARE.get().m_20615_(event.player.m_9236_());
                                if (monster != null) {
                                    monster.m_7678_(spawnPos.m_123341_() + 0.5, event.player.m_20186_(), spawnPos.m_123343_() + 0.5, 0, 0);
                                    event.player.m_9236_().m_7967_(monster);
                                }
                            }
                        }
                    }
                    data.m_128405_("SleepScareTicks", -1); // Mark as processed for this sleep
                } else if (sleepTicks >= 0) {
                    data.m_128405_("SleepScareTicks", sleepTicks + 1);
                }
            } else {
                event.player.getPersistentData().m_128405_("SleepScareTicks", 0);
            }

            // The Pursuer event
            if (isVulnerable && event.player.f_19797_ % 600 == 0) { // Check every 30 seconds
                CompoundTag data = event.player.getPersistentData();
                long lastPursuer = data.m_128454_("LastPursuerSpawn");
                // The cooldown uses m_46467_ world time, unlike the watcher's dark-time total. In
                // normal mode, a last spawn at 10000 allows a roll once time exceeds 22000, and a
                // stored 0 always passes.
                long currentTime = event.player.m_9236_().m_46467_();
                
                long cooldown = isHardcore ? 6000L : 12000L; // 5 mins for hardcore, 10 mins for normal
                if (currentTime - lastPursuer > cooldown || lastPursuer == 0) {
                    float pursuerChance = isHardcore ? 0.40f : 0.20f;
                    if (event.player.m_9236_().f_46441_.m_188501_() < pursuerChance) {
                        Vec3 look = event.player.m_20154_();
                        // The spot is 3.5 opposite to look's f_82479_ and f_82481_ parts from the
                        // player's position, at the player's height; the mob faces the player's
                        // m_146908_ value.
                        BlockPos spawnPos = BlockPos.m_274561_(
                            event.player.m_20185_() - look.f_82479_ * 3.5,
                            event.player.m_20186_(),
                            event.player.m_20189_() - look.f_82481_ * 3.5
                        );
                        
                        // If the spot fails the empty or floor tests, nothing else happens and
                        // LastPursuerSpawn stays unchanged, so the next 600-tick check can roll
                        // again.
                        if (event.player.m_9236_().m_8055_(spawnPos).m_60795_() && event.player.m_9236_().m_8055_(spawnPos.m_7495_()).m_60804_(event.player.m_9236_(), spawnPos.m_7495_())) {
                            PursuerEntity monster = ModEntities.PURSUER.get().m_20615_(event.player.m_9236_());
                            if (monster != null) {
                                monster.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, event.player.m_146908_(), 0);
                                event.player.m_9236_().m_7967_(monster);
                                
                                // Trigger jumpscare sounds
                                event.player.m_9236_().m_5594_(null, spawnPos, SoundEvents.f_12090_, SoundSource.HOSTILE, 3.0F, 0.5F);
                                event.player.m_9236_().m_5594_(null, spawnPos, SoundEvents.f_215769_, SoundSource.HOSTILE, 2.0F, 0.5F);
                                
                                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false));
                                event.player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false));
                                
                                // The cooldown restarts only after a successful spawn, so a failed
                                // chance roll does not delay the next attempt.
                                data.m_128356_("LastPursuerSpawn", currentTime);
                            }
                        }
                    }
                }
            }
        }
    }
}
