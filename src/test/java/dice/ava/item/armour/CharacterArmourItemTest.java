/*
 * Checks the armour-set helper and the client hooks of character armour on the player of one
 * shared world. isFullEquipped is tried with a full set, a set missing its boots, and boots put on
 * by a simulated right click. The extensions from initializeClient then give the helmet's model,
 * and getArmorTexture gives its texture path. Turning off ENABLE_COMPLICATED_ARMOUR_MODEL makes
 * both return null.
 */
package dice.ava.item.armour;

import dice.ava.config.AVAClientConfig;
import dice.ava.item.AVAItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CharacterArmourItemTest {

    @TempDir
    static Path dir;
    static Player player;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        player = game.player;
    }

    @Test
    void aFullSetIsFullyEquippedAndCharacterArmourGivesItsModelAndTexture() {
        // Puts each piece of the EU set into its own equipment slot.
        AVAItems.EU_ARMOUR_SET.forEach((type, item) -> player.setItemSlot(type.getSlot(), new ItemStack(item.get())));
        assertTrue(AVAArmourItem.isFullEquipped(player));
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        assertFalse(AVAArmourItem.isFullEquipped(player));
        // Put on from the hand by a right click, as from the host.
        player.getInventory().setItem(0, new ItemStack(AVAItems.NRF_STANDARD_BOOTS.get()));
        game.input("mouse right", game::tick);
        assertTrue(AVAArmourItem.isFullEquipped(player));

        // The model is made when the armour is first drawn, and shows the parts of the item's own slot.
        ItemStack helmet = new ItemStack(AVAItems.NRF_STANDARD_HELMET.get());
        CharacterArmourItem item = (CharacterArmourItem) helmet.getItem();
        List<IClientItemExtensions> client = new ArrayList<>();
        // The client extensions are handed to a consumer, so they are collected into a list to
        // reach the first one.
        item.initializeClient(client::add);
        // The model is requested for CHEST but shows the head only, since the item's own slot
        // decides which parts are visible.
        HumanoidModel<?> model = client.getFirst().getHumanoidArmorModel(player, helmet, EquipmentSlot.CHEST, null);
        assertTrue(model.head.visible && !model.body.visible);
        assertEquals("ava:textures/armours/nrf_standard.png", item.getArmorTexture(helmet, player, EquipmentSlot.HEAD, null, false).toString());

        AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.set(false);
        // The finally block turns the option back on even if an assertion fails, so later tests
        // see the default.
        try {
            assertNull(item.getArmorTexture(helmet, player, EquipmentSlot.HEAD, null, false));
            assertNull(client.getFirst().getHumanoidArmorModel(player, helmet, EquipmentSlot.HEAD, null));
        } finally {
            AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.set(true);
        }
    }
}
