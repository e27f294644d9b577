package dice.ava.status;

import dice.ava.item.projectile.ThrowableItem;
import dice.ava.network.c2s.PlayerActionMessage;
import dice.ava.sound.AVASoundTracks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The client's state of a held throwable: it is drawn, a click pulls the pin, and then the
 * throwable leaves the hand (left click: thrown at full power, right click: tossed from sight at
 * 75%), which the server does on the client's word.
 */
public class ProjectileStatusManager extends AVAItemStatusManager<ThrowableItem> {
    public static final ProjectileStatusManager INSTANCE = new ProjectileStatusManager();
    private static final int DRAW_TIME = 10, PIN_OFF_TIME = 12, THROW_TIME = 6;
    /**
     * Whether the pin being pulled is for a toss rather than a throw.
     */
    private boolean toss;

    @Override
    public boolean isRightItem(Item item) {
        return item instanceof ThrowableItem;
    }

    @Override
    protected void tick(Player player, ThrowableItem item, ItemStack stack) {
        if (isActive(ProjectileStatus.PIN_OFF))
            playSound(player, AVASoundTracks.PIN_OFF, progress);
        super.tick(player, item, stack);
        // A newly held throwable is drawn first.
        if (!matchesID(stack, id)) {
            clear(player);
            id = getID(stack);
            start(player, item, stack, ProjectileStatus.DRAW, DRAW_TIME);
        }
    }

    @Override
    protected Runnable onComplete(Player player, ThrowableItem item, ItemStack stack) {
        if (status != ProjectileStatus.PIN_OFF)
            return null;
        PlayerActionMessage.toss(toss);
        return () -> start(player, item, stack, toss ? ProjectileStatus.TOSS : ProjectileStatus.THROW, THROW_TIME);
    }

    /**
     * Pulls the pin when nothing else is going on.
     */
    public boolean tryPinOff(Player player, ThrowableItem item, ItemStack stack, boolean toss) {
        if (!matchesID(stack, id) || status != null)
            return false;
        this.toss = toss;
        start(player, item, stack, ProjectileStatus.PIN_OFF, PIN_OFF_TIME);
        return true;
    }

    @Override
    protected Input<?, ?> createInputManager() {
        return new Input<ThrowableItem, ProjectileStatusManager>(this) {
            @Override
            public boolean onLeftClick(Player player, ThrowableItem item, ItemStack stack) {
                return manager.tryPinOff(player, item, stack, false);
            }

            @Override
            public boolean onRightClick(Player player, ThrowableItem item, ItemStack stack) {
                return manager.tryPinOff(player, item, stack, true);
            }
        };
    }

    public enum ProjectileStatus implements IStatus {
        DRAW, PIN_OFF, THROW, TOSS
    }
}
