// Stand-in for NeoForge 21.1's CommonHooks: only the hook that posts a hurt's pre-damage event.
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class CommonHooks {
    /** Posts LivingDamageEvent.Pre for the hurt; the damage its listeners leave. */
    public static float onLivingDamagePre(LivingEntity entity, DamageContainer container) {
        return NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(entity, container)).getNewDamage();
    }
}
