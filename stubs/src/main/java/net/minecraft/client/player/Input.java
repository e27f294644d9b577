// Stand-in for Minecraft 1.21.1's Input: the movement the local player's keys ask for this tick.
package net.minecraft.client.player;

import net.minecraft.client.Options;

public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean jumping;
    public boolean shiftKeyDown;

    /** Reads the movement keys: forward and left are 1 when held, -1 for back and right. */
    public void tick(Options options) {
        forwardImpulse = (options.keyUp.isDown() ? 1 : 0) - (options.keyDown.isDown() ? 1 : 0);
        leftImpulse = (options.keyLeft.isDown() ? 1 : 0) - (options.keyRight.isDown() ? 1 : 0);
        jumping = options.keyJump.isDown();
        shiftKeyDown = options.keyShift.isDown();
    }
}
