/*
 * Carries typed requests from client to server as an int type plus a compound tag, and carries
 * each request out on the server. The static senders fill the compound with the keys that the
 * handler later reads, then send it. The buffer constructor and write must keep the same order:
 * type first, compound second. On arrival, handle queues work for serverbound messages only and
 * switches on the type. Depending on the type, it crafts, paints or modifies a gun in an open
 * gun-table menu, places a ping, sets a mastery, swaps a weapon into the selected slot, or hands
 * out a competitive preset.
 */
package dice.ava.network.c2s;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.recipe.ModPlayerRecipeInput;
import api.dice.game.common.recipe.ModRecipeHelper;
import api.dice.game.common.recipe.ModSimpleRecipe;
import api.prongon.data.Pair;

import dice.ava.block.container.GunTableContainer;
import dice.ava.client.renderer.environment.ActivePingEffect;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.smart.SidedSmartAIEntity;
import dice.ava.game.competitive.CompetitiveInventory;
import dice.ava.game.competitive.Preset;
import dice.ava.game.mode.AVAGameModes;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.game.radio.RadioMessage;
import dice.ava.gun.attachment.GunAttachmentManager;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.TypedMessage;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.recipe.AVARecipeCategory;
import dice.ava.util.AVAGunUtil;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class DataToServerMessage extends TypedMessage
{
    public static final CustomPacketPayload.Type<DataToServerMessage> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ava", "data_to_server"));
    /**
     * Per-request payload; which keys it holds depends on the type, and the handler reads exactly
     * the keys the matching sender wrote.
     */
    private final CompoundTag data;

    /**
     * Request type ids written by the senders and matched by the switch in handle; both sides must
     * use the same values, and an id with no case is ignored.
     */
    private static final int GUN_CRAFTING = 0;
    private static final int GUN_PAINTING = 1;
    private static final int BUILDER_CRAFTING = 2;
    private static final int PING = 3;
    private static final int GUN_MODIFYING = 4;
    private static final int ASSIGN_MASTERY = 5;
    private static final int SELECT_WEAPON = 6;
    private static final int SEND_PRESET = 7;

    public static void gunCrafting(ResourceLocation id)
    {
        CompoundTag compound = new CompoundTag();
        // The id travels as a string and is parsed back with ResourceLocation.parse on the server.
        DataTypes.STRING.write(compound, "recipeID", id.toString());
        sendToServer(GUN_CRAFTING, compound);
    }

    public static void gunPainting(Item result)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.ITEM.write(compound, "result", result);
        sendToServer(GUN_PAINTING, compound);
    }

    /**
     * count is how many crafts to attempt; the server stops at the first attempt that fails.
     */
    public static void builderCrafting(ResourceLocation id, int count)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.STRING.write(compound, "recipeID", id.toString());
        DataTypes.INT.write(compound, "count", count);
        sendToServer(BUILDER_CRAFTING, compound);
    }

    /**
     * type is sent as an index into ActivePingEffect.Type and looked up with values() on the
     * server, so the enum order must match on both sides.
     */
    public static void ping(Vec3 vec, int type)
    {
        CompoundTag compound = new CompoundTag();
        // Coordinates are narrowed to float, so the server gets the ping position at float
        // precision.
        DataTypes.FLOAT.write(compound, "x", (float) vec.x);
        DataTypes.FLOAT.write(compound, "y", (float) vec.y);
        DataTypes.FLOAT.write(compound, "z", (float) vec.z);
        DataTypes.INT.write(compound, "type", type);
        sendToServer(PING, compound);
    }

    public static void gunModifying(boolean install, GunAttachmentTypes type)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.BOOLEAN.write(compound, "install", install);
        // The attachment is sent by ordinal and rebuilt with GunAttachmentTypes.values(), which
        // ties the wire format to the enum's declaration order.
        DataTypes.INT.write(compound, "type", type.ordinal());
        sendToServer(GUN_MODIFYING, compound);
    }

    public static void assignMastery(String mastery)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.STRING.write(compound, "mastery", mastery);
        sendToServer(ASSIGN_MASTERY, compound);
    }

    /**
     * index picks an AVAEquipmentSlot via fromIndex and stackIndex picks an entry in that slot's
     * list of stacks.
     */
    public static void selectWeapon(int index, int stackIndex)
    {
        CompoundTag compound = new CompoundTag();
        DataTypes.INT.write(compound, "index", index);
        DataTypes.INT.write(compound, "index2", stackIndex);
        sendToServer(SELECT_WEAPON, compound);
    }

    /**
     * The compound is sent unchanged and turned into a Preset on the server.
     */
    public static void sendPreset(CompoundTag compound)
    {
        sendToServer(SEND_PRESET, compound);
    }

    private static void sendToServer(int type, CompoundTag data)
    {
        PacketDistributor.sendToServer(new DataToServerMessage(type, data));
    }

    public DataToServerMessage(FriendlyByteBuf buffer)
    {
        // Reads in the same order that write produces: the int type, then the compound.
        this(DataTypes.INT.read(buffer), DataTypes.COMPOUND.read(buffer));
    }

    private DataToServerMessage(int type, CompoundTag data)
    {
        super(type);
        this.data = data;
    }

    @Override
    public void write(FriendlyByteBuf buffer)
    {
        // The superclass writes first so the int type comes before the compound, as the reading
        // constructor expects.
        super.write(buffer);
        DataTypes.COMPOUND.write(buffer, this.data);
    }

    @SuppressWarnings("resource")
    public static void handle(DataToServerMessage message, IPayloadContext ctx)
    {
        // Client-bound copies are ignored; the work is queued so it runs on the server's main
        // thread rather than the network thread.
        if (ctx.flow().isServerbound())
            ctx.enqueueWork(() -> {
                Player player = ctx.player();
                switch (message.type)
                {
                    // craft discards whether the craft succeeded, so a failed gun craft sends
                    // nothing back.
                    case GUN_CRAFTING -> craft(ResourceLocation.parse(DataTypes.STRING.read(message.data, "recipeID")), player);
                    case GUN_PAINTING -> {
                        // Painting only works while the player has the painting menu open, and it
                        // acts on that menu's slot 0.
                        if (player.containerMenu instanceof GunTableContainer.Painting container)
                        {
                            Item target = DataTypes.ITEM.read(message.data, "result");
                            ItemStack stack = container.handler.getStackInSlot(0);
                            Item stackItem = stack.getItem();
                            // Painting a gun into itself is skipped; recipes are looked up by the
                            // gun's master item, and the first one whose result is the requested
                            // item is used.
                            if (stackItem instanceof AVAGunItem gun && gun != target)
                                AVARecipeCategory.getGunPaintingRecipeMap().getOrDefault(gun.getMaster(), List.of()).stream()
                                        .filter(r -> r.getResult() == target)
                                        .findFirst()
                                        .ifPresent(r -> {
                                            ModPlayerRecipeInput input = ModPlayerRecipeInput.of(player);
                                            if (r.matches(input, player.level()))
                                            {
                                                // The gun in slot 0 is replaced with the assembled
                                                // result only if the player's current inventory
                                                // satisfies the recipe.
                                                container.handler.setStackInSlot(0, r.assemble(input, player.level().registryAccess()));
                                            }
                                        });
                        }
                    }
                    case BUILDER_CRAFTING -> {
                        ResourceLocation id = ResourceLocation.parse(DataTypes.STRING.read(message.data, "recipeID"));
                        int count = DataTypes.INT.read(message.data, "count");
                        // The empty loop body is intentional, because tryCraft in the condition
                        // does the work. For example, with count 5 and materials for 3, three
                        // crafts succeed, the fourth returns false and the loop ends.
                        for (int i = 0; i < count && tryCraft(id, player); i++)
                        {
                        }
                    }
                    case PING -> {
                        Vec3 vec = new Vec3(DataTypes.FLOAT.read(message.data, "x"),
                                DataTypes.FLOAT.read(message.data, "y"),
                                DataTypes.FLOAT.read(message.data, "z"));
                        ActivePingEffect.Type type = ActivePingEffect.Type.values()[DataTypes.INT.read(
                                message.data, "type")];

                        // The ping is stored in the world data and broadcast to every player in
                        // the player's dimension.
                        AVAWorldData.get(player.level()).activePings.add(new ActivePingEffect(vec, type));

                        DataToClientMessage.ping(payload -> PacketDistributor.sendToPlayersInDimension(
                                (ServerLevel) player.level(), payload), vec, type);

                        // Smart AI entities within 10 blocks of the player's bounding box, and led
                        // by this player, walk to the ping and play a radio sound.
                        player.level()
                                .getEntitiesOfClass(SidedSmartAIEntity.class, player.getBoundingBox().inflate(10),
                                        smart -> smart.getLeader() == player)
                                .forEach(entity -> {
                                    entity.moveToPing(vec);
                                    entity.playSound(RadioMessage.X1.getSound(entity), 1, 1);
                                });
                    }
                    case GUN_MODIFYING -> {
                        boolean install = DataTypes.BOOLEAN.read(message.data, "install");
                        GunAttachmentTypes type = GunAttachmentTypes.values()[DataTypes.INT.read(
                                message.data, "type")];
                        // Both install and uninstall require the attachment menu to be open with a
                        // gun in slot 0.
                        if (player.containerMenu instanceof GunTableContainer.Attachment container)
                        {
                            ItemStack stack = container.handler.getStackInSlot(0);
                            Item stackItem = stack.getItem();
                            if (stackItem instanceof AVAGunItem gun)
                            {
                                // The attachment must be listed under its own category for this
                                // gun; otherwise the request does nothing.
                                if (gun.getAttachmentCategories()
                                        .getOrDefault(type.getCategory(), List.of())
                                        .contains(type))
                                {
                                    GunAttachmentManager manager = AVAGunUtil.attachmentManager(stack);
                                    ModSimpleRecipe recipe = type.getRecipe();

                                    ModPlayerRecipeInput input = ModPlayerRecipeInput.of(player);

                                    // Removing an attachment needs no materials, but installing
                                    // needs the attachment's recipe to match the player's
                                    // inventory, and the recipe is assembled before install.
                                    if (!install)
                                        manager.uninstall(type);
                                    else if (recipe.matches(input, player.level()))
                                    {
                                        recipe.assemble(input, player.registryAccess());
                                        manager.install(type);
                                    }
                                }
                            }
                        }
                    }
                    case ASSIGN_MASTERY -> {
                        // The mastery goes on the main-hand stack, and only if that stack is a
                        // gun.
                        ItemStack stack = player.getMainHandItem();
                        if (stack.getItem() instanceof AVAGunItem)
                        {
                            String masteryName = DataTypes.STRING.read(message.data, "mastery");

                            // The name is matched exactly against the registered masteries; an
                            // unknown name changes nothing.
                            GunMasteryManager.getMasteries().stream()
                                    .filter(m -> m.getName().equals(masteryName))
                                    .findFirst()
                                    .ifPresent(mastery -> GunMasteryManager.ofUnsafe(stack).setMastery(mastery));
                        }
                    }
                    case SELECT_WEAPON -> {
                        int index = DataTypes.INT.read(message.data, "index");
                        int stackIndex = DataTypes.INT.read(message.data, "index2");

                        // An index that fromIndex does not recognise yields null and the request
                        // is dropped.
                        AVAEquipmentSlot category = AVAEquipmentSlot.fromIndex(index);
                        if (category != null)
                        {
                            List<Pair<ItemStack, Integer>> stacks =
                                    category.getStacksAndSlots(player.getInventory());
                            // Any exception here, for example from stacks.get with an out-of-range
                            // stackIndex, is swallowed and the request ends.
                            try
                            {
                                Pair<ItemStack, Integer> stack = stacks.get(stackIndex);
                                // Choosing the stack that is already in the selected slot returns
                                // from the queued task with nothing changed.
                                if (stack.getB() == player.getInventory().selected)
                                    return;
                                // The held item is saved first so the chosen stack can take the
                                // selected slot; its old slot is then emptied and the held item is
                                // put back with add.
                                ItemStack held = player.getMainHandItem();
                                player.getInventory().setItem(player.getInventory().selected, stack.getA());
                                player.getInventory().setItem(stack.getB(), ItemStack.EMPTY);
                                player.getInventory().add(held);
                            }
                            catch (Exception ignored)
                            {
                            }
                        }
                    }
                    case SEND_PRESET -> {
                        // Presets are applied only while competitive mode is on, and the player's
                        // whole inventory is cleared before the preset is handed out.
                        if (AVAServerConfig.isCompetitiveModeActivated())
                        {
                            Preset preset = new Preset(message.data);
                            player.getInventory().clearContent();
                            // The returned map is used below to read a value for the SPECIAL slot.
                            Map<AVAEquipmentSlot, Integer> map = CompetitiveInventory.giveIfExist(player, new int[]{
                                            0, 0, 1, 2, 3, 3, 3, 4
                                    },
                                    preset.getPrimaryModification(),
                                    preset.getPrimaryModification2(),
                                    preset.getPrimary(),
                                    preset.getPrimary2(),
                                    preset.getSecondary(),
                                    preset.getMelee(),
                                    preset.getProjectile(),
                                    preset.getProjectile2(),
                                    preset.getProjectile3(),
                                    preset.getSpecial());
                            // The "eu" armour is tried first, and "nrf" is given only when that
                            // call returns false.
                            if (!CompetitiveInventory.giveArmour(player, "eu"))
                                CompetitiveInventory.giveArmour(player, "nrf");
                            // While an AVA game mode is running, the player gets Damage Resistance
                            // at amplifier 999 for the mode's respawn invincibility time, marked
                            // ambient and with no particles or icon.
                            AVAGameModes
                                    .getRunningAVAGamemode()
                                    .ifPresent(gamemode -> player.addEffect(
                                            new MobEffectInstance(
                                                    MobEffects.DAMAGE_RESISTANCE,
                                                    gamemode.getRespawnInvincibleTime(),
                                                    999,
                                                    true, false, false)));
                            if (AVAServerConfig.PRESET_WITH_PARACHUTE.get())
                            {
                                ItemStack stack = AVAItems.PARACHUTE.toStack();
                                // The parachute is tagged one above the map's SPECIAL value; for
                                // example, a value of 2 gives a tag of 3.
                                stack.set(AVAEquipmentSlot.SPECIAL.getTag(),
                                        map.get(AVAEquipmentSlot.SPECIAL) + 1);
                                player.addItem(stack);
                            }
                        }
                    }
                    default -> {
                    }
                }
            });
    }

    /**
     * Entry point for a single gun craft; the success flag from tryCraft is not needed here.
     */
    private static void craft(ResourceLocation recipeId, Player player)
    {
        tryCraft(recipeId, player);
    }

    /**
     * Returns true only when the id resolves to a ModSimpleRecipe that matches the player's
     * inventory, and false for an unknown id, another recipe kind or a mismatch.
     */
    private static boolean tryCraft(ResourceLocation recipeId, Player player)
    {
        return ModRecipeHelper.getRecipe(player.level(), recipeId).map(holder -> {
            Recipe<?> value = holder.value();
            if (value instanceof ModSimpleRecipe recipe)
            {
                ModPlayerRecipeInput input = ModPlayerRecipeInput.of(player);
                if (recipe.matches(input, player.level()))
                {
                    ItemStack result = recipe.assemble(input, player.level().registryAccess());
                    // If the inventory cannot take the result, it is dropped as an item entity at
                    // the player's position, so the craft still counts as a success.
                    if (!player.getInventory().add(result))
                        player.level().addFreshEntity(
                                new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), result));
                    return true;
                }
            }
            return false;
        }).orElse(false);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type()
    {
        return TYPE;
    }
}
