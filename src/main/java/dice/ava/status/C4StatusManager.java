package dice.ava.status;

import dice.ava.item.tool.C4Item;
import dice.ava.network.c2s.PlayerActionMessage;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAGameUtil;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The client's state of a held C4: a left click while standing on a bomb site sets it for
 * SET_TIME ticks, in which the player cannot move (AVAClientInput); then the client asks the server
 * to plant it. Putting the C4 away stops the setting.
 */
public class C4StatusManager extends AVAItemStatusManager<C4Item> {
    public static final C4StatusManager INSTANCE = new C4StatusManager();
    private static final int SET_TIME = 60;

    @Override
    public boolean isRightItem(Item item) {
        return item instanceof C4Item;
    }

    @Override
    protected void tick(Player player, C4Item item, ItemStack stack) {
        if (isActive(C4Status.SET) && progress % 10 == 0)
            player.playSound(AVASounds.C4_BUTTON_HIT.get(), 1, 1);
        super.tick(player, item, stack);
        if (id == null) {
            id = getID(stack);
            player.playSound(AVASounds.C4_DRAW.get(), 1, 1);
        }
    }

    @Override
    protected Runnable onComplete(Player player, C4Item item, ItemStack stack) {
        if (status == C4Status.SET)
            PlayerActionMessage.plant();
        return null;
    }

    /**
     * Starts setting the held C4 when nothing else is going on and the player is on a site.
     */
    public boolean trySet(Player player, C4Item item, ItemStack stack) {
        if (!matchesID(stack, id) || status != null || !AVAGameUtil.isOnSite(player))
            return false;
        start(player, item, stack, C4Status.SET, SET_TIME);
        player.playSound(AVASounds.C4_LEVER_UP.get(), 1, 1);
        return true;
    }

    @Override
    protected Input<?, ?> createInputManager() {
        return new Input<C4Item, C4StatusManager>(this) {
            @Override
            public boolean onLeftClick(Player player, C4Item item, ItemStack stack) {
                return manager.trySet(player, item, stack);
            }
        };
    }

    public enum C4Status implements IStatus {
        SET
    }
}
