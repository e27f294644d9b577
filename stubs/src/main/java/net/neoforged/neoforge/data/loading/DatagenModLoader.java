// Stand-in for NeoForge 21.1's DatagenModLoader: whether this run is the data run.
package net.neoforged.neoforge.data.loading;

public class DatagenModLoader {
    private static boolean runningDataGen;

    /** Marks this run as the data run. */
    public static void begin() {
        runningDataGen = true;
    }

    public static boolean isRunningDataGen() {
        return runningDataGen;
    }
}
