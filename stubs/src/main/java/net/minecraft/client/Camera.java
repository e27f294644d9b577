// Stand-in for Minecraft 1.21.1's Camera: the point the world is drawn from; the stand-in draws nothing.
package net.minecraft.client;

public class Camera {
}
