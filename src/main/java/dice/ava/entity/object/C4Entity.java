package dice.ava.entity.object;

import dice.ava.entity.base.AVAEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A planted C4 charge.
 */
public class C4Entity extends AVAEntity {

    public C4Entity(EntityType<? extends C4Entity> type, Level level) {
        super(type, level);
    }
}
