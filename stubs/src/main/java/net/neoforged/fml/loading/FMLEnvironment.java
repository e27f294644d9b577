// Stand-in for NeoForge 21.1's FMLEnvironment: the stand-in launcher is a client, with its integrated server.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
