// Stand-in for Minecraft 1.21.1's NarrationElementOutput: where a widget adds what the narrator reads; the stand-in reads nothing.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
