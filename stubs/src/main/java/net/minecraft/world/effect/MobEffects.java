// Stand-in for Minecraft 1.21.1's MobEffects: the game's status effects the mod uses.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    /** Each level (amplifier + 1) takes a fifth off the damage an entity takes (see LivingEntity.hurt). */
    public static final Holder<MobEffect> DAMAGE_RESISTANCE = Holder.direct(new MobEffect());
}
