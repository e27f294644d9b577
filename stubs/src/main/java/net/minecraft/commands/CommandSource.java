// Stand-in for Minecraft 1.21.1's CommandSource: where a command's replies go.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component message);
}
