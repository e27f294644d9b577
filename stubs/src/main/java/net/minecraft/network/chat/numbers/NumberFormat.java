// Stand-in for Minecraft 1.21.1's NumberFormat: how an objective's scores are shown.
package net.minecraft.network.chat.numbers;

public interface NumberFormat {
}
