// Stand-in for Minecraft 1.21.1's ArmorMaterial: the kind of an armour piece; the stand-in gives armour no protection, so it holds nothing.
package net.minecraft.world.item;

public record ArmorMaterial() {
}
