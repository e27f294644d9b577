// Stand-in for Minecraft 1.21.1's Enchantment: an enchantment of the game's data; the stand-in loads no enchantment data, so one is known by its key alone.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
    private Enchantment() {
    }
}
