// Stand-in for Minecraft: the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:large_smoke");
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("minecraft:block");
}
