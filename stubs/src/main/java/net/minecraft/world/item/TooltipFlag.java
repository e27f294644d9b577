// Stand-in for Minecraft 1.21.1's TooltipFlag: whether a tooltip shows its advanced lines.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
