package dice.ava.client.overlay;

import net.minecraft.world.entity.LivingEntity;

/**
 * The kill marker on an entity the player killed.
 */
public class KillEffect extends BaseEffect {
    private final LivingEntity target;

    public KillEffect(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity getEntity() {
        return target;
    }
}
