// Stand-in for NeoForge 21.1's DatagenModLoader: the host never runs data generation.
package net.neoforged.neoforge.data.loading;

public class DatagenModLoader {
    public static boolean isRunningDataGen() {
        return false;
    }
}
