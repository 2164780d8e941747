/*
 * Exercises the per-player server tick handlers in a stone world whose random draws each test
 * queues ahead of time. Covered are the join title shown once, blood and other decoration,
 * footprints in the rain, and when each monster spawns. Results are read from the level's change
 * log, the blocks placed and the player's persistent data. The level and the test share one Rolls,
 * so the ints and floats pushed just before a tick are the ones its handlers draw; past the queue,
 * each draw falls back to the middle of its range, 0.99 and the current flag.
 */
package com.lormenia.horrormod;

import static com.lormenia.horrormod.Worlds.changes;
import static com.lormenia.horrormod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;
import com.lormenia.horrormod.entity.NightmareEntity;
import com.lormenia.horrormod.entity.WatcherEntity;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlowLichenBlock;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

class PlayerEventsTest {
    /**
     * Shared with the level, so a test steers every draw the world makes.
     */
    private final Worlds.Rolls rolls = new Worlds.Rolls();
    private final ServerLevel level = Worlds.level(this.rolls);
    private final ServerPlayer player = Worlds.join(this.level);

    /**
     * True when the block state at x y z holds true for the face, e.g. DOWN for a splat lying on
     * the floor below it.
     */
    private boolean splat(int x, int y, int z, BooleanProperty face) {
        return Boolean.TRUE.equals(this.level.m_8055_(new BlockPos(x, y, z)).getValue(face));
    }

    /**
     * Collects monsters of one type around the player, within the reach the 64.0 sets, for
     * counting or removal.
     */
    private <T extends Entity> List<T> near(Class<T> type) {
        return this.level.m_45976_(type, this.player.m_20191_().m_82400_(64.0));
    }

    /**
     * The player's persistent tag: play, sleep and spawn counters sit at its top level, while
     * alreadySawHelpMessage and DarknessScareNight sit under PlayerPersisted.
     */
    private CompoundTag data() {
        return this.player.getPersistentData();
    }

    @Test
    void firstJoinSendsTheTitleOnce() {
        // The join during setup already sent the title: first the timing packet of 20, 80 and 40
        // ticks in, held and out, then the text.
        assertEquals(new ClientboundSetTitlesAnimationPacket(20, 80, 40), this.player.f_8906_.sent.get(0));
        MutableComponent title = (MutableComponent) ((ClientboundSetTitleTextPacket) this.player.f_8906_.sent.get(1)).text();
        assertEquals("HELP ME!", title.getString());
        assertEquals(Set.of(ChatFormatting.DARK_RED, ChatFormatting.BOLD), title.style);
        assertEquals(2, changes(this.level, "sound"));
        assertTrue(data().m_128469_("PlayerPersisted").m_128471_("alreadySawHelpMessage"));
        // With alreadySawHelpMessage set, a second join sends no further packet and plays no
        // sound.
        this.level.join(this.player);
        assertEquals(2, this.player.f_8906_.sent.size());
        assertEquals(2, changes(this.level, "sound"));
    }

    @Test
    void bloodDecoratesStoneByDepthCeilingsAndForests() {
        // On a stone floor at y 0 the chance is 6%
        this.rolls.ints(25, 5, 15).floats(0.07F);
        // 0.07 is above the 6% chance, so these 20 ticks place nothing; 0.05 below it places the
        // splat.
        tick(this.level, 20);
        this.rolls.ints(25, 5, 15).floats(0.05F);
        tick(this.level, 20);
        assertEquals(1, changes(this.level, "block"));
        assertTrue(splat(10, 0, 0, GlowLichenBlock.DOWN));
        // Half of them a cobweb
        this.rolls.flag = true;
        // 5, 5, 15 gives -10, 0, 0, and with flag true that spot gets f_50033_ instead of a splat.
        this.rolls.ints(5, 5, 15).floats(0.05F);
        tick(this.level, 20);
        assertSame(Blocks.f_50033_, this.level.m_8055_(new BlockPos(-10, 0, 0)).m_60734_());
        // Below the floor, hanging from the ceiling
        this.rolls.flag = false;
        // 15, 3, 25 gives 0, -2, 10, under the stone floor at y -1, so the splat sits on its UP
        // face.
        this.rolls.ints(15, 3, 25).floats(0.05F);
        tick(this.level, 20);
        assertTrue(splat(0, -2, 10, GlowLichenBlock.UP));
        // A village floor at 3%
        this.level.fill(Blocks.f_50705_.m_49966_(), 10, -1, 10, 10, -1, 10);
        this.rolls.ints(25, 5, 25).floats(0.025F);
        tick(this.level, 20);
        assertTrue(splat(10, 0, 10, GlowLichenBlock.DOWN));
        // A forest floor at 1%, with two more beside it
        this.level.addBiomeTag(BiomeTags.f_207611_);
        // The first three draws give 0, 0, -10, and the draws that follow put the two extra splats
        // at x -1 and 1; 0.009 is under the 1%.
        this.rolls.ints(15, 5, 5, 2, 0, 1, 2, 1).floats(0.009F);
        tick(this.level, 20);
        assertTrue(splat(-1, 0, -10, GlowLichenBlock.DOWN) && splat(0, 0, -10, GlowLichenBlock.DOWN) && splat(1, 0, -10, GlowLichenBlock.DOWN));
    }

