package dice.ava.status;

import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.item.tool.BinocularItem;
import dice.ava.network.c2s.PlayerActionMessage;
import dice.ava.sound.AVASoundTracks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The client's state of the held binocular: a right click aims through it (or stops aiming), and a
 * left click while aiming marks what it sees, then the binocular rests for 200 ticks.
 */
public class BinocularStatusManager extends AVAItemStatusManager<BinocularItem> {
    public static final BinocularStatusManager INSTANCE = new BinocularStatusManager();
    /**
     * Ticks until the binocular can mark again, 0 to 200.
     */
    public float fireInterval = 0;

    @Override
    public boolean isRightItem(Item item) {
        return item instanceof BinocularItem;
    }

    /**
     * Follows the held binocular from its first tick in hand.
     */
    @Override
    protected void tick(Player player, BinocularItem item, ItemStack stack) {
        if (id == null)
            id = getID(stack);
        super.tick(player, item, stack);
        if (fireInterval > 0)
            fireInterval--;
    }

    @Override
    protected Runnable onComplete(Player player, BinocularItem item, ItemStack stack) {
        if (status == BinocularStatus.ADS_IN)
            AVAPlayerData.player(player).setIsADS(player.level(), true);
        return null;
    }

    /**
     * Marks through the binocular on the client and asks the server to do the same.
     */
    public boolean tryFire(Player player, BinocularItem item, ItemStack stack) {
        if (status != null || fireInterval > 0 || !item.firable(player, stack))
            return false;
        PlayerActionMessage.fire();
        item.fire(player.level(), player, stack);
        fireInterval = 200;
        return true;
    }

    public enum BinocularStatus implements IStatus {
        ADS_IN
    }

    @Override
    protected Input<?, ?> createInputManager() {
        return new Input<BinocularItem, BinocularStatusManager>(this) {
            @Override
            public boolean onLeftClick(Player player, BinocularItem item, ItemStack stack) {
                return tryFire(player, item, stack);
            }

            /**
             * Aims in over 5 ticks, or stops aiming at once.
             */
            @Override
            public boolean onRightClick(Player player, BinocularItem item, ItemStack stack) {
                if (status != null)
                    return false;
                if (isADS(player))
                    AVAPlayerData.player(player).setIsADS(player.level(), false);
                else
                    start(player, item, stack, BinocularStatus.ADS_IN, 5);
                playSound(player, AVASoundTracks.AIM);
                return true;
            }
        };
    }
}
