// Stand-in for Minecraft 1.21.1's MenuScreens: the screen made for each menu type, and the client opening the menu the server opened.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.HashMap;
import java.util.Map;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    /** Registers the screen of the menu type, as RegisterMenuScreensEvent does; a second one for the type is refused. */
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null)
            throw new IllegalStateException("Duplicate registration for " + BuiltInRegistries.MENU.getKey(type));
    }

    /** Opens the menu the server opened under the id: the client's copy of it, shown on its type's screen; none without a screen. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (factory == null)
            return;
        T menu = type.create(containerId, minecraft.player.getInventory());
        Screen screen = factory.create(menu, minecraft.player.getInventory(), title);
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(screen);
    }

    /** U is bound by Screen alone here: javac cannot infer an implicit lambda's descriptor when U's bound names T. */
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }
}
