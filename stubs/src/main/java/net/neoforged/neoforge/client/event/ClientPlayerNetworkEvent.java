// Stand-in for NeoForge 21.1's ClientPlayerNetworkEvent: posted on the game bus when the client's player connects to or leaves a server.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** The client leaves the server. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
