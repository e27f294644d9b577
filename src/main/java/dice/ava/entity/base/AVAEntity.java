package dice.ava.entity.base;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * The base of the mod's own entities.
 */
public abstract class AVAEntity extends Entity {

    protected AVAEntity(EntityType<? extends AVAEntity> type, Level level) {
        super(type, level);
    }
}
