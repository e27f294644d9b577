// Stand-in for Minecraft 1.21.1's Attribute: a named number every living entity may carry.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public double sanitizeValue(double value) {
        return value;
    }

    /**
     * The flag is stored but never read here; the game reads it through isClientSyncable.
     */
    public Attribute setSyncable(boolean syncable) {
        this.syncable = syncable;
        return this;
    }
}
