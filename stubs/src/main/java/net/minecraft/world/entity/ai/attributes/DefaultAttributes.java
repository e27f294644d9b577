// Stand-in for Minecraft 1.21.1's DefaultAttributes: the attribute supplier of each kind of living entity, as NeoForge's EntityAttributeCreationEvent gave them.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    /** The attribute of an entity of the type, at the base value its supplier gives. */
    public static AttributeInstance createInstance(EntityType<?> type, Holder<Attribute> attribute) {
        AttributeInstance instance = new AttributeInstance(attribute);
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null)
            instance.setBaseValue(supplier.getBaseValue(attribute));
        return instance;
    }
}
