/*
 * Ties each weapon category to the equipment slot it fills and to the player class allowed to use
 * it. Primary weapons are bound to sniper, rifleman or pointman, while secondary, melee,
 * projectile and special weapons accept ANY class. addToList registers an item under its category
 * through AVAItems.addWeapon and returns whatever that call returns.
 */
package dice.ava.game.item;

import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.game.player.AVAPlayerClass;
import dice.ava.item.AVAItems;

import net.minecraft.world.item.Item;

public enum AVAWeaponClass {
    SNIPER(AVAEquipmentSlot.PRIMARY, AVAPlayerClass.SNIPER),
    SNIPER_SEMI(AVAEquipmentSlot.PRIMARY, AVAPlayerClass.SNIPER),
    RIFLE(AVAEquipmentSlot.PRIMARY, AVAPlayerClass.RIFLEMAN),
    SUB_MACHINEGUN(AVAEquipmentSlot.PRIMARY, AVAPlayerClass.POINTMAN),
    SHOTGUN(AVAEquipmentSlot.PRIMARY, AVAPlayerClass.POINTMAN),
    PISTOL(AVAEquipmentSlot.SECONDARY, AVAPlayerClass.ANY),
    PISTOL_AUTO(AVAEquipmentSlot.SECONDARY, AVAPlayerClass.ANY),
    MELEE_WEAPON(AVAEquipmentSlot.MELEE, AVAPlayerClass.ANY),
    PROJECTILE(AVAEquipmentSlot.PROJECTILE, AVAPlayerClass.ANY),
    SPECIAL_WEAPON(AVAEquipmentSlot.SPECIAL, AVAPlayerClass.ANY);

    private final AVAEquipmentSlot slot;
    private final AVAPlayerClass playerClass;

    AVAWeaponClass(AVAEquipmentSlot slot, AVAPlayerClass playerClass) {
        this.slot = slot;
        this.playerClass = playerClass;
    }

    public AVAEquipmentSlot getSlot() {
        return slot;
    }

    public AVAPlayerClass getPlayerClass() {
        return playerClass;
    }

    /**
     * Returns the result of AVAItems.addWeapon for this category and the given item.
     */
    public AVAWeaponClass addToList(Item item) {
        return AVAItems.addWeapon(this, item);
    }
}
