/*
 * Opens this mod's block screens on the client when the player uses the main hand on a screen
 * block, mastery table or preset table. Checks run in a fixed order: use phase and side, then the
 * player, then the block type, and only then is the use cancelled and a screen chosen. Each screen
 * is handed to AVAClientGameHandler as a deferred screen instead of being opened during the event.
 * The mastery table may send a chat line instead of opening a screen.
 */
package dice.ava.event;

import dice.ava.block.base.AVAScreenBlock;
import dice.ava.block.table.MasteryTable;
import dice.ava.block.table.PresetTable;
import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.gui.block.BuildersGUI;
import dice.ava.client.gui.block.GunCraftingGUI;
import dice.ava.client.gui.block.MasteryGUI;
import dice.ava.client.gui.block.MasteryLockGUI;
import dice.ava.client.gui.block.PresetGUI;
import dice.ava.config.AVAServerConfig;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

public final class ClientInteractionEventBus {
    private ClientInteractionEventBus() {}

    /**
     * Runs at lowest priority, after the other listeners for the same use.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void openBlockScreen(UseItemOnBlockEvent event) {
        // Only the block phase on the client with the main hand gets through, so a single click
        // cannot open the screen twice through the off hand.
        if (!((event.getUsePhase() == UseItemOnBlockEvent.UsePhase.BLOCK)
                && event.getLevel().isClientSide()
                && event.getHand() == InteractionHand.MAIN_HAND)) return;
        Player player = event.getPlayer();
        if (player == null) return;

        Block block = event.getLevel().getBlockState(event.getPos()).getBlock();
        // The block's own use on the client opens the same screen or sends the same line: once is
        // enough.
        if (block instanceof AVAScreenBlock || block instanceof MasteryTable || block instanceof PresetTable)
            event.cancelWithResult(ItemInteractionResult.SUCCESS);
        // The use has already been cancelled at this point, so it counts as handled even when no
        // screen opens below.
        if (block instanceof AVAScreenBlock screenBlock) {
            // The switch has no default: a screen type other than these two opens nothing,
            // although the use is still cancelled.
            switch (screenBlock.getScreenType()) {
                case AVAScreenBlock.BUILDERS -> AVAClientGameHandler.setDeferredScreen(new BuildersGUI(player));
                case AVAScreenBlock.GUN_CRAFTING -> AVAClientGameHandler.setDeferredScreen(new GunCraftingGUI(player));
            }
        }else if (block instanceof MasteryTable) {

            // With mastery turned off in the config, the player gets a chat line and no screen.
            if (AVAServerConfig.DISABLE_MASTERY_SYSTEM.get()) {
                player.sendSystemMessage(Component.translatable("ava.chat.mastery_disabled"));
                return;
            }

            ItemStack stack = player.getMainHandItem();

            // Mastery screens need the gun in the main hand, since that stack is the one they are
            // built from.
            if (!(stack.getItem() instanceof AVAGunItem)) {
                player.sendSystemMessage(Component.translatable("ava.chat.not_holding_gun"));
                return;
            }

            // The locked screen is chosen when the held gun's mastery is not unlocked; both
            // screens get the same stack.
            AVAClientGameHandler.setDeferredScreen(GunMasteryManager.ofUnsafe(stack).hasMasteryUnlocked()
                    ? new MasteryGUI(stack)
                    : new MasteryLockGUI(stack));
        } else if (block instanceof PresetTable) {
            AVAClientGameHandler.setDeferredScreen(new PresetGUI());
        }
    }
}
