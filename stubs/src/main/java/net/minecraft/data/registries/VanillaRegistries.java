// Stand-in for Minecraft 1.21.1's VanillaRegistries: only the members this mod calls.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;

public class VanillaRegistries {
    public static HolderLookup.Provider createLookup() {
        return RegistryAccess.EMPTY;
    }
}
