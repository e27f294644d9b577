package dice.ava.client.overlay;

import net.minecraft.world.entity.LivingEntity;

/**
 * The kill marker on an entity the player killed, for three seconds.
 */
public class KillEffect extends EntityEffect {
    public KillEffect(LivingEntity target) {
        super(target, 60);
    }
}
