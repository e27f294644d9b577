// Stand-in for Minecraft 1.21.1's ClickType: how a slot of a menu is clicked.
package net.minecraft.world.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
