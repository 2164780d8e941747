// Stand-in for Minecraft: a block, with its state properties and default state.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour {
    private final StateDefinition stateDefinition;
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties, Property<?>... stateProperties) {
        super(properties);
        this.stateDefinition = new StateDefinition(stateProperties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : stateProperties) {
            values.put(property, property.defaultValue);
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState m_49966_() {
        return this.defaultState;
    }

    public StateDefinition m_49965_() {
        return this.stateDefinition;
    }

    @Override
    public String toString() {
        // The bare registry id is returned; Minecraft wraps it as Block{id}.
        return String.valueOf(ForgeRegistries.BLOCKS.getKey(this));
    }
}
