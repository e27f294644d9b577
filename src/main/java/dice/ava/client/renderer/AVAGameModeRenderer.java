/*
 * Reads the running mode from the cross-world scoreboard manager each frame and draws its clock
 * centred at the top. A mode that is a ScoredTeamMode also gets team A's name and score left of
 * centre and team B's score and name right of it. Nothing is drawn while no mode runs.
 */
package dice.ava.client.renderer;

import api.dice.game.client.render.ColourProvider;

import dice.ava.data_attachment.AVACrossWorldData;
import dice.ava.game.mode.AVAGameMode;
import dice.ava.game.mode.ScoredTeamMode;
import dice.ava.game.scoreboard.AVAScoreboardTimer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The running game mode's HUD at the top middle: the time left and, for a mode that scores, each
 * team's score.
 */
public class AVAGameModeRenderer {
    public static void renderHUD(Minecraft minecraft, Level world, Player player, Font font, GuiGraphics graphics, int screenWidth, int screenHeight, float partialTicks) {
        AVAGameMode mode = AVACrossWorldData.getInstance().scoreboardManager.getGamemode();
        if (mode == null)
            return;
        int white = ColourProvider.WHITE.rgba();
        AVAScoreboardTimer timer = mode.getTimer();
        // -1 stands for "no timer", so a mode without one draws no clock.
        int seconds = timer == null ? -1 : timer.getSecondsLeft(world);
        // Minutes and zero-padded seconds: 125 seconds reads as 2:05.
        if (seconds >= 0)
            graphics.drawCenteredString(font, String.format("%d:%02d", seconds / 60, seconds % 60), screenWidth / 2, 5, white);
        if (mode instanceof ScoredTeamMode scored) {
            AVAGameMode.GameScoreboard teams = mode.getScoreboard();
            // Name before score on the left, score before name on the right, so both scores face
            // the clock between them.
            graphics.drawString(font, teams.teamA + " " + scored.getScore(teams.teamA), screenWidth / 2 - 60, 5, white);
            graphics.drawString(font, scored.getScore(teams.teamB) + " " + teams.teamB, screenWidth / 2 + 30, 5, white);
        }
    }
}
