package com.lormenia.horrormod;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

// The mod loaded as the host does, a stone world whose random draws a test sets, and a joined player
final class Worlds {
    private Worlds() {
    }

    // Answers each draw from its queue; once that is empty: the middle of the range, the chance, the flag
    static final class Rolls implements RandomSource {
        /**
         * Queued draws are taken first in first out, across every caller of this source.
         */
        final Deque<Integer> ints = new ArrayDeque<>();
        final Deque<Float> floats = new ArrayDeque<>();
        float chance = 0.99F;
        boolean flag;

        Rolls ints(Integer... values) {
            Collections.addAll(this.ints, values);
            return this;
        }

        Rolls floats(Float... values) {
            Collections.addAll(this.floats, values);
            return this;
        }

        /**
         * With the queue empty the result is (bound - 1) / 2, so 31 gives 15 and 10 gives 4.
         * Queued values come back as they are, whatever the bound.
         */
        public int m_188503_(int bound) { return this.ints.isEmpty() ? (bound - 1) / 2 : this.ints.poll(); }
        public float m_188501_() { return this.floats.isEmpty() ? this.chance : this.floats.poll(); }
        /**
         * Doubles share the float queue and the chance.
         */
        public double m_188500_() { return this.m_188501_(); }
        /**
         * There is no queue here, so every boolean draw gives the flag.
         */
        public boolean m_188499_() { return this.flag; }
    }

    static ServerLevel level(RandomSource random) {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = new ServerLevel(random);
        // An 81 by 81 stone floor at y -1, from -40 to 40 on x and z, so entities placed at y 0
        // stand on it.
        level.fill(Blocks.f_50069_.m_49966_(), -40, -1, -40, 40, -1, 40);
        return level;
    }

    // Joins Steve at 0.5 0 0.5, looking south (+z)
    static ServerPlayer join(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level, "Steve");
        player.m_7678_(0.5, 0.0, 0.5, 0.0F, 0.0F);
        level.join(player);
        return player;
    }

    static <T extends Entity> T spawn(EntityType<T> type, ServerLevel level, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, 0.0, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    // How many printed changes start with the words given
    static long changes(ServerLevel level, String start) {
        // Only the text after the first "] " is matched. A line without it loses just its first
        // character, since -1 + 2 = 1.
        return level.changes.stream().filter(line -> line.substring(line.indexOf("] ") + 2).startsWith(start)).count();
    }
}
