// Stand-in for Minecraft 1.21.1's ClientRecipeBook: the client player's recipe book; the stand-in has no recipe book screen, so it holds nothing.
package net.minecraft.client;

public class ClientRecipeBook {
}
