// Stand-in for Minecraft 1.21.1's AdvancementHolder: an advancement saved with a recipe; recipes here keep none.
package net.minecraft.advancements;

public class AdvancementHolder {
}