    @Test
    void footprintsTrailBackFromTheLookWhenRainDarkensTheDay() {
        this.level.setSkyLight(15);
        this.level.setRaining(true);
        // The footprint check first runs on tick 200, and the 199 ticks before it place no block.
        tick(this.level, 199);
        this.rolls.flag = true;
        this.rolls.ints(15, 5, 15, 3, 0, 3, 1).floats(0.1F, 0.5F, 0.5F, 0.5F, 0.5F, 0.5F, 0.5F);
        tick(this.level, 1);
        assertEquals(3, changes(this.level, "block"));
        // Prints at z 0, -2 and -3 run back from a player who faces +z.
        assertTrue(splat(0, 0, 0, GlowLichenBlock.DOWN) && splat(0, 0, -2, GlowLichenBlock.DOWN) && splat(0, 0, -3, GlowLichenBlock.DOWN));
    }

    @Test
    void darknessMonsterSpawnsOncePerNightAndMoreOftenInHardcore() {
        this.level.setDayTime(37000L);
        // Not within 8 blocks, and the rest of the tick goes on
        this.rolls.ints(15, 5, 15, 15, 2, 15).floats(0.1F);
        tick(this.level, 20);
        // The play counter went up on all 20 ticks even though no spawn happened.
        assertEquals(20L, data().m_128454_("HorrorModPlayTicks"));
        this.rolls.ints(15, 5, 15, 25, 2, 15).floats(0.1F);
        tick(this.level, 20);
        // 25, 2, 15 give a spot 10 blocks off on x, so the monster is added at 10.5 0.0 0.5.
        assertEquals(1, changes(this.level, "added darkness_monster at 10.5 0.0 0.5"));
        near(DarknessMonsterEntity.class).get(0).m_146870_();
        this.rolls.floats(0.3F);
        tick(this.level, 20);
        this.level.setHardcore(true);
        this.rolls.ints(15, 5, 15, 25, 2, 15).floats(0.3F);
        // In hardcore, 0.3 with the same spot draws adds a second monster.
        tick(this.level, 20);
        near(DarknessMonsterEntity.class).get(0).m_146870_();
        // Not again on a night already scared
        data().m_128469_("PlayerPersisted").m_128356_("DarknessScareNight", 1L);
        // A spot and chance that spawned before now add nothing, because night 1 is already
        // stored.
        this.rolls.ints(15, 5, 15, 25, 2, 15).floats(0.1F);
        tick(this.level, 20);
        // Two in all: the first spawn and the hardcore one.
        assertEquals(2, changes(this.level, "added darkness_monster"));
    }

    @Test
    void theFirstDaysDarknessSkipsOnlyTheDarknessMonster() {
        // Night 0 counts as scared already; the play time and the sleep go on
        this.player.startSleeping(this.player.m_20183_());
        tick(this.level, 40);
        // At day time 0 the play counter still rises by one each tick, 40 in all.
        assertEquals(40L, data().m_128454_("HorrorModPlayTicks"));
        // SleepScareTicks also counts every tick slept, 40 here, since only the darkness monster's
        // spawn is skipped.
        assertEquals(40, data().m_128451_("SleepScareTicks"));
    }

