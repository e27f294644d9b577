package dice.ava.network.c2s;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.game.obj.IInteractable;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.projectile.ThrowableItem;
import dice.ava.item.tool.BinocularItem;
import dice.ava.item.tool.C4Item;
import dice.ava.item.tool.ParachuteItem;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.status.MeleeStatusManager;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A gun action the client's GunStatusManager took, which the receiving side repeats on its player's
 * main-hand gun, so that both sides keep the same gun state.
 */
public class PlayerActionMessage implements CustomPacketPayload {
    public static final Type<PlayerActionMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ava", "player_action"));

    private enum Action {
        FIRE, RELOAD, SILENCER, STATUS_RELOAD, STATUS_PRE_RELOAD, STATUS_POST_RELOAD, STATUS_DRAW, INTERACT, TOSS, TOSS_FROM_SIGHT, PLANT, ADS_IN, ADS_OUT, OPEN_PARACHUTE, MELEE_LIGHT, MELEE_HEAVY
    }

    private final Action action;

    private PlayerActionMessage(Action action) {
        this.action = action;
    }

    public PlayerActionMessage(FriendlyByteBuf buffer) {
        int index = buffer.readByte();
        if (index < 0 || index >= Action.values().length)
            throw new IllegalArgumentException("Invalid player action: " + index);
        this.action = Action.values()[index];
    }

    public void write(FriendlyByteBuf buffer) {
        buffer.writeByte(action.ordinal());
    }

    public static void fire() {
        send(Action.FIRE);
    }

    public static void reload() {
        send(Action.RELOAD);
    }

    public static void silencer() {
        send(Action.SILENCER);
    }

    public static void statusReload() {
        send(Action.STATUS_RELOAD);
    }

    public static void statusPreReload() {
        send(Action.STATUS_PRE_RELOAD);
    }

    public static void statusPostReload() {
        send(Action.STATUS_POST_RELOAD);
    }

    public static void statusDraw() {
        send(Action.STATUS_DRAW);
    }

    /**
     * The client held the interact key on an interactable for its duration.
     */
    public static void interact() {
        send(Action.INTERACT);
    }

    /**
     * The client threw its main-hand throwable: at full power, or lobbed from sight at 75%.
     */
    public static void toss(boolean fromSight) {
        send(fromSight ? Action.TOSS_FROM_SIGHT : Action.TOSS);
    }

    /**
     * The client finished setting its main-hand C4.
     */
    public static void plant() {
        send(Action.PLANT);
    }

    /**
     * The client aimed in or out: the server's player aims with it.
     */
    public static void ads(boolean isADS) {
        send(isADS ? Action.ADS_IN : Action.ADS_OUT);
    }

    /**
     * The client asked to open a carried parachute in competitive mode.
     */
    public static void openParachute() {
        send(Action.OPEN_PARACHUTE);
    }

    /**
     * The client's melee weapon struck, lightly or heavily.
     */
    public static void melee(boolean heavy) {
        send(heavy ? Action.MELEE_HEAVY : Action.MELEE_LIGHT);
    }

    private static void send(Action action) {
        PacketDistributor.sendToServer(new PlayerActionMessage(action));
    }

    /**
     * Does the action to the main-hand gun of the receiving side's player; nothing if it holds no gun. FIRE with
     * a binocular in hand marks through it. INTERACT interacts with the interactable the player aims at, if it is
     * in reach. TOSS and TOSS_FROM_SIGHT throw the main-hand throwable. PLANT plants the main-hand C4. ADS_IN and
     * ADS_OUT set the player's aim. OPEN_PARACHUTE opens a parachute from the inventory in competitive mode.
     * MELEE_LIGHT and MELEE_HEAVY strike with the main-hand melee weapon; it and STATUS_DRAW set its timers.
     */
    public static void handle(PlayerActionMessage message, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            IInteractable.Aim aim = message.action == Action.INTERACT ? IInteractable.Aim.of(player) : null;
            if (aim != null)
                aim.interact(player);
            if (message.action == Action.ADS_IN || message.action == Action.ADS_OUT)
                AVAPlayerData.player(player).setIsADS(player.level(), message.action == Action.ADS_IN);
            if (message.action == Action.OPEN_PARACHUTE && AVAServerConfig.isCompetitiveModeActivated())
                ParachuteItem.activateParachute(player);
            ItemStack stack = player.getMainHandItem();
            if (message.action == Action.FIRE && stack.getItem() instanceof BinocularItem binocular)
                binocular.fire(player.level(), player, stack);
            // A throw that went off uses up the throwable, but a creative player's.
            if ((message.action == Action.TOSS || message.action == Action.TOSS_FROM_SIGHT) && stack.getItem() instanceof ThrowableItem throwable
                    && throwable.toss((ServerLevel) player.level(), player, null, stack, message.action == Action.TOSS_FROM_SIGHT) && !player.isCreative())
                stack.shrink(1);
            if (message.action == Action.PLANT && stack.getItem() instanceof C4Item c4)
                c4.plant((ServerLevel) player.level(), player, stack);
            if (stack.getItem() instanceof AVAMeleeItem melee) {
                if (message.action == Action.MELEE_LIGHT || message.action == Action.MELEE_HEAVY) {
                    boolean heavy = message.action == Action.MELEE_HEAVY;
                    // The attack's ticks left: the heavy one strikes HEAVY_HIT_TICK into it.
                    stack.set(heavy ? AVADataComponents.TAG_ITEM_ATTACK_HEAVY : AVADataComponents.TAG_ITEM_ATTACK_LIGHT,
                            heavy ? MeleeStatusManager.ATTACK_HEAVY_TIME - MeleeStatusManager.HEAVY_HIT_TICK : MeleeStatusManager.ATTACK_LIGHT_TIME);
                    melee.attack((ServerLevel) player.level(), player, stack, heavy);
                } else if (message.action == Action.STATUS_DRAW)
                    stack.set(AVADataComponents.TAG_ITEM_DRAW, MeleeStatusManager.DRAW_TIME);
            }
            if (!(stack.getItem() instanceof AVAGunItem gun))
                return;
            switch (message.action) {
                case FIRE -> gun.fire(player.level(), player, null, stack, AVAPlayerData.player(player).getFirePatternCalculator(), null);
                case RELOAD -> gun.reload(player, stack);
                case SILENCER -> stack.set(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, !stack.getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false));
                case STATUS_RELOAD -> stack.set(AVADataComponents.TAG_ITEM_RELOAD, gun.getReloadTime(stack));
                case STATUS_PRE_RELOAD -> stack.set(AVADataComponents.TAG_ITEM_PRE_RELOAD, gun.getPreReloadTime(stack));
                case STATUS_POST_RELOAD -> stack.set(AVADataComponents.TAG_ITEM_POST_RELOAD, gun.getPostReloadTime(stack));
                case STATUS_DRAW -> stack.set(AVADataComponents.TAG_ITEM_DRAW, gun.getDrawSpeed(stack, true));
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
