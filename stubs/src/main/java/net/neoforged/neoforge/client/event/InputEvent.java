// Stand-in for NeoForge 21.1's InputEvent: input from the game window.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class InputEvent extends Event {
    /** A mouse button pressed or released. */
    public abstract static class MouseButton extends InputEvent {
        private final int button;
        private final int action;

        protected MouseButton(int button, int action) {
            this.button = button;
            this.action = action;
        }

        /** The GLFW button number: 0 left, 1 right, 2 middle. */
        public int getButton() {
            return button;
        }

        /** GLFW_PRESS (1) or GLFW_RELEASE (0). */
        public int getAction() {
            return action;
        }

        /** Posted before the game handles the button; cancelled, the game does not see it. */
        public static class Pre extends MouseButton implements ICancellableEvent {
            public Pre(int button, int action) {
                super(button, action);
            }
        }
    }
}
