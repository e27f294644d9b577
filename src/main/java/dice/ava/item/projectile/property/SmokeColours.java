/*
 * Fixed smoke colours, each with an opaque render colour and the dye item tag linked to it.
 */
package dice.ava.item.projectile.property;

import api.dice.game.client.render.ColourProvider;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.Tags;

public enum SmokeColours {
    /**
     * GREY is stored as 0xFFFFFF, which is white, not a grey value.
     */
    GREY(0xFFFFFF, Tags.Items.DYES_GRAY),
    RED(0xCC4433, Tags.Items.DYES_RED),
    PURPLE(0x8800FF, Tags.Items.DYES_PURPLE),
    YELLOW(0xE0FF3A, Tags.Items.DYES_YELLOW),
    GREEN(0x44EE44, Tags.Items.DYES_LIME),
    BLUE(0x04D7FF, Tags.Items.DYES_LIGHT_BLUE);

    public final ColourProvider colour;
    public final TagKey<Item> dye;

    SmokeColours(int colour, TagKey<Item> dye) {
        // The values are RGB; fromInt reads ARGB, so they are made opaque.
        this.colour = ColourProvider.fromInt(0xFF000000 | colour);
        this.dye = dye;
    }

    /**
     * Every colour except GREEN reports true.
     */
    public boolean existsByDefault() {
        return this != GREEN;
    }
}
