// Stand-in for Minecraft 1.21.1's DyeColor: the game's sixteen colours in id order, with their common dye tags.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;

import java.util.Locale;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    public int getId() {
        return ordinal();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static DyeColor byId(int id) {
        return id >= 0 && id < values().length ? values()[id] : WHITE;
    }

    /** The common tag c:dyes/<name> of the dyes of this colour. */
    public TagKey<Item> getTag() {
        return ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", "dyes/" + getName()));
    }
}
