package dice.ava.status;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.network.c2s.PlayerActionMessage;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The client's state of a held melee weapon: it is drawn, then the left button makes a light attack
 * and the right a heavy one, one at a time. The light attack strikes at once, the heavy one when the
 * swing comes down (HEAVY_HIT_TICK); the server strikes on the client's word (AVAMeleeItem.attack).
 */
public class MeleeStatusManager extends AVAItemStatusManager<AVAMeleeItem> {
    public static final MeleeStatusManager INSTANCE = new MeleeStatusManager();
    public static final int DRAW_TIME = 12, ATTACK_LIGHT_TIME = 10, ATTACK_HEAVY_TIME = 20, HEAVY_HIT_TICK = 7;

    @Override
    public boolean isRightItem(Item item) {
        return item instanceof AVAMeleeItem;
    }

    /**
     * The stack's draw and attack timers, which show the other players' weapons, count down while
     * it is selected and are zeroed when it is not.
     */
    @Override
    public void tickItem(AVAMeleeItem item, Entity entity, ItemStack stack, Level world, int slot, boolean selected) {
        super.tickItem(item, entity, stack, world, slot, selected);
        if (!selected) {
            stack.remove(AVADataComponents.TAG_ITEM_DRAW);
            stack.remove(AVADataComponents.TAG_ITEM_ATTACK_LIGHT);
            stack.remove(AVADataComponents.TAG_ITEM_ATTACK_HEAVY);
        } else {
            countDown(stack, AVADataComponents.TAG_ITEM_DRAW);
            countDown(stack, AVADataComponents.TAG_ITEM_ATTACK_LIGHT);
            countDown(stack, AVADataComponents.TAG_ITEM_ATTACK_HEAVY);
        }
    }

    @Override
    protected void tick(Player player, AVAMeleeItem item, ItemStack stack) {
        if (isActive(MeleeStatus.DRAW))
            playSound(player, item.drawSound, progress);
        else if (isActive(MeleeStatus.ATTACK_LIGHT))
            playSound(player, item.attackLightSound, progress);
        else if (isActive(MeleeStatus.ATTACK_HEAVY)) {
            playSound(player, item.attackHeavySound, progress);
            if (progress == HEAVY_HIT_TICK)
                PlayerActionMessage.melee(true);
        }
        super.tick(player, item, stack);
        // A newly held weapon is drawn first.
        if (!matchesID(stack, id)) {
            clear(player);
            id = getID(stack);
            start(player, item, stack, MeleeStatus.DRAW, DRAW_TIME);
            PlayerActionMessage.statusDraw();
        }
    }

    /**
     * Starts the attack when nothing else is going on; the light one strikes at once.
     */
    public boolean tryAttack(Player player, AVAMeleeItem item, ItemStack stack, boolean heavy) {
        if (!matchesID(stack, id) || status != null)
            return false;
        start(player, item, stack, heavy ? MeleeStatus.ATTACK_HEAVY : MeleeStatus.ATTACK_LIGHT, heavy ? ATTACK_HEAVY_TIME : ATTACK_LIGHT_TIME);
        if (!heavy)
            PlayerActionMessage.melee(false);
        return true;
    }

    /**
     * The ticks the status has run on the stack, 0 when it is not this manager's stack or the
     * status is not running.
     */
    public int getProgressFor(ItemStack stack, MeleeStatus status) {
        return matchesID(stack, id) && isActive(status) ? progress : 0;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected Input<?, ?> createInputManager() {
        return new Input<AVAMeleeItem, MeleeStatusManager>(this) {
            @Override
            public boolean onLeftClick(Player player, AVAMeleeItem item, ItemStack stack) {
                return manager.tryAttack(player, item, stack, false);
            }

            @Override
            public boolean onRightClick(Player player, AVAMeleeItem item, ItemStack stack) {
                return manager.tryAttack(player, item, stack, true);
            }
        };
    }

    /**
     * IDLE and RUN are no running status: they name the model's idle and run poses.
     */
    public enum MeleeStatus implements IStatus {
        IDLE, RUN, DRAW, ATTACK_LIGHT, ATTACK_HEAVY
    }
}
