// Stand-in for NeoForge 21.1's CalculatePlayerTurnEvent: lets mods change the mouse sensitivity the player is turned with.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public class CalculatePlayerTurnEvent extends Event {
    private double mouseSensitivity;

    public CalculatePlayerTurnEvent(double mouseSensitivity) {
        this.mouseSensitivity = mouseSensitivity;
    }

    public double getMouseSensitivity() {
        return mouseSensitivity;
    }

    public void setMouseSensitivity(double mouseSensitivity) {
        this.mouseSensitivity = mouseSensitivity;
    }
}
