package dice.ava.client.overlay;

import net.minecraft.world.entity.LivingEntity;

/**
 * The hit marker on an entity the player hit, for three seconds.
 */
public class HitEffect extends EntityEffect {
    public HitEffect(LivingEntity target) {
        super(target, 60);
    }
}
