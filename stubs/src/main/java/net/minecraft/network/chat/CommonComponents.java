// Stand-in for Minecraft 1.21.1's CommonComponents: only the members this mod calls.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component EMPTY = Component.empty();
}
