package dice.ava.client.overlay;

import net.minecraft.client.Minecraft;

/**
 * State of the HUD's indicators.
 */
public class HUDIndicators {

    public static class Hurt {
        /**
         * The client game time of the player's last hurt; -1 before any.
         */
        public static long lastHurtTime = -1;

        public static void onHurt() {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level != null)
                lastHurtTime = minecraft.level.getGameTime();
        }
    }
}
