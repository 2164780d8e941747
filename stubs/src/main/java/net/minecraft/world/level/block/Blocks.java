// Stand-in for Minecraft: the vanilla blocks the mod uses, registered under their minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().m_60910_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.of()));
    public static final Block f_152550_ = register("deepslate", new Block(Properties.of()));
    public static final Block f_152481_ = register("dirt_path", new Block(Properties.of()));
    public static final Block f_50093_ = register("farmland", new Block(Properties.of()));
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.of()));
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.of()));
    public static final Block f_50033_ = register("cobweb", new Block(Properties.of().m_60910_()));
    public static final Block f_152475_ = register("glow_lichen", new GlowLichenBlock(Properties.of().m_60910_().m_60953_(state -> 7)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
