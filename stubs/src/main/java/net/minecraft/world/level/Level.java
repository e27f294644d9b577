// Stand-in for Minecraft 1.21.1's Level: only the members this mod calls.
package net.minecraft.world.level;

public abstract class Level {
    public abstract boolean isClientSide();
}
