// Stand-in for Minecraft 1.21.1's HolderLookup: the registries that saving and loading may look into.
package net.minecraft.core;

public interface HolderLookup<T> {
    /** The stand-in's registries are global, so a provider carries nothing. */
    interface Provider {
    }
}
