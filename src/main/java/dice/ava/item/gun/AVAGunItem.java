package dice.ava.item.gun;

import dice.ava.item.AVAItemSkins;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

/**
 * A gun. A painted gun names the plain gun it was painted from and its skin; a plain gun is its
 * own master and has no skin.
 */
public class AVAGunItem extends Item {

    @Nullable
    private final Supplier<? extends Item> master;
    @Nullable
    private final AVAItemSkins skin;

    public AVAGunItem(Properties properties, @Nullable Supplier<? extends Item> master, @Nullable AVAItemSkins skin) {
        super(properties);
        this.master = master;
        this.skin = skin;
    }

    public Item getMaster() {
        return master == null ? this : master.get();
    }

    @Nullable
    public AVAItemSkins getSkin() {
        return skin;
    }
}
