package dice.ava.client.overlay;

import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Marks an item whose tooltip the mod draws itself.
 */
public interface ICustomTooltip {
    /**
     * Adds the item's own lines to the tooltip; true when the mod has drawn the tooltip.
     */
    default boolean addCustomToolTips(ItemTooltipEvent event) {
        addAdditionalToolTips(event);
        return false;
    }

    /**
     * The item's own lines, such as its stats.
     */
    default void addAdditionalToolTips(ItemTooltipEvent event) {
    }
}
