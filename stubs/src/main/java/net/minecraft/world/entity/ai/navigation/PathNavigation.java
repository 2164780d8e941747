// Stand-in for Minecraft: walks a mob straight at an entity, speed times its movement speed each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
    private final Mob mob;
    private Entity target;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity entity, double speed) {
        this.target = entity;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        this.target = null;
    }

    public void tick() {
        if (this.target == null || this.target.isRemoved()) {
            this.mob.move(0.0, 0.0);
            return;
        }
        this.mob.m_7910_((float) (this.speed * this.mob.m_21051_(Attributes.f_22279_).getValue()));
        double dx = this.target.m_20185_() - this.mob.m_20185_();
        double dz = this.target.m_20189_() - this.mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(this.mob.getSpeed(), distance);
        // The mob moves straight at the target, through any block; Minecraft follows a computed
        // path around obstacles.
        this.mob.move(distance > 0 ? dx / distance * step : 0.0, distance > 0 ? dz / distance * step : 0.0);
    }
}
