package dice.ava.game.competitive;

import api.dice.game.common.io.DataTypes;

import dice.ava.gun.attachment.GunAttachmentTypes;

import java.util.Arrays;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.Item;

/**
 * A competitive-mode loadout as the client sends it: the item id of each weapon under "primary",
 * "primary2", "secondary", "melee", "projectile", "projectile2", "projectile3" and "special" (a
 * missing or unknown id is no item, air), and under "primaryModification" and
 * "primaryModification2" a list of the attachment names to install on the two primaries.
 */
public class Preset {
    private final CompoundTag compound;

    public Preset(CompoundTag compound) {
        this.compound = compound;
    }

    public List<GunAttachmentTypes> getPrimaryModification() {
        return attachments("primaryModification");
    }

    public List<GunAttachmentTypes> getPrimaryModification2() {
        return attachments("primaryModification2");
    }

    public Item getPrimary() {
        return item("primary");
    }

    public Item getPrimary2() {
        return item("primary2");
    }

    public Item getSecondary() {
        return item("secondary");
    }

    public Item getMelee() {
        return item("melee");
    }

    public Item getProjectile() {
        return item("projectile");
    }

    public Item getProjectile2() {
        return item("projectile2");
    }

    public Item getProjectile3() {
        return item("projectile3");
    }

    public Item getSpecial() {
        return item("special");
    }

    private Item item(String key) {
        return DataTypes.ITEM.read(compound, key);
    }

    /**
     * Unknown names are left out.
     */
    private List<GunAttachmentTypes> attachments(String key) {
        List<String> names = compound.getList(key, Tag.TAG_STRING).stream().map(Tag::getAsString).toList();
        return Arrays.stream(GunAttachmentTypes.values()).filter(type -> names.contains(type.name())).toList();
    }
}
