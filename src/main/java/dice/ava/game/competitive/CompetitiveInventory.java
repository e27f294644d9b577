package dice.ava.game.competitive;

import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.game.team.TeamSide;
import dice.ava.gun.attachment.GunAttachmentManager;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.weapon.AmmoItem;
import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.util.AVAGunUtil;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The server's side of the competitive-mode inventory, where each weapon carries its place within
 * its equipment category.
 */
public class CompetitiveInventory {

    /**
     * Gives the player each item that is not air, in the category of the same place in slotIndices
     * and numbered after the ones given before it in that category (from 1). The attachments of
     * the two modifications go on the first two items when they are guns that take them; guns
     * come loaded, with a reserve. Returns the number given in each category, every category
     * included.
     */
    public static Map<AVAEquipmentSlot, Integer> giveIfExist(Player player, int[] slotIndices, List<GunAttachmentTypes> primaryModification,
                                                             List<GunAttachmentTypes> primaryModification2, Item... items) {
        Map<AVAEquipmentSlot, Integer> counts = new EnumMap<>(AVAEquipmentSlot.class);
        for (AVAEquipmentSlot slot : AVAEquipmentSlot.values())
            counts.put(slot, 0);
        for (int i = 0; i < items.length && i < slotIndices.length; i++) {
            AVAEquipmentSlot slot = AVAEquipmentSlot.fromIndex(slotIndices[i]);
            ItemStack stack = items[i].getDefaultInstance();
            if (slot == null || stack.isEmpty())
                continue;
            stack.set(slot.getTag(), counts.merge(slot, 1, Integer::sum));
            if (i < 2 && items[i] instanceof AVAGunItem gun)
                for (GunAttachmentTypes type : i == 0 ? primaryModification : primaryModification2)
                    if (gun.getAttachmentCategories().getOrDefault(type.getCategory(), List.of()).contains(type))
                        GunAttachmentManager.of(stack).install(type);
            // Loaded as a soldier's gun is, with three magazines in reserve.
            if (items[i] instanceof AVAGunItem gun)
                AmmoItem.addAmmoToPlayer(player, gun, AVAGunUtil.forceReload(stack), 3);
            player.getInventory().add(stack);
        }
        return counts;
    }

    /**
     * Puts the side's standard armour ("eu" or "nrf") on a player of that side; false, giving
     * nothing, for a player of another side.
     */
    public static boolean giveArmour(Player player, String side) {
        TeamSide teamSide = TeamSide.valueOf(side.toUpperCase());
        if (!teamSide.isSameSide(player))
            return false;
        (teamSide == TeamSide.EU ? AVAItems.EU_ARMOUR_SET : AVAItems.NRF_ARMOUR_SET)
                .forEach((type, item) -> player.setItemSlot(type.getSlot(), item.toStack()));
        return true;
    }

    /**
     * On the client: asks the server to take the first weapon of the category into the hand.
     */
    public static void updateChoice(Inventory inventory, int category) {
        DataToServerMessage.selectWeapon(category, 0);
    }
}
