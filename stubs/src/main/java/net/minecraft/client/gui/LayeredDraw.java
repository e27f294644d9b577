// Stand-in for Minecraft 1.21.1's LayeredDraw: only its Layer, one part of the HUD drawn each frame.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    public interface Layer {
        void render(GuiGraphics graphics, DeltaTracker deltaTracker);
    }
}
