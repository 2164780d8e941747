// Stand-in for Minecraft: a block with its property values; setValue gives a new state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
    public Block m_60734_() {
        return this.block;
    }

    public boolean m_60795_() {
        return this.block == Blocks.AIR;
    }

    public boolean m_60713_(Block other) {
        return this.block == other;
    }

    // A full solid block
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return this.block.properties.hasCollision;
    }

    public boolean m_280555_() {
        return this.block.properties.hasCollision;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.block);
        }
        // New state each call; Minecraft returns a cached one, so its states compare with ==.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(this.values);
        changed.put(property, value);
        return new BlockState(this.block, changed);
    }

    /**
     * An absent property gives null here; Minecraft throws.
     */
    public Comparable<?> getValue(Property<?> property) {
        return this.values.get(property);
    }

    @Override
    public String toString() {
        return this.values.isEmpty() ? this.block.toString() : this.block + "" + this.values;
    }
}
