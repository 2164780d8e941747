// Stand-in for Minecraft: a block position.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() {
        return this.x;
    }

    public int m_123342_() {
        return this.y;
    }

    public int m_123343_() {
        return this.z;
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(this.x + dx, this.y + dy, this.z + dz);
    }

    public BlockPos m_7494_() {
        return this.m_7918_(0, 1, 0);
    }

    public BlockPos m_7495_() {
        return this.m_7918_(0, -1, 0);
    }

    // True when the block's centre is nearer than distance
    public boolean m_203195_(Vec3 pos, double distance) {
        double dx = this.x + 0.5 - pos.f_82479_;
        double dy = this.y + 0.5 - pos.f_82480_;
        double dz = this.z + 0.5 - pos.f_82481_;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    /**
     * Prints a plain "x y z", unlike Minecraft's labelled form.
     */
    @Override
    public String toString() {
        return this.x + " " + this.y + " " + this.z;
    }
}
