// Stand-in for Minecraft 1.21.1's AttributeInstance: an attribute of one entity, its base value and its modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();

    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    /** The base value with every modifier added, kept in the attribute's range. */
    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values())
            value += modifier.amount();
        return attribute.value().sanitizeValue(value);
    }

    public boolean hasModifier(ResourceLocation id) {
        return modifiers.containsKey(id);
    }

    /** The modifier of that id; null if there is none. */
    public AttributeModifier getModifier(ResourceLocation id) {
        return modifiers.get(id);
    }

    /** Adds a modifier that is not saved with the entity. */
    public void addTransientModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    public boolean removeModifier(ResourceLocation id) {
        return modifiers.remove(id) != null;
    }

    /** Takes the other instance's base value and modifiers, as the server's attribute update hands them to the client. */
    public void replaceFrom(AttributeInstance other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
    }
}
