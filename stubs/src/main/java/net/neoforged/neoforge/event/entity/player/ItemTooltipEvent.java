// Stand-in for NeoForge 21.1's ItemTooltipEvent: the lines of an item's tooltip, which handlers may add to.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;

import java.util.List;

public class ItemTooltipEvent extends Event {
    private final List<Component> toolTip;

    public ItemTooltipEvent(List<Component> toolTip) {
        this.toolTip = toolTip;
    }

    public List<Component> getToolTip() {
        return toolTip;
    }
}
