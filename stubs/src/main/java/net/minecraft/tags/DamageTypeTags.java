// Stand-in for Minecraft: damage tags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageSource;

public class DamageTypeTags {
    public static final TagKey<DamageSource> f_268738_ = new TagKey<>("minecraft:bypasses_invulnerability");
}
