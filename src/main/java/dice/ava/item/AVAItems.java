package dice.ava.item;

import dice.ava.block.AVABlocks;
import dice.ava.item.gun.AVAGunItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items.
 */
public class AVAItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ava");

    /**
     * Strips the paint off a painted gun.
     */
    public static final DeferredItem<Item> ACETONE_SOLUTION = ITEMS.register("acetone_solution", () -> new Item(new Item.Properties()));

    public static final DeferredItem<?> REPAIRABLE_FLOWER_POT = ITEMS.registerSimpleBlockItem(AVABlocks.REPAIRABLE_FLOWER_POT);

    /**
     * Every registered gun, painted ones included, in registration order.
     */
    public static List<AVAGunItem> getAllGuns() {
        List<AVAGunItem> guns = new ArrayList<>();
        for (DeferredHolder<Item, ? extends Item> item : ITEMS.getEntries())
            if (item.get() instanceof AVAGunItem gun)
                guns.add(gun);
        return guns;
    }
}
