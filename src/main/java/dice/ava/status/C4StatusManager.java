package dice.ava.status;

import api.dice.game.common.item.ItemStatusManager;

import net.minecraft.world.item.Item;

/**
 * The state of setting C4. No item uses it yet, so no status ever starts and isActive is false.
 */
public class C4StatusManager extends ItemStatusManager<Item> {
    public static final C4StatusManager INSTANCE = new C4StatusManager();

    @Override
    public boolean isRightItem(Item item) {
        return false;
    }

    @Override
    protected Input<?, ?> createInputManager() {
        return new Input<Item, C4StatusManager>(this) {
        };
    }

    public enum C4Status implements IStatus {
        SET
    }
}
