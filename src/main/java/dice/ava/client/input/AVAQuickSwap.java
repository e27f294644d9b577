/*
 * Makes the quick swap key return to the previously held weapon: by equipment category in
 * competitive mode, otherwise by hotbar slot. Each client tick first handles a press, then records
 * what is held now. The static fields thus keep a two-step history, in which the swap target is
 * the value held before the latest change.
 */
package dice.ava.client.input;

import api.dice.game.client.ClientGameUtil;

import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.game.competitive.CompetitiveInventory;
import dice.ava.game.player.AVAEquipmentSlot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Quick swap handler.
 */
public class AVAQuickSwap {

    /**
     * Last selected hotbar slot - generic mode
     */
    private static int LAST_SELECTED = -1;
    /**
     * The quick swap slot - generic mode
     */
    private static int QUICK_SWAP_INDEX = -1;

    /**
     * The last used category.
     */
    private static AVAEquipmentSlot LAST_SELECTED_CATEGORY = AVAEquipmentSlot.PRIMARY;
    /**
     * The quick swap category.
     */
    private static AVAEquipmentSlot QUICK_SWAP_CATEGORY = AVAEquipmentSlot.PRIMARY;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        final Minecraft minecraft = Minecraft.getInstance();
        final LocalPlayer player = minecraft.player;
        final ClientLevel world = minecraft.level;
        if (world != null && player != null && player.isAlive() && ClientGameUtil.isFocused()) {
            final ItemStack stack = player.getMainHandItem();
            if (AVAClientConfig.ENABLE_QUICK_SWAP_HOTKEY.get()) {
                /* Quick swap key mapping */
                if (AVAClientInput.QUICK_SWAP.justPressed()) {
                    if (AVAServerConfig.isCompetitiveModeActivated()) {
                        CompetitiveInventory.updateChoice(player.getInventory(), QUICK_SWAP_CATEGORY.getIndex());
                    } else if (QUICK_SWAP_INDEX != -1) {
                        player.getInventory().selected = QUICK_SWAP_INDEX;
                    }
                }
            }
            /* Last selected slot setter */
            if (AVAServerConfig.isCompetitiveModeActivated()) {
                // Uses the stack read before the swap above, so in competitive mode a swap is
                // recorded on the next tick. Items with no category leave both fields unchanged.
                // Both fields start as PRIMARY, so a press before any change chooses PRIMARY.
                final AVAEquipmentSlot cat = AVAEquipmentSlot.fromItem(stack.getItem());
                if (cat != null && cat != LAST_SELECTED_CATEGORY) {
                    QUICK_SWAP_CATEGORY = LAST_SELECTED_CATEGORY;
                    LAST_SELECTED_CATEGORY = cat;
                }
            } else {
                final int selected = player.getInventory().selected;
                if (selected != LAST_SELECTED) {
                    // Example: the first tick stores -1 as the target, so a press does nothing
                    // until the slot changes. Moving from slot 0 to slot 2 gives QUICK_SWAP_INDEX
                    // 0 and LAST_SELECTED 2. A press then selects slot 0, and this same tick sees
                    // 0 ≠ 2 and stores 2 as the target, so presses toggle between the two slots.
                    QUICK_SWAP_INDEX = LAST_SELECTED;
                    LAST_SELECTED = selected;
                }
            }
        }
    }
}
