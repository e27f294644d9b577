/*
 * Registers creative tabs and keeps, for each, the list its contents and icon are read from.
 * create makes a tab with an empty list and tab appends to it, so a list can grow after its tab is
 * registered.
 */
package dice.ava.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's creative tabs. Items put themselves into a tab with tab, usually as they are made,
 * and each tab lists its items in that order.
 */
public class AVAItemGroups {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ava");

    /**
     * Declared above AVA_ACCESSORIES because create writes into it while the class initialises;
     * declared below, it would still be null then.
     */
    private static final Map<DeferredHolder<CreativeModeTab, CreativeModeTab>, List<Supplier<? extends ItemLike>>> ITEMS = new HashMap<>();

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> AVA_ACCESSORIES = create("ava_accessories");

    private static DeferredHolder<CreativeModeTab, CreativeModeTab> create(String name) {
        List<Supplier<? extends ItemLike>> items = new ArrayList<>();
        // Both lambdas read the list only when the tab is built or shown, so items added later
        // still appear; the icon is the first item added, or an empty stack while there is none.
        DeferredHolder<CreativeModeTab, CreativeModeTab> tab = CREATIVE_MODE_TABS.register(name, () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup." + name))
                .icon(() -> items.isEmpty() ? ItemStack.EMPTY : items.get(0).get().asItem().getDefaultInstance())
                .displayItems((parameters, output) -> items.forEach(item -> output.accept(item.get())))
                .build());
        ITEMS.put(tab, items);
        return tab;
    }

    /**
     * Lists the item in the tab.
     */
    public static void tab(DeferredHolder<CreativeModeTab, CreativeModeTab> tab, Supplier<? extends ItemLike> item) {
        // The tab must come from create, as only those have a list here; items show in the order
        // of these calls.
        ITEMS.get(tab).add(item);
    }
}
