// Stand-in for Minecraft 1.21.1's Attributes: only the attributes this mod names.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new RangedAttribute("attribute.name.generic.attack_speed", 4.0, 0.0, 1024.0));
    /** How much a falling living entity speeds up downwards each tick. */
    public static final Holder<Attribute> GRAVITY = Holder.direct(new RangedAttribute("attribute.name.generic.gravity", 0.08, -1.0, 1.0));
}
