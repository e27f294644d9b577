/*
 * An item model identifier with an optional variant, read from and written to the form
 * "id#variant".
 */
package api.dice.game.client.model;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public record ItemModelReference(Identifier identifier, @Nullable String legacyVariant) {
    @Nullable
    public static ItemModelReference parseSerialized(String value) {
        // The literal text "null" stands for no reference and yields null instead of an exception.
        if ("null".equals(value)) {
            return null;
        }

        // Splits at the first '#': "a:b#c" gives id "a:b" and variant "c", and input with no '#'
        // gives a null variant.
        int variantSeparator = value.indexOf('#');
        String id = variantSeparator < 0 ? value : value.substring(0, variantSeparator);
        Identifier identifier = Identifier.tryParse(id);
        if (identifier == null) {
            throw new IllegalArgumentException("Invalid item model identifier: " + value);
        }

        return new ItemModelReference(identifier, variantSeparator < 0 ? null : value.substring(variantSeparator + 1));
    }

    public static ItemModelReference of(Identifier identifier) {
        return new ItemModelReference(identifier, null);
    }

    public String serialize() {
        // An empty variant is written without '#', so "a:b#" parses to variant "" but serializes
        // back as "a:b".
        return this.legacyVariant == null || this.legacyVariant.isEmpty() ? this.identifier.toString() : this.identifier + "#" + this.legacyVariant;
    }

    @Override
    @Nullable
    public String legacyVariant() {
        return this.legacyVariant;
    }
}