    @Test
    void watcherSpawnsFarAwayAfterLongPlayInTheDark() {
        this.level.setBlockLight(3);
        // 24000 ticks of play are counted already, so the watcher is allowed to spawn.
        data().m_128356_("HorrorModPlayTicks", 24000L);
        this.rolls.ints(15, 5, 15, 40, 2, 20).floats(0.01F);
        tick(this.level, 20);
        // 40 and 20, each less 20, place it 20 blocks off on x.
        assertEquals(1, changes(this.level, "added watcher at 20.5 0.0 0.5"));
        // The spawn is recorded as the play count at that tick, 24000 + 20.
        assertEquals(24020L, data().m_128454_("LastWatcherSpawn"));
        near(WatcherEntity.class).get(0).m_146870_();
        this.rolls.ints(15, 5, 15, 40, 2, 20).floats(0.01F);
        tick(this.level, 20);
        // The same draws right after a spawn bring no second watcher; the count stays at one.
        assertEquals(1, changes(this.level, "added watcher"));
    }

    @Test
    void nightmareComesThreeSecondsIntoSleep() {
        this.level.setBlockLight(3);
        this.player.startSleeping(this.player.m_20183_());
        this.rolls.floats(0.3F);
        tick(this.level, 60);
        // After 60 sleeping ticks, three seconds, the counter stands at 60 and nothing has come
        // yet.
        assertEquals(60, data().m_128451_("SleepScareTicks"));
        assertTrue(near(NightmareEntity.class).isEmpty());
        tick(this.level, 2);
        // The nightmare arrives within the next two ticks, and the counter becomes -1.
        assertEquals(1, near(NightmareEntity.class).size());
        assertEquals(-1, data().m_128451_("SleepScareTicks"));
        this.player.stopSleeping();
        tick(this.level, 1);
        // Waking resets the counter to 0 on the next tick.
        assertEquals(0, data().m_128451_("SleepScareTicks"));
    }

    @Test
    void pursuerAppearsBehindThePlayer() {
        this.level.setBlockLight(3);
        // Yaw 90 turns the player toward -x, so behind the player is +x.
        this.player.m_7678_(0.5, 0.0, 0.5, 90.0F, 0.0F);
        tick(this.level, 599);
        this.rolls.floats(0.1F);
        tick(this.level, 1);
        // On tick 600 the pursuer appears 4 blocks behind the player, at 4.5 0.0 0.5.
        assertEquals(1, changes(this.level, "added pursuer at 4.5 0.0 0.5"));
        // Only the sum of the thunder and roar sounds is fixed, at 2.
        assertEquals(2, changes(this.level, "sound minecraft:entity.lightning_bolt.thunder") + changes(this.level, "sound minecraft:entity.warden.roar"));
        assertEquals(new MobEffectInstance(MobEffects.f_19610_, 40, 0, false, false), this.player.getEffect(MobEffects.f_19610_));
        // The player gets f_19610_ for 40 ticks and f_19597_ for 10 ticks at amplifier 4, all
        // hidden.
        assertEquals(new MobEffectInstance(MobEffects.f_19597_, 10, 4, false, false), this.player.getEffect(MobEffects.f_19597_));
        // The spawn is recorded as tick 600.
        assertEquals(600L, data().m_128454_("LastPursuerSpawn"));
    }

    // The same rolls that spawn for a survival player in the tests above
    @ParameterizedTest
    @EnumSource(value = GameType.class, names = {"CREATIVE", "SPECTATOR", "ADVENTURE"})
    void onlyVulnerablePlayersGetFootprintsAndMonsters(GameType gameType) {
        this.player.setGameMode(gameType);
        this.player.startSleeping(this.player.m_20183_());
        this.level.setDayTime(37000L);
        data().m_128356_("HorrorModPlayTicks", 24000L);
        // Chance 0.0 is below every threshold the tests above pass, so only the game mode can hold
        // back footprints and monsters.
        this.rolls.chance = 0.0F;
        // The queued spots are those that placed blood and spawned monsters in the tests above.
        this.rolls.ints(25, 5, 15, 15, 2, 25, 20, 2, 40);
        tick(this.level, 600);
        // Over 600 ticks exactly one block changes and not one entity is added.
        assertEquals(1, changes(this.level, "block"));
        assertEquals(0, changes(this.level, "added"));
    }
}
