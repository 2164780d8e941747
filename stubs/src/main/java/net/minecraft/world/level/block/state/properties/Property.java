// Stand-in for Minecraft: a block state property.
package net.minecraft.world.level.block.state.properties;

/**
 * Identity equality; Minecraft compares name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    public final T defaultValue;
    private final String name;

    protected Property(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
