package dice.ava.client.overlay;

import net.minecraft.world.entity.LivingEntity;

/**
 * The hit marker on an entity the player hit.
 */
public class HitEffect extends BaseEffect {
    private final LivingEntity target;

    public HitEffect(LivingEntity target) {
        this.target = target;
    }

    public LivingEntity getEntity() {
        return target;
    }
}
