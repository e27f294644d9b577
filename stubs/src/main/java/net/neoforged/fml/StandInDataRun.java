// Stand-in for the game's data run: starts the mod, posts its GatherDataEvent.Client and writes what the providers make.
package net.neoforged.fml;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import java.nio.file.Path;

public final class StandInDataRun {
    private StandInDataRun() {
    }

    /** Writes the data under the folder given as the first argument (generated/ without one): data/ and assets/ as in a pack. */
    public static void main(String[] args) throws ReflectiveOperationException {
        Path output = Path.of(args.length > 0 ? args[0] : "generated");
        DatagenModLoader.begin();
        IEventBus modBus = BusBuilder.builder().build();
        StandInLauncher.constructMod(modBus);
        GatherDataEvent.Client event = modBus.post(new GatherDataEvent.Client(new PackOutput(output)));
        for (DataProvider provider : event.getProviders())
            provider.run(CachedOutput.NO_CACHE).join();
        System.out.println("Data run: " + event.getProviders().size() + " providers wrote into " + output.toAbsolutePath());
    }
}
