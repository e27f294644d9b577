package dice.ava.entity.object;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * The Leopard tank, in its desert, forest and snow paint. Binoculars never mark it, and the minimap
 * draws it with its own icon.
 */
public class LeopardEntity extends LivingEntity {

    public LeopardEntity(EntityType<? extends LeopardEntity> type, Level level) {
        super(type, level);
    }
}
