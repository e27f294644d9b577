/*
 * Sends client requests through DataToServerMessage's static senders, then ticks once so the
 * server handles them, and checks the server-side inventory, table menus and world. One game,
 * player and inventory are shared by all tests, so each test sets the inventory it needs and
 * closes any menu it opens. The holding helper clears the inventory and fills it from slot 0, and
 * the count helper totals an item over every slot. A table menu is opened by setting the player's
 * container menu and moving the gun from slot 0 into the table's slot 0, and attachment checks
 * read that slot.
 */
package dice.ava.network.c2s;

import api.dice.game.common.io.DataTypes;

import dice.ava.block.container.GunTableContainer;
import dice.ava.client.renderer.environment.ActivePingEffect;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.smart.SidedSmartAIEntity;
import dice.ava.gun.attachment.GunAttachmentTypes;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.item.AVAItems;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The client's requests, sent with DataToServerMessage's senders and handled by the server at the
 * next tick.
 */
class DataToServerMessageTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    /**
     * Taken once after start; it stays the shared player's inventory for every test.
     */
    static Inventory inventory;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        inventory = game.player.getInventory();
    }

    /**
     * The sender only queues the request; the single tick is what lets the server handle it before
     * the caller asserts.
     */
    private static void send(Runnable sender) {
        sender.run();
        game.tick();
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    }

    /**
     * Adds up the item over every inventory slot, so stacks split across several slots count as
     * one total.
     */
    private static int count(Item item) {
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++)
            if (inventory.getItem(i).is(item))
                count += inventory.getItem(i).getCount();
        return count;
    }

    private static void holding(ItemStack... stacks) {
        // Cleared first, so nothing from an earlier test counts; selected 0 makes slot 0 the main
        // hand.
        inventory.clearContent();
        inventory.selected = 0;
        for (int i = 0; i < stacks.length; i++)
            inventory.setItem(i, stacks[i]);
    }

    @Test
    void craftingRequestsCraftOnlyWhileTheIngredientsLast() {
        Item iron = AVAItems.WORK_HARDENED_IRON.get(), silicon = AVAItems.SILICON.get(), amd65 = AVAItems.AMD65.get();
        // 30 iron with 15 silicon does not craft; one more silicon does, and then both totals
        // reach zero, so the recipe takes exactly 30 iron and 16 silicon.
        holding(new ItemStack(iron, 30), new ItemStack(silicon, 15));
        send(() -> DataToServerMessage.gunCrafting(ResourceLocation.parse("ava:amd65")));
        assertEquals(0, count(amd65), "one silicon short");

        // The extra silicon is a separate stack in slot 2, so the 16 needed are summed over two
        // stacks.
        inventory.setItem(2, new ItemStack(silicon));
        send(() -> DataToServerMessage.gunCrafting(ResourceLocation.parse("ava:amd65")));
        assertEquals(1, count(amd65));
        assertEquals(0, count(iron) + count(silicon));

        Item plaster = item("ava:black_plaster"), slab = item("ava:black_plaster_slab");
        holding(new ItemStack(plaster, 7));
        // Five crafts are asked for with 7 plaster, but only two run: 12 slabs made and 1 plaster
        // left, so each craft takes 3 plaster for 6 slabs and the request stops when the plaster
        // runs short.
        send(() -> DataToServerMessage.builderCrafting(ResourceLocation.parse("ava:black_plaster_slab"), 5));
        assertEquals(12, count(slab), "two crafts of six");
        assertEquals(1, count(plaster));
    }

    @Test
    void paintingAndModifyingTablesChangeTheGunInTheirSlotForItsPrice() {
        holding(new ItemStack(AVAItems.M4A1_XPLORER.get()));
        // The skinned M4A1 from slot 0 goes into the painting table's slot, and the painting
        // request works on that slot.
        GunTableContainer painting = table(new GunTableContainer.Painting(1, inventory));
        send(() -> DataToServerMessage.gunPainting(AVAItems.M4A1.get()));
        assertTrue(painting.handler.getStackInSlot(0).is(AVAItems.M4A1_XPLORER.get()), "no acetone: not stripped");

        // Two acetone are given; one is left afterwards, so stripping the skin costs one.
        inventory.setItem(1, new ItemStack(AVAItems.ACETONE_SOLUTION.get(), 2));
        send(() -> DataToServerMessage.gunPainting(AVAItems.M4A1.get()));
        assertTrue(painting.handler.getStackInSlot(0).is(AVAItems.M4A1.get()));
        assertEquals(1, count(AVAItems.ACETONE_SOLUTION.get()), "paid once");

        // HEAVY_BARREL costs four iron ingots, EXTENDED_MAGAZINE three.
        inventory.setItem(0, painting.handler.getStackInSlot(0));
        // The painted gun was put back into slot 0 first, so table() moves it into the attachment
        // table.
        GunTableContainer modifying = table(new GunTableContainer.Attachment(2, inventory));
        // Five iron: the heavy barrel takes four, leaving one, which is short of the extended
        // magazine's three.
        inventory.setItem(1, new ItemStack(Items.IRON_INGOT, 5));
        send(() -> DataToServerMessage.gunModifying(true, GunAttachmentTypes.HEAVY_BARREL));
        assertEquals(1, count(Items.IRON_INGOT));
        assertEquals("HEAVY_BARREL", attachments().getString("BARREL"));
        send(() -> DataToServerMessage.gunModifying(true, GunAttachmentTypes.EXTENDED_MAGAZINE));
        // A missing key reads as an empty string, so this shows no magazine was fitted and the
        // barrel stayed.
        assertEquals("", attachments().getString("MAGAZINE"), "cannot pay");
        assertEquals("HEAVY_BARREL", attachments().getString("BARREL"));
        // false removes the barrel, and the slot reads empty afterwards.
        send(() -> DataToServerMessage.gunModifying(false, GunAttachmentTypes.HEAVY_BARREL));
        assertEquals("", attachments().getString("BARREL"));
        // The gun goes back to slot 0, the held slot, and the menu is closed, so the mastery
        // requests act on the gun in hand.
        inventory.setItem(0, modifying.handler.getStackInSlot(0));
        game.player.containerMenu = null;

        // Any registered mastery serves; its name is what the request carries.
        String mastery = GunMasteryManager.getMasteries().iterator().next().getName();
        // An unknown name leaves the gun with no mastery.
        send(() -> DataToServerMessage.assignMastery("nobody"));
        assertNull(GunMasteryManager.ofUnsafe(inventory.getItem(0)).mastery);
        send(() -> DataToServerMessage.assignMastery(mastery));
        assertEquals(mastery, GunMasteryManager.ofUnsafe(inventory.getItem(0)).mastery.getName());
    }

    @Test
    void paintingAGunWithNoSkinsDoesNothing() {
        holding(new ItemStack(AVAItems.MK18.get()), new ItemStack(AVAItems.ACETONE_SOLUTION.get()));
        GunTableContainer painting = table(new GunTableContainer.Painting(3, inventory));
        // Handled here, not queued, so that a throw fails the test rather than being logged.
        FriendlyByteBuf request = new FriendlyByteBuf(Unpooled.buffer()).writeInt(1);
        CompoundTag data = new CompoundTag();
        DataTypes.ITEM.write(data, "result", AVAItems.M4A1.get());
        request.writeNbt(data);
        // The context hands over the server player, says serverbound and runs the work at once, so
        // the handler finishes inside this call.
        DataToServerMessage.handle(new DataToServerMessage(request), new IPayloadContext() {
            public Player player() { return game.player; }
            public PacketFlow flow() { return PacketFlow.SERVERBOUND; }
            public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); }
        });
        // The menu is closed before the assert, so a failure does not leave it open for later
        // tests.
        game.player.containerMenu = null;
        assertTrue(painting.handler.getStackInSlot(0).is(AVAItems.MK18.get()));
    }

    /** The table's menu open, with the gun of the first slot put in its slot. */
    private static GunTableContainer table(GunTableContainer menu) {
        // Moves the gun out of slot 0 into the table's slot and empties slot 0, so the gun exists
        // in one place only.
        game.player.containerMenu = menu;
        menu.handler.setStackInSlot(0, inventory.getItem(0));
        inventory.setItem(0, ItemStack.EMPTY);
        return menu;
    }

    private static CompoundTag attachments() {
        // Reads the attachments of the gun in the open table; a gun without any gives a new empty
        // compound, so lookups of missing keys read as empty strings.
        return ((GunTableContainer) game.player.containerMenu).handler.getStackInSlot(0).getOrDefault(AVADataComponents.TAG_ITEM_ATTACHMENTS, new CompoundTag());
    }

    @Test
    void aPingIsKeptReachesTheClientAndSendsAFollowerThere() {
        // The EU soldier is created and added 3 blocks east of the player.
        SidedSmartAIEntity soldier = AVAEntityTypes.EU_SOLDIER.get().create(game.server.overworld());
        soldier.setPos(game.player.getX() + 3, game.player.getY(), game.player.getZ());
        game.server.overworld().addFreshEntity(soldier);
        // The player's interaction with the soldier is what the test relies on for it to take the
        // ping as its order.
        soldier.tryInteract(game.server.overworld(), null, null, null, game.player);
        // The ping is 8 blocks east, 5 past the soldier.
        Vec3 ping = game.player.position().add(8, 0, 0);

        // The ping type is sent as its ordinal.
        send(() -> DataToServerMessage.ping(ping, ActivePingEffect.Type.MOVE.ordinal()));
        // The extra tick carries the server's notice on to the client world, checked below.
        game.tick();
        assertEquals(ActivePingEffect.Type.MOVE, AVAWorldData.get(game.server.overworld()).activePings.getLast().getType());
        assertEquals(ActivePingEffect.Type.MOVE, AVAWorldData.get(game.minecraft.level).activePings.getLast().getType());
        assertEquals(ping, soldier.getPingLoc());
        // 100 ticks for the walk; the soldier must end within 1 block of the ping's x.
        game.tick(100);
        assertEquals(ping.x, soldier.getX(), 1, "walked to the ping");
    }

    @Test
    void competitiveRequestsGiveThePresetAndSelectFromACategory() {
        // The preset names two primaries and a melee, with HEAVY_BARREL as a modification of the
        // first primary.
        CompoundTag preset = new CompoundTag();
        preset.putString("primary", "ava:m4a1");
        preset.putString("primary2", "ava:amd65");
        preset.putString("melee", "ava:field_knife");
        ListTag attachments = new ListTag();
        attachments.add(StringTag.valueOf("HEAVY_BARREL"));
        preset.put("primaryModification", attachments);
        holding(new ItemStack(Items.STICK));
        send(() -> DataToServerMessage.sendPreset(preset));
        // Competitive mode is off, so the preset is ignored and the stick stays.
        assertEquals(1, count(Items.STICK), "not in competitive mode");

        // With competitive mode on, a parachute preset and team eu joined, the preset replaces the
        // inventory: the stick goes, the M4A1 with its barrel lands in slot 0, slot 1 is tagged as
        // primary 2, and a parachute and EU kevlar are added.
        AVAServerConfig.COMPETITIVE_MODE.set(true);
        AVAServerConfig.PRESET_WITH_PARACHUTE.set(true);
        game.command("/team add eu");
        game.command("/team join eu");
        send(() -> DataToServerMessage.sendPreset(preset));
        assertEquals(0, count(Items.STICK));
        ItemStack m4a1 = inventory.getItem(0);
        assertTrue(m4a1.is(AVAItems.M4A1.get()));
        assertEquals("HEAVY_BARREL", m4a1.get(AVADataComponents.TAG_ITEM_ATTACHMENTS).getString("BARREL"));
        assertEquals(2, inventory.getItem(1).get(AVADataComponents.TAG_ITEM_PRIMARY));
        assertEquals(1, count(AVAItems.PARACHUTE.get()));
        assertTrue(game.player.getItemBySlot(EquipmentSlot.CHEST).is(AVAItems.EU_STANDARD_KEVLAR.get()));

        // Category 0, index 1 puts the AMD65 in hand while the M4A1 stays in the inventory.
        send(() -> DataToServerMessage.selectWeapon(0, 1));
        assertTrue(game.player.getMainHandItem().is(AVAItems.AMD65.get()));
        assertEquals(1, count(AVAItems.M4A1.get()));
        // Selecting 0, 0 twice: the first brings back the M4A1, the second, with it already held,
        // keeps it in hand.
        send(() -> DataToServerMessage.selectWeapon(0, 0));
        send(() -> DataToServerMessage.selectWeapon(0, 0));
        assertTrue(game.player.getMainHandItem().is(AVAItems.M4A1.get()), "the held one stays in hand");
        // Index 5 has nothing in the category, so the hand does not change.
        send(() -> DataToServerMessage.selectWeapon(0, 5));
        assertTrue(game.player.getMainHandItem().is(AVAItems.M4A1.get()));
        AVAServerConfig.COMPETITIVE_MODE.set(false);
    }
}
