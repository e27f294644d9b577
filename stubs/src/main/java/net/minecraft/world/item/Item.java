// Stand-in for Minecraft 1.21.1's Item: only the members this mod calls.
package net.minecraft.world.item;

public class Item {
}
