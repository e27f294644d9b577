// Stand-in for Minecraft 1.21.1's Attributes: only the attributes this mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new RangedAttribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0));
    /** How much a falling living entity speeds up downwards each tick. */
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    /** How fast a living entity walks; a mob walks half of it in blocks a tick, times the speed it is told. */
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));
    /** How far a mob looks for and follows its target, in blocks. */
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    /** The damage of a mob's strike (see Mob.doHurtTarget). */
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new RangedAttribute("attribute.name.generic.attack_damage", 2.0, 0.0, 2048.0));
    public static final Holder<Attribute> ATTACK_KNOCKBACK = Holder.direct(new RangedAttribute("attribute.name.generic.attack_knockback", 0.0, 0.0, 5.0));
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = Holder.direct(new RangedAttribute("attribute.name.generic.knockback_resistance", 0.0, 0.0, 1.0));
    public static final Holder<Attribute> GRAVITY = Holder.direct(new RangedAttribute("attribute.name.generic.gravity", 0.08, -1.0, 1.0));
}
