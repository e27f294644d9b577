package dice.ava.game.competitive;

import api.dice.game.client.ClientGameUtil;
import api.dice.game.common.entity.ModEntityUtil;
import api.prongon.data.Pair;

import dice.ava.client.input.AVAClientInput;
import dice.ava.config.AVAServerConfig;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.item.AVAItems;
import dice.ava.network.c2s.DataToServerMessage;
import dice.ava.network.c2s.PlayerActionMessage;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The client's side of competitive mode: the weapon category keys and the presets.
 */
public class CompetitiveModeClient {
    /**
     * The client's three presets (F6 to F8), as the server's Preset reads them. Until the preset
     * screen sets them, a rifleman's, a pointman's and a sniper's loadout (set by init).
     */
    public static final CompoundTag[] PRESETS = new CompoundTag[3];

    /**
     * At the client's setup: the presets' starting loadouts.
     */
    public static void init() {
        PRESETS[0] = preset("m4a1", "sw1911_colt", "m67");
        PRESETS[1] = preset("mp5k", "glock", "m67");
        PRESETS[2] = preset("awm", "p226", "mk3a2");
    }

    private static CompoundTag preset(String primary, String secondary, String projectile) {
        CompoundTag compound = new CompoundTag();
        compound.putString("primary", "ava:" + primary);
        compound.putString("secondary", "ava:" + secondary);
        compound.putString("melee", "ava:field_knife");
        compound.putString("projectile", "ava:" + projectile);
        return compound;
    }

    /**
     * Whether the player could open a parachute now, which takes a parachute from the inventory in
     * competitive mode: in the air, carrying one.
     */
    public static boolean canUseParachute(Player player) {
        return !player.onGround() && ModEntityUtil.consumeStack(player.getInventory(), AVAItems.PARACHUTE.get(), 1, true);
    }

    /**
     * Asks the server for the preset's loadout; the server gives it only in competitive mode.
     */
    public static void choosePreset(int index) {
        DataToServerMessage.sendPreset(PRESETS[index].copy());
    }

    /**
     * In competitive mode (not creative), a weapon category key takes the category's first weapon
     * into the hand, or, with one of the category in hand, the category's next one; the parachute
     * key opens a parachute.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !player.isAlive() || !ClientGameUtil.isFocused())
            return;
        for (int index = 0; index < AVAClientInput.WEAPON_CATEGORY_KEYS.size(); index++)
            while (AVAClientInput.WEAPON_CATEGORY_KEYS.get(index).consumeClick())
                if (AVAServerConfig.isCompetitiveModeActivatedNotCreative(player))
                    selectNext(player, AVAEquipmentSlot.fromIndex(index));
        // The parachute key asks the server to open a carried parachute.
        while (AVAClientInput.OPEN_PARACHUTE.consumeClick())
            if (AVAServerConfig.isCompetitiveModeActivatedNotCreative(player) && canUseParachute(player))
                PlayerActionMessage.openParachute();
    }

    private static void selectNext(Player player, AVAEquipmentSlot category) {
        List<Pair<ItemStack, Integer>> stacks = category.getStacksAndSlots(player.getInventory());
        int held = -1;
        for (int i = 0; i < stacks.size(); i++)
            if (stacks.get(i).getB() == player.getInventory().selected)
                held = i;
        int next = (held + 1) % Math.max(1, stacks.size());
        if (!stacks.isEmpty() && next != held)
            DataToServerMessage.selectWeapon(category.getIndex(), next);
    }
}
