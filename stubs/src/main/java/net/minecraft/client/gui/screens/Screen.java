// Stand-in for Minecraft 1.21.1's Screen: a screen the client shows over the game, taking its input.
package net.minecraft.client.gui.screens;

public abstract class Screen {
}
