package api.dice.game.client;

import net.minecraft.client.Minecraft;

public class ClientGameUtil {

    /**
     * Whether the player plays: the game window has the focus and no screen is open over the game.
     */
    public static boolean isFocused() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.isWindowActive() && minecraft.screen == null;
    }
}
