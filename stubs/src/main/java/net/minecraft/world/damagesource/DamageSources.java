// Stand-in for Minecraft: the world's causes of damage.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /**
     * Untagged here, while Minecraft tags magic damage as bypassing armour.
     */
    public DamageSource m_269425_() {
        return new DamageSource("magic", null, Set.of());
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob, Set.of());
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, Set.of());
    }

    // The /kill command's damage
    public DamageSource genericKill() {
        return new DamageSource("genericKill", null, Set.of(DamageTypeTags.f_268738_));
    }
}
