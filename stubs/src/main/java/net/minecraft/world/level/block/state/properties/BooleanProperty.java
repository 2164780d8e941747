// Stand-in for Minecraft: a true or false block state property, false by default.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name, false);
    }

    public static BooleanProperty create(String name) {
        return new BooleanProperty(name);
    }
}
