package dice.ava.client.input;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * A key mapping that takes over a vanilla mapping on the same key while its condition holds for the
 * local player: the vanilla mapping then gets neither the clicks nor the held state of that key.
 */
public class ForceKeyMapping extends KeyMapping {
    private static final List<ForceKeyMapping> ALL = new ArrayList<>();

    /**
     * The vanilla mapping taken over; null, or giving null, takes over none.
     */
    @Nullable
    private final Supplier<KeyMapping> overridden;
    private final Predicate<Player> active;

    /**
     * Takes over the vanilla mapping always.
     */
    public ForceKeyMapping(String name, int keyCode, String category, @Nullable Supplier<KeyMapping> overridden) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category, overridden, player -> true);
    }

    public ForceKeyMapping(String name, InputConstants.Type type, int keyCode, String category, @Nullable Supplier<KeyMapping> overridden, Predicate<Player> active) {
        super(name, type, keyCode, category);
        this.overridden = overridden;
        this.active = active;
        ALL.add(this);
    }

    /**
     * Whether the key is held.
     */
    public boolean isPressed() {
        return isDown();
    }

    /**
     * Whether the key was pressed since the last call.
     */
    public boolean justPressed() {
        boolean pressed = false;
        while (consumeClick())
            pressed = true;
        return pressed;
    }

    /**
     * Before the game handles its key mappings, each active one empties the vanilla mapping it takes
     * over.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        Player player = Minecraft.getInstance().player;
        if (player == null)
            return;
        for (ForceKeyMapping key : ALL) {
            KeyMapping vanilla = key.overridden == null ? null : key.overridden.get();
            if (vanilla != null && vanilla.same(key) && key.active.test(player)) {
                while (vanilla.consumeClick()) {
                }
                vanilla.setDown(false);
            }
        }
    }
}
