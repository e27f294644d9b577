/*
 * A block that shows a client-side mastery screen for the gun in the player's main hand. On the
 * logical client it first checks the server config flag, then whether the held item is an
 * AVAGunItem. It then defers either MasteryGUI or MasteryLockGUI, depending on whether mastery is
 * unlocked, or sends a chat message instead. No block entity or server-side state is involved.
 */
package dice.ava.block.table;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.gui.block.MasteryGUI;
import dice.ava.client.gui.block.MasteryLockGUI;
import dice.ava.config.AVAServerConfig;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLLoader;

public class MasteryTable extends Block {

    public MasteryTable(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult ray) {
        // This branch runs only on the logical client of a client installation. On the server the
        // method just returns SUCCESS.
        if (FMLLoader.getDist().isClient() && world.isClientSide()) {
            // When mastery is disabled the client sends the message and fails.
            if (AVAServerConfig.DISABLE_MASTERY_SYSTEM.get()) {
                player.sendSystemMessage(Component.translatable("ava.chat.mastery_disabled"));
                return InteractionResult.FAIL;
            }

            if (world.isClientSide()) {
                var stack = player.getMainHandItem();
                // The only requirement is that the main-hand item is an AVAGunItem. The off hand
                // is not checked.
                if (stack.getItem() instanceof AVAGunItem) {
                    // The unlocked flag from GunMasteryManager chooses which of the two screens
                    // openScreen builds.
                    this.openScreen(GunMasteryManager.ofUnsafe(stack).hasMasteryUnlocked(), stack);
                } else {
                    // For a non-gun item the player gets a message only, and the method still
                    // returns SUCCESS.
                    player.sendSystemMessage(Component.translatable("ava.chat.not_holding_gun"));
                }
            }
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * OnlyIn keeps this method and its GUI references off the dedicated server, so it is called
     * only behind the client dist check.
     */
    @OnlyIn(Dist.CLIENT)
    private void openScreen(boolean unlocked, ItemStack mainHandItem) {
        // The screen is handed to AVAClientGameHandler as a deferred screen instead of being
        // opened here. Both screens receive the held stack.
        AVAClientGameHandler.setDeferredScreen(unlocked ? new MasteryGUI(mainHandItem) : new MasteryLockGUI(mainHandItem));
    }

}
