// Stand-in for Minecraft 1.21.1's EquipmentSlotGroup: the slots an item's attribute modifier applies in.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND
}
