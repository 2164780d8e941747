// Stand-in for Minecraft: a cause of damage, its tags and the entity behind it.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String name;
    private final Entity entity;
    private final Set<TagKey<DamageSource>> tags;

    public DamageSource(String name, Entity entity, Set<TagKey<DamageSource>> tags) {
        this.name = name;
        this.entity = entity;
        this.tags = tags;
    }

    public boolean m_269533_(TagKey<DamageSource> tag) {
        return this.tags.contains(tag);
    }

    public Entity m_7639_() {
        return this.entity;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
