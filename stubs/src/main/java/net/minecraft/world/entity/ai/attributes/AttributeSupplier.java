// Stand-in for Minecraft 1.21.1's AttributeSupplier: the base values of the attributes of one kind of living entity.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> baseValues;

    private AttributeSupplier(Map<Holder<Attribute>, Double> baseValues) {
        this.baseValues = baseValues;
    }

    /** The base value the supplier gives the attribute, or the attribute's default. */
    public double getBaseValue(Holder<Attribute> attribute) {
        return baseValues.getOrDefault(attribute, attribute.value().getDefaultValue());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> baseValues = new HashMap<>();

        public Builder add(Holder<Attribute> attribute, double value) {
            baseValues.put(attribute, value);
            return this;
        }

        public Builder add(Holder<Attribute> attribute) {
            return add(attribute, attribute.value().getDefaultValue());
        }

        public AttributeSupplier build() {
            return new AttributeSupplier(new HashMap<>(baseValues));
        }
    }
}
