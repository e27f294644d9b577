// Stand-in for NeoForge 21.1's RegisterClientReloadListenersEvent: posted once on the mod bus for the mods to add listeners to the client's resource reloads.
package net.neoforged.neoforge.client.event;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.neoforged.bus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    private final ReloadableResourceManager resourceManager;

    public RegisterClientReloadListenersEvent(ReloadableResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    public void registerReloadListener(PreparableReloadListener listener) {
        resourceManager.registerReloadListener(listener);
    }
}
