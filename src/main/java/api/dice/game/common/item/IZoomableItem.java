/*
 * Lets an item report an extra view magnification for a player and stack.
 */
package api.dice.game.common.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IZoomableItem {
    float getItemAdditionMagnification(Player user, ItemStack stack);
}
