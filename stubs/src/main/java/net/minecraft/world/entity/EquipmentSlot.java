// Stand-in for Minecraft 1.21.1's EquipmentSlot: the hands and the four armour slots of a living entity.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0),
    OFFHAND(0),
    FEET(0),
    LEGS(1),
    CHEST(2),
    HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** The slot's place among those of its kind: 0-3 from the feet up for armour. */
    public int getIndex() {
        return index;
    }
}
