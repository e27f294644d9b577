/*
 * Exposes a player's whole inventory as recipe input, so a recipe can search every slot and can
 * write changed stacks straight back into those slots. The creative flag is read once from the
 * player's instant-build ability when of builds the input, and it is not refreshed afterwards.
 */
package api.dice.game.common.recipe;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.wrapper.PlayerInvWrapper;
import net.neoforged.neoforge.items.wrapper.RecipeWrapper;

public class ModPlayerRecipeInput extends RecipeWrapper {
    public static ModPlayerRecipeInput of(Player player) {
        return new ModPlayerRecipeInput(new PlayerInvWrapper(player.getInventory()), player.getAbilities().instabuild);
    }

    private final PlayerInvWrapper playerInv;

    private final boolean isCreative;

    private ModPlayerRecipeInput(PlayerInvWrapper inv, boolean isCreative) {
        super(inv);
        this.playerInv = inv;
        this.isCreative = isCreative;
    }

    public void setItem(int i, ItemStack stack) {
        playerInv.setStackInSlot(i, stack);
    }

    public boolean isCreative() {
        return isCreative;
    }
}
