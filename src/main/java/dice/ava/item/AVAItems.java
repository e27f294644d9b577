package dice.ava.item;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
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

    static {
        // Every block of the mod has its item, under the block's name.
        AVABlocks.BLOCKS.getEntries().forEach(ITEMS::registerSimpleBlockItem);
        AVABuildingBlocks.BLOCKS.getEntries().forEach(ITEMS::registerSimpleBlockItem);
    }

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
