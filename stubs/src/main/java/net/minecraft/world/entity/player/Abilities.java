// Stand-in for Minecraft 1.21.1's Abilities: only the members this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Blocks break at once and items are not used up, as in creative mode. */
    public boolean instabuild;
}
