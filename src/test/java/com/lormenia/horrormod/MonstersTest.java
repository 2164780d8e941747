/*
 * Drives each monster in a stone test world by ticking it, then reads the level's printed change
 * log, the player's effects and the monster's position. Each test gets its own level, a survival
 * player at 0.5 0 0.5 facing +z, and a second Rolls. A test assigns that Rolls to a monster's
 * f_19796_ when it needs the monster's own draws fixed apart from the world's. The constructor's
 * day time puts every test at night unless the test sets it again.
 */
package com.lormenia.horrormod;

import static com.lormenia.horrormod.Worlds.changes;
import static com.lormenia.horrormod.Worlds.spawn;
import static com.lormenia.horrormod.Worlds.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lormenia.horrormod.entity.DarknessMonsterEntity;
import com.lormenia.horrormod.entity.NightmareEntity;
import com.lormenia.horrormod.entity.PursuerEntity;
import com.lormenia.horrormod.entity.WatcherEntity;
import com.lormenia.horrormod.init.ModEntities;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MonstersTest {
    /**
     * The world's rolls stay at their defaults: the middle of each int range, 0.99 for floats and
     * false for the flag.
     */
    private final ServerLevel level = Worlds.level(new Worlds.Rolls());
    private final ServerPlayer player = Worlds.join(this.level);
    private final DamageSources damage = this.level.damageSources();
    /**
     * Kept apart from the world's rolls, so a test can change chance or flag for one monster only.
     */
    private final Worlds.Rolls monsterRolls = new Worlds.Rolls();

    MonstersTest() {
        // 37000 is 13000 ticks into day 1, which is night; the watcher's daylight test moves it to
        // 1000.
        this.level.setDayTime(37000L);
    }

    @Test
    void darknessMonsterClosesInScaresAndVanishes() {
        DarknessMonsterEntity monster = spawn(ModEntities.DARKNESS_MONSTER.get(), this.level, 6.5, 0.5);
        // With the monster's own rolls it draws 0.99 and false, whatever the world's queue holds.
        monster.f_19796_ = this.monsterRolls;
        // Starting 6 blocks away on x, it reaches the player, applies both effects and is removed
        // within 60 ticks.
        tick(this.level, 60);
        assertTrue(monster.isRemoved());
        assertEquals(new MobEffectInstance(MobEffects.f_19610_, 60), this.player.getEffect(MobEffects.f_19610_));
        assertEquals(new MobEffectInstance(MobEffects.f_19604_, 100), this.player.getEffect(MobEffects.f_19604_));
        // The scare leaves exactly one blood splat, on the floor at block 2 0 0.
        assertEquals(1, changes(this.level, "block 2 0 0 = horrormod:blood_splat{down=true"));
    }

    @Test
    void darknessMonsterDropsCreativeTargetsAndVanishesInLightUnlessOneIsNear() {
        DarknessMonsterEntity monster = spawn(ModEntities.DARKNESS_MONSTER.get(), this.level, 10.5, 0.5);
        tick(this.level, 1);
        // One tick is enough for it to take the survival player as its target.
        assertSame(this.player, monster.m_5448_());
        this.player.setGameMode(GameType.CREATIVE);
        // With the only player in creative mode, light 6 costs it its target but not its place; it
        // vanishes in smoke only on the next tick, after the player is back in survival and the
        // light is still 6.
        this.level.setBlockLight(6);
        tick(this.level, 1);
        assertNull(monster.m_5448_());
        assertFalse(monster.isRemoved());
        this.player.setGameMode(GameType.SURVIVAL);
        tick(this.level, 1);
        assertTrue(monster.isRemoved());
        assertEquals(1, changes(this.level, "particles minecraft:large_smoke"));
    }

    @Test
    void darknessMonsterStaringPastItsScareTimeMarksTheNight() {
        DarknessMonsterEntity monster = spawn(ModEntities.DARKNESS_MONSTER.get(), this.level, 15.5, 0.5);
        // With flag true and chance 0.5 it never leaves its spawn point in 1800 ticks, as the
        // position check below shows.
        this.monsterRolls.flag = true;
        this.monsterRolls.chance = 0.5F;
        monster.f_19796_ = this.monsterRolls;
        tick(this.level, 1800);
        // The f_216964_ effect runs for 100 ticks, with ambient and visible both false.
        assertEquals(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false), this.player.getEffect(MobEffects.f_216964_));
        // The footsteps sound at 0.5 0.0 -2.5, three blocks behind a player facing +z, not at the
        // monster.
        assertTrue(changes(this.level, "sound minecraft:entity.warden.step HOSTILE 1.5 0.6 at 0.5 0.0 -2.5") > 0);
        assertTrue(monster.isRemoved());
        assertEquals(List.of(15.5, 0.5), List.of(monster.m_20185_(), monster.m_20189_()));
        // The stored night, 1, equals 37000 / 24000 in whole days, and PlayerEventsTest shows that
        // a night marked this way gets no second spawn.
        assertEquals(1L, this.player.getPersistentData().m_128469_("PlayerPersisted").m_128454_("DarknessScareNight"));
    }

    @Test
    void darknessMonsterStuckAtAWallTeleportsBehindThePlayer() {
        // A wall one block high at x 8, from z -5 to 5, stands between the monster at 10.5 and the
        // player at 0.5.
        this.level.fill(Blocks.f_50069_.m_49966_(), 8, 0, -5, 8, 0, 5);
        DarknessMonsterEntity monster = spawn(ModEntities.DARKNESS_MONSTER.get(), this.level, 10.5, 0.5);
        monster.f_19796_ = this.monsterRolls;
        tick(this.level, 90);
        // 0.5 0.0 -2.5 is three blocks behind the player, past the wall.
        assertEquals(1, changes(this.level, "teleported darkness_monster at 0.5 0.0 -2.5"));
    }

    @Test
    void darknessMonsterIsHurtOnlyByDamageThatBypassesInvulnerability() {
        DarknessMonsterEntity monster = spawn(ModEntities.DARKNESS_MONSTER.get(), this.level, 10.5, 0.5);
        // A player's attack is refused: m_6469_ returns false for 50 points.
        assertFalse(monster.m_6469_(this.damage.playerAttack(this.player), 50.0F));
        // The generic kill source is accepted, the 1000 points end it, and the hurt sound plays
        // once.
        assertTrue(monster.m_6469_(this.damage.genericKill(), 1000.0F));
        assertFalse(monster.m_6084_());
        assertEquals(1, changes(this.level, "sound minecraft:entity.player.hurt"));
    }

    @Test
    void watcherFreezesWhileWatchedThenComesOnAnyway() {
        WatcherEntity watcher = spawn(ModEntities.WATCHER.get(), this.level, 0.5, 10.5);
        // Seen head-on by a player facing +z, it stays at z 10.5 and keeps staring through all 100
        // ticks.
        tick(this.level, 100);
        assertTrue(watcher.isStaring());
        assertEquals(10.5, watcher.m_20189_());
        // While watched, the player gets the f_216964_ effect for 40 ticks, with ambient and
        // visible both false.
        assertEquals(new MobEffectInstance(MobEffects.f_216964_, 40, 0, false, false), this.player.getEffect(MobEffects.f_216964_));
        // On tick 101 it advances even though it is still in view.
        tick(this.level, 1);
        assertTrue(watcher.m_20189_() < 10.5);
    }

    @Test
    void unseenWatcherWalksThenTeleportsHalfway() {
        WatcherEntity watcher = spawn(ModEntities.WATCHER.get(), this.level, 0.5, 30.5);
        // Yaw 180 turns the player to face -z, away from the watcher.
        this.player.m_7678_(0.5, 0.0, 0.5, 180.0F, 0.0F);
        tick(this.level, 40);
        assertFalse(watcher.isStaring());
        // When unseen it walks 0.3 blocks a tick: 30.5 - 40 × 0.3 = 18.5 after 40 ticks.
        assertEquals(30.5 - 40 * 0.3, watcher.m_20189_(), 1.0E-4);
        // On tick 41 it teleports: from 18.5 it is 18 blocks from the player at z 0.5, so it jumps
        // 9 and then walks its usual 0.3 that tick.
        tick(this.level, 1);
        assertEquals(1, changes(this.level, "teleported watcher"));
        assertEquals(1, changes(this.level, "sound minecraft:entity.enderman.stare HOSTILE"));
        // Halfway from 18.5, then a step
        assertEquals(18.5 - 9.0 - 0.3, watcher.m_20189_(), 1.0E-4);
    }

    @Test
    void watcherHitBlindsAndNearsTheHitterAndVanishesInDaylight() {
        WatcherEntity watcher = spawn(ModEntities.WATCHER.get(), this.level, 0.5, 10.5);
        watcher.f_19796_ = this.monsterRolls;
        // A player's hit deals nothing and leaves health at 100; instead the hitter gets f_19610_
        // for 40 ticks and the watcher moves from z 10.5 to 8.5, 2 blocks nearer.
        assertFalse(watcher.m_6469_(this.damage.playerAttack(this.player), 50.0F));
        assertEquals(100.0F, watcher.getHealth());
        assertEquals(new MobEffectInstance(MobEffects.f_19610_, 40), this.player.getEffect(MobEffects.f_19610_));
        assertEquals(8.5, watcher.m_20189_());
        assertFalse(watcher.m_6469_(this.damage.m_269425_(), 50.0F));
        // The other source moves it by (roll - 0.5) × 16 on both x and z: with roll 0.99 that is
        // +7.84, to 8.34 and 16.34.
        assertEquals(List.of(0.5 + (0.99F - 0.5) * 16, 8.5 + (0.99F - 0.5) * 16), List.of(watcher.m_20185_(), watcher.m_20189_()));
        this.level.setDayTime(1000L);
        // Day time 1000 with the watcher 6 blocks away; while the only player is creative it
        // stays, and once the player is back in survival it vanishes and one block changes.
        watcher.m_7678_(0.5, 0.0, 6.5, 0.0F, 0.0F);
        this.player.setGameMode(GameType.CREATIVE);
        tick(this.level, 1);
        assertFalse(watcher.isRemoved());
        this.player.setGameMode(GameType.SURVIVAL);
        tick(this.level, 1);
        assertTrue(watcher.isRemoved());
        assertEquals(1, changes(this.level, "block"));
    }

    @Test
    void nightmareKillsTheSleeperAtFiveSeconds() {
        // The player sleeps at the origin, one block from where the nightmare spawns.
        this.player.startSleeping(this.player.m_20183_());
        NightmareEntity nightmare = spawn(ModEntities.NIGHTMARE.get(), this.level, 1.5, 0.5);
        nightmare.f_19796_ = this.monsterRolls;
        // After 20 ticks the sleeper has f_216964_ and f_19610_, each for 100 ticks and hidden.
        tick(this.level, 20);
        assertEquals(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false), this.player.getEffect(MobEffects.f_216964_));
        assertEquals(new MobEffectInstance(MobEffects.f_19610_, 100, 0, false, false), this.player.getEffect(MobEffects.f_19610_));
        tick(this.level, 40);
        // By tick 60 the charge sound and the trapdoor sound have each played once.
        assertEquals(1, changes(this.level, "sound minecraft:entity.vex.charge"));
        assertEquals(1, changes(this.level, "sound minecraft:block.wooden_trapdoor.open"));
        // Alive after 99 ticks; the kill lands on tick 100, five seconds at 20 ticks each, as 1000
        // points of magic damage.
        tick(this.level, 39);
        assertTrue(this.player.m_6084_());
        tick(this.level, 1);
        assertTrue(this.player.m_21224_());
        assertEquals(1, changes(this.level, "damage 1000.0 by magic to Steve"));
        assertTrue(nightmare.isRemoved());
        // The nightmare is removed and leaves a blood splat on the floor where the player was.
        assertEquals(1, changes(this.level, "block 0 0 0 = horrormod:blood_splat{down=true"));
    }

    @Test
    void nightmareLeavesAWakingPlayerAndAnEmptyRoomAndCannotBeHurtOrPushed() {
        this.player.startSleeping(this.player.m_20183_());
        NightmareEntity nightmare = spawn(ModEntities.NIGHTMARE.get(), this.level, 1.5, 0.5);
        // A second nightmare 20 blocks off on x, far from the sleeper.
        NightmareEntity alone = spawn(ModEntities.NIGHTMARE.get(), this.level, 20.5, 0.5);
        nightmare.f_19796_ = this.monsterRolls;
        // With ||, both calls must return false: the kill source is refused and the nightmare
        // cannot be pushed.
        assertFalse(nightmare.m_6469_(this.damage.genericKill(), 1000.0F) || nightmare.m_6094_());
        tick(this.level, 10);
        this.player.stopSleeping();
        // One tick after the player wakes, the nearby nightmare vanishes in smoke, with one block
        // change.
        tick(this.level, 1);
        assertTrue(nightmare.isRemoved());
        assertEquals(1, changes(this.level, "particles minecraft:large_smoke"));
        assertEquals(1, changes(this.level, "block"));
        // The lone one is still present after 100 ticks in all and is gone on tick 101.
        tick(this.level, 89);
        assertFalse(alone.isRemoved());
        tick(this.level, 1);
        assertTrue(alone.isRemoved());
    }

    @Test
    void pursuerKillsItsTargetInMeleeAndVanishes() {
        PursuerEntity pursuer = spawn(ModEntities.PURSUER.get(), this.level, 4.5, 0.5);
        // Chance 0.0 for the pursuer's own draws, where the other tests leave 0.99.
        this.monsterRolls.chance = 0.0F;
        pursuer.f_19796_ = this.monsterRolls;
        // Like the nightmare, it refuses the generic kill source and cannot be pushed.
        assertFalse(pursuer.m_6469_(this.damage.genericKill(), 1000.0F) || pursuer.m_6094_());
        tick(this.level, 10);
        // From 4 blocks away, a single 20-point melee hit lands within 10 ticks and kills the
        // player.
        assertEquals(1, changes(this.level, "damage 20.0 by mob to Steve"));
        assertTrue(changes(this.level, "sound minecraft:entity.warden.step HOSTILE 2.0 1.0") > 0);
        assertTrue(this.player.m_21224_());
        // Blood on the hit and on vanishing
        assertEquals(2, changes(this.level, "particles minecraft:block minecraft:redstone_block"));
        // The dying player also gets f_19604_ for 60 ticks, hidden.
        assertEquals(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false), this.player.getEffect(MobEffects.f_19604_));
        assertTrue(pursuer.isRemoved());
        assertEquals(1, changes(this.level, "sound minecraft:entity.enderman.scream"));
        assertEquals(1, changes(this.level, "block 0 0 0 = horrormod:blood_splat{down=true"));
    }

    @Test
    void pursuerSpeedsUpInHardcoreCallsOutAndLeavesAfterTwentySeconds() {
        this.level.setHardcore(true);
        // The player is creative, so the pursuer cannot kill and instead runs out its time.
        this.player.setGameMode(GameType.CREATIVE);
        PursuerEntity pursuer = spawn(ModEntities.PURSUER.get(), this.level, 4.5, 0.5);
        pursuer.f_19796_ = this.monsterRolls;
        tick(this.level, 5);
        // In hardcore its f_22279_ attribute reads 0.55 after 5 ticks.
        assertEquals(0.55F, (float) pursuer.m_21051_(Attributes.f_22279_).getValue());
        // It stays through tick 400, twenty seconds, and the door-break sound plays 5 times.
        tick(this.level, 395);
        assertFalse(pursuer.isRemoved());
        assertEquals(5, changes(this.level, "sound minecraft:entity.zombie.break_wooden_door"));
        tick(this.level, 1);
        assertTrue(pursuer.isRemoved());
    }
}
