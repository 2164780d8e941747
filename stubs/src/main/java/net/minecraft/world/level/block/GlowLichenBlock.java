// Stand-in for Minecraft: glow lichen, a block that can lie on any of its six faces.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class GlowLichenBlock extends Block {
    public static final BooleanProperty DOWN = BooleanProperty.create("down");
    public static final BooleanProperty UP = BooleanProperty.create("up");
    public static final BooleanProperty NORTH = BooleanProperty.create("north");
    public static final BooleanProperty SOUTH = BooleanProperty.create("south");
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public GlowLichenBlock(Properties properties) {
        super(properties, DOWN, UP, NORTH, SOUTH, EAST, WEST);
    }
}
