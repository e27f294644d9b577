// Stand-in for Minecraft 1.21.1's ReloadableResourceManager: the client's resources (the class path) and the listeners a reload runs, in the order they were added.
package net.minecraft.server.packs.resources;

import java.util.ArrayList;
import java.util.List;

public class ReloadableResourceManager implements ResourceManager {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void registerReloadListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /** Runs each listener. */
    public void reload() {
        for (PreparableReloadListener listener : List.copyOf(listeners))
            if (listener instanceof ResourceManagerReloadListener simple)
                simple.onResourceManagerReload(this);
    }
}
