// Stand-in for Minecraft: an entity's value of one attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = value;
    }

    /**
     * Modifiers are not applied here, unlike Minecraft, whose value includes them.
     */
    public double getValue() {
        return this.baseValue;
    }
}
