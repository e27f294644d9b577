/*
 * Queues a GUI when the block is used with an empty hand. The GUI is chosen by the screen-type
 * string given at construction, which never changes afterwards. useWithoutItem checks the side and
 * calls openScreen. openScreen does not open the screen itself; it hands a new screen to
 * AVAClientGameHandler as a deferred screen.
 */
package dice.ava.block.base;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.gui.block.BuildersGUI;
import dice.ava.client.gui.block.GunCraftingGUI;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLLoader;

public class AVAScreenBlock extends Block {

    /**
     * These are the two keys openScreen recognises; any other string makes a block that still
     * returns SUCCESS on use but opens nothing.
     */
    public static final String BUILDERS = "builders";
    public static final String GUN_CRAFTING = "gun_crafting";

    private final String screenType;

    public AVAScreenBlock(Properties properties, String screenType) {
        super(properties);
        this.screenType = screenType;
    }

    public String getScreenType() {
        return this.screenType;
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult ray) {
        // The screen classes are client-only, so the call is gated on the physical distribution and
        // the logical client; SUCCESS is returned on every side either way.
        if (FMLLoader.getDist().isClient() && world.isClientSide()) {
            openScreen(player);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * The GUI class references live in this separate client-only method so they only run behind
     * the side check in useWithoutItem, and each call builds a fresh screen for the given player.
     */
    @OnlyIn(Dist.CLIENT)
    private void openScreen(Player player) {
        // screenType must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (this.screenType) {
            case BUILDERS:
                AVAClientGameHandler.setDeferredScreen(new BuildersGUI(player));
                break;
            case GUN_CRAFTING:
                AVAClientGameHandler.setDeferredScreen(new GunCraftingGUI(player));
                break;
            default:
                break;
        }
    }
}
