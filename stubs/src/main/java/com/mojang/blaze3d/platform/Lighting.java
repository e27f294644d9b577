// Stand-in for Minecraft 1.21.1's Lighting: the item lighting setups; the stand-in draws nothing, so it keeps nothing.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void setupForFlatItems() {
    }

    public static void setupFor3DItems() {
    }
}
