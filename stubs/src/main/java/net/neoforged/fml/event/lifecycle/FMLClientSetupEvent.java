// Stand-in for NeoForge 21.1's FMLClientSetupEvent: posted once on the mod bus on the client after the registration events; work enqueued runs after the mods' handlers.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    /** Defers the work until every mod has handled the event, as the game runs it on the main thread. */
    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        return CompletableFuture.runAsync(runnable, work::add);
    }

    /** The launcher runs the enqueued work, in order, once the event has been posted. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
