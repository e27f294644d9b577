/*
 * Lets the three preset mappings declared in AVAClientInput pick competitive presets 0, 1 and 2 on
 * each client tick. It acts only for a living player in a loaded level while the window is focused
 * and the preset hotkey config is on. The HUD preset indicator is told once per tick in which any
 * preset key was used.
 */
package dice.ava.client.input;

import api.dice.game.client.ClientGameUtil;

import dice.ava.client.overlay.HUDIndicators;
import dice.ava.config.AVAClientConfig;
import dice.ava.game.competitive.CompetitiveModeClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-side handler for the competitive inventory.
 */
public class AVACompetitiveInventory {
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        final Minecraft minecraft = Minecraft.getInstance();
        final LocalPlayer player = minecraft.player;
        final ClientLevel world = minecraft.level;
        if ((player == null) || !player.isAlive() || world == null || !ClientGameUtil.isFocused()) {
            return;
        }
        if (AVAClientConfig.ENABLE_PRESET_HOTKEY.get()) {
            // Set by any click, so several presses in one tick still notify the HUD only once.
            // When several keys are pressed in one tick, the choosePreset calls run in the order
            // 0, 1, 2.
            boolean toUpdate = false;
            while (AVAClientInput.PRESET_F1.consumeClick()) {
                toUpdate = true;
                CompetitiveModeClient.choosePreset(0);
            }
            while (AVAClientInput.PRESET_F2.consumeClick()) {
                toUpdate = true;
                CompetitiveModeClient.choosePreset(1);
            }
            while (AVAClientInput.PRESET_F3.consumeClick()) {
                toUpdate = true;
                CompetitiveModeClient.choosePreset(2);
            }
            if (toUpdate) {
                HUDIndicators.Preset.onPresetUpdate();
            }
        }
    }
}
