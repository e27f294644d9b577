// Stand-in for Minecraft 1.21.1's SoundType: only the members this mod calls.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType EMPTY = new SoundType();
    public static final SoundType STONE = new SoundType();
}
