/*
 * A HUD layer that reads the client player on each draw and draws nothing when there is none, it
 * is dead or competitive mode is off. Health and armour sit 20 px above the bottom edge at x 10
 * and x 50, and the held gun's rounds sit right-aligned.
 */
package dice.ava.game.competitive;

import api.dice.game.client.render.ColourProvider;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.gun.AVAGunItem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * The competitive HUD: in competitive mode, the player's health and armour at the bottom left and
 * the rounds in the held gun at the bottom right.
 */
public class CompetitiveUI {
    /**
     * The game's layers a scope's view hides.
     */
    public static final List<ResourceLocation> TO_HIDE_VANILLA_GUI_ELEMENTS = List.of(VanillaGuiLayers.CROSSHAIR, VanillaGuiLayers.HOTBAR, VanillaGuiLayers.PLAYER_HEALTH);

    public static final LayeredDraw.Layer COMPETITIVE_UI = (graphics, timer) -> {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        if (player == null || !player.isAlive() || !AVAServerConfig.isCompetitiveModeActivated())
            return;
        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int screenHeight = minecraft.getWindow().getGuiScaledHeight();
        int white = ColourProvider.WHITE.rgba();
        // Rounded up, so 19.2 health shows 20 and a sliver of health never shows 0.
        graphics.drawString(minecraft.font, Component.literal(String.valueOf((int) Math.ceil(player.getHealth()))), 10, screenHeight - 20, white, true);
        // The cast truncates: an armour value of 7.9 shows 7.
        graphics.drawString(minecraft.font, Component.literal(String.valueOf((int) AVAPlayerData.player(player).getArmourValue())), 50, screenHeight - 20, white, true);
        ItemStack stack = player.getMainHandItem();
        if (stack.getItem() instanceof AVAGunItem) {
            // A gun stack with no ammo component shows 0.
            String ammo = String.valueOf(stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0));
            // Right-aligned 10 px from the edge: on a 320 px wide screen, text 12 px wide starts
            // at x 298.
            graphics.drawString(minecraft.font, Component.literal(ammo), screenWidth - 10 - minecraft.font.width(ammo), screenHeight - 20, white, true);
        }
    };
}
