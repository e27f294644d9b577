package dice.ava.gun.attachment;

import dice.ava.data_attachment.AVADataComponents;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * The attachments installed on one gun stack, at most one for each category, kept in the stack's
 * TAG_ITEM_ATTACHMENTS (category name to attachment name) and written back on every change.
 */
public class GunAttachmentManager {
    private final ItemStack stack;
    private final Map<GunAttachmentTypes.Category, GunAttachmentTypes> installed = new EnumMap<>(GunAttachmentTypes.Category.class);

    private GunAttachmentManager(ItemStack stack) {
        this.stack = stack;
        CompoundTag tag = stack.getOrDefault(AVADataComponents.TAG_ITEM_ATTACHMENTS, new CompoundTag());
        for (GunAttachmentTypes type : GunAttachmentTypes.values())
            if (tag.getString(type.getCategory().name()).equals(type.name()))
                installed.put(type.getCategory(), type);
    }

    public static GunAttachmentManager of(ItemStack stack) {
        return new GunAttachmentManager(stack);
    }

    /**
     * Replaces the attachment of the same category, if any.
     */
    public void install(GunAttachmentTypes type) {
        installed.put(type.getCategory(), type);
        save();
    }

    public void uninstall(GunAttachmentTypes type) {
        if (installed.remove(type.getCategory(), type))
            save();
    }

    public boolean isInstalled(GunAttachmentTypes type) {
        return installed.get(type.getCategory()) == type;
    }

    /**
     * The base value with the change of every installed attachment to the stat applied in turn.
     */
    public float modify(GunAttachmentTypes.Stat stat, float base) {
        for (GunAttachmentTypes type : installed.values())
            base *= 1 + type.changes.getOrDefault(stat, 0F);
        return base;
    }

    private void save() {
        CompoundTag tag = new CompoundTag();
        installed.forEach((category, type) -> tag.putString(category.name(), type.name()));
        stack.set(AVADataComponents.TAG_ITEM_ATTACHMENTS, tag);
    }
}
