package api.dice.game.client;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;

public class ClientGameUtil {

    /**
     * Whether the player plays: the game window has the focus and no screen is open over the game.
     */
    public static boolean isFocused() {
        Minecraft minecraft = Minecraft.getInstance();
        return minecraft.isWindowActive() && minecraft.screen == null;
    }

    /**
     * The client's player list entry of the player, if the client knows it.
     */
    public static Optional<PlayerInfo> getPlayerInfo(UUID uuid) {
        LocalPlayer player = Minecraft.getInstance().player;
        return player == null ? Optional.empty() : Optional.ofNullable(player.connection.getPlayerInfo(uuid));
    }
}
