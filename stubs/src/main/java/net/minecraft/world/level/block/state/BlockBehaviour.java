// Stand-in for Minecraft: a block's settings.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.SoundType;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /**
     * Holds four settings; Minecraft's Properties has many more, such as friction and explosion
     * resistance.
     */
    public static class Properties {
        boolean hasCollision = true;
        SoundType soundType;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        float destroyTime = 1.0F;

        public static Properties of() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.hasCollision = block.properties.hasCollision;
            copy.soundType = block.properties.soundType;
            copy.lightEmission = block.properties.lightEmission;
            copy.destroyTime = block.properties.destroyTime;
            return copy;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60966_() {
            this.destroyTime = 0.0F;
            return this;
        }
    }
}
