// Stand-in for Minecraft 1.21.1's Monster: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public abstract class Monster extends PathfinderMob implements Enemy {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** The attributes of a monster; every attribute not given here keeps its default. */
    public static AttributeSupplier.Builder createMonsterAttributes() {
        return AttributeSupplier.builder();
    }
}
