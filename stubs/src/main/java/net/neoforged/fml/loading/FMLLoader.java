// Stand-in for NeoForge 21.1's FMLLoader: only the physical side the game runs as.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {
    public static Dist getDist() {
        return FMLEnvironment.dist;
    }
}
