package dice.ava.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's entity attributes.
 */
public class AVAEntityAttributes {

    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "ava");

    /**
     * The share of the target's armour that the entity's attacks ignore, 0 to 1.
     */
    public static final DeferredHolder<Attribute, Attribute> ARMOUR_PENETRATION = ATTRIBUTES.register("armour_penetration", () -> new RangedAttribute("attribute.name.ava.armour_penetration", 0.0D, 0.0D, 1.0D).setSyncable(true));
    /**
     * Scales the spread of the guns the entity fires.
     */
    public static final DeferredHolder<Attribute, Attribute> GUN_SPREAD_SCALE = ATTRIBUTES.register("gun_spread_scale", () -> new RangedAttribute("attribute.name.ava.gun_spread_scale", 1.0D, 0.0D, 10.0D).setSyncable(true));
}
