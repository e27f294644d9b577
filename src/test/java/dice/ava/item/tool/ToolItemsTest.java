/*
 * Integration tests for the tool items (parachute, binocular and ammo kits) and for
 * AmmoItem.addAmmoToPlayer, all run in one shared StandInLauncher game. Setup lays a stone
 * platform at y 69 around x 100 and a 3x3 stone pad at y 50 under the origin. It also makes the
 * teams eu and nrf and puts the player on eu; the binocular tests place zombies on these teams as
 * enemies or teammates. The helper hold resets the player to a known airborne state holding one
 * item, click presses and releases a mouse button through the client window, and spawn adds an
 * entity to a team. Tests that switch on AVAServerConfig.COMPETITIVE_MODE switch it off in
 * finally, so later tests see it off.
 */
package dice.ava.item.tool;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.weapon.AmmoItem;
import dice.ava.status.BinocularStatusManager;
import dice.ava.util.AVAGunUtil;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ToolItemsTest {

    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    static ServerPlayer player;
    static AVAPlayerData data;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        player = game.player;
        data = AVAPlayerData.player(player);
        // The platform lets the binocular test at x 100.5 stand at y 70; at x 0.5 there is nothing
        // below until the pad at y 50, which leaves the parachute tests room to fall.
        game.command("/fill 95 69 -5 105 69 15 minecraft:stone");
        level.getScoreboard().addPlayerTeam("eu");
        level.getScoreboard().addPlayerTeam("nrf");
        level.getScoreboard().addPlayerToTeam(player.getScoreboardName(), level.getScoreboard().getPlayerTeam("eu"));
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++)
                level.setBlockAndUpdate(new BlockPos(x, 50, z), Blocks.STONE.defaultBlockState());
    }

    /** The player at x, at rest at y 70 and looking along +z, holds only the item. */
    private static ItemStack hold(Item item, double x) {
        // Clearing first means the new item is the only stack, in slot 0, which the later
        // getMainHandItem call reads as the main hand.
        player.getInventory().clearContent();
        player.getInventory().setItem(0, new ItemStack(item));
        player.moveTo(x, 70, 0.5, 0, 0);
        // Zeroing motion, onGround and fall distance gives every test the same start, whatever the
        // previous test left behind.
        player.setDeltaMovement(Vec3.ZERO);
        player.setOnGround(false);
        player.resetFallDistance();
        game.tick(1);
        // The stack is read back from the hand after the tick, so callers get the instance the
        // player actually holds.
        return player.getMainHandItem();
    }

    private static void click(int button) {
        // Press and release each get a tick, so the client sees one full click and the button is
        // not left held into the next step.
        game.minecraft.getWindow().setMouseButton(button, true);
        game.tick(1);
        game.minecraft.getWindow().setMouseButton(button, false);
        game.tick(1);
    }

    private static <T extends LivingEntity> T spawn(EntityType<T> type, String team, double x, double y, double z) {
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        // Teams hold members by scoreboard name, which for a non-player entity is its UUID string.
        level.getScoreboard().addPlayerToTeam(entity.getScoreboardName(), level.getScoreboard().getPlayerTeam(team));
        return entity;
    }

    @Test
    void aParachuteUsedInTheAirOpensAndClosesButInCompetitiveModeNeverCloses() {
        ItemStack parachute = hold(AVAItems.PARACHUTE.get(), 0.5);
        click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        assertTrue(data.isUsingParachute());
        click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        assertFalse(data.isUsingParachute());
        // Two right clicks, one to open and one to close, leave the parachute's damage value at 2.
        assertEquals(2, parachute.getDamageValue());

        // In competitive mode using it does nothing; opening takes a parachute, and it stays open.
        AVAServerConfig.COMPETITIVE_MODE.set(true);
        try {
            click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
            assertFalse(data.isUsingParachute());
            // The first direct activation returns true and uses up the held parachute, leaving the
            // hand empty; the second returns false, and the chute stays open.
            assertTrue(ParachuteItem.activateParachute(player));
            assertTrue(player.getMainHandItem().isEmpty());
            assertFalse(ParachuteItem.activateParachute(player));
            assertTrue(data.isUsingParachute());
        } finally {
            AVAServerConfig.COMPETITIVE_MODE.set(false);
        }
    }

    @Test
    void anOpenParachuteSlowsTheFallUntilLandingClosesIt() {
        hold(AVAItems.PARACHUTE.get(), 0.5);
        player.setDeltaMovement(0, -0.1, 0);
        game.tick(10);
        // The drop over 10 ticks of free fall is the baseline; with the chute open, the same 10
        // ticks must drop less than half of it.
        double freeFall = 70 - player.getY();
        assertTrue(player.fallDistance > 3);

        hold(AVAItems.PARACHUTE.get(), 0.5);
        player.setDeltaMovement(0, -0.1, 0);
        // Opened directly rather than by click, so both falls start from the same speed of -0.1.
        ParachuteItem.activateParachute(player);
        game.tick(10);
        assertTrue(70 - player.getY() < freeFall / 2);
        // With the chute open, gravity is 0.01, against the 0.08 checked after landing, and fall
        // distance stays at or below 0.
        assertEquals(0.01, player.getAttributeValue(Attributes.GRAVITY), 1.0E-9);
        assertTrue(player.fallDistance <= 0);

        // Ticks until the player lands, at most 200; the pad at y 50 has its top face at y 51,
        // where the player ends up.
        for (int i = 0; i < 200 && !player.onGround(); i++)
            game.tick(1);
        assertEquals(51, player.getY());
        assertFalse(data.isUsingParachute());
        assertEquals(0.08, player.getAttributeValue(Attributes.GRAVITY), 1.0E-9);
    }

    @Test
    void firingABinocularWhileAimingMarksAnEnemyAndTellsTeammates() {
        ItemStack binocular = hold(AVAItems.BINOCULAR.get(), 100.5);
        click(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        // Five ticks let the aiming state reach the client player, which is the one isADS is read
        // from.
        game.tick(5);
        assertTrue(AVAPlayerData.player(game.minecraft.player).isADS());
        click(GLFW.GLFW_MOUSE_BUTTON_LEFT);
        // A fire interval above 190 shows that the left click started the binocular's cooldown on
        // the client.
        assertTrue(BinocularStatusManager.INSTANCE.fireInterval > 190);

        // What the server does on the client's FIRE.
        LivingEntity enemy = spawn(EntityType.ZOMBIE, "nrf", 100.5, 70, 10.5);
        game.takeMessages();
        // The server call is made by hand, with aiming set in the server's player data, because
        // firing without aiming marks nothing (see the next test).
        data.setIsADS(level, true);
        ((BinocularItem) binocular.getItem()).fire(level, player, binocular);
        // A mark lasts 140 ticks; the messages were drained before firing, so the first one now is
        // the capture notice.
        assertEquals(140, AVAEntityData.entity(enemy).getUAVDuration());
        assertTrue(game.takeMessages().getFirst().startsWith("ava.chat.binocular_captured"));
        // The client's mark arrives after the server's first count: the stand-in's client sees the
        // server's entity, so it counts from the next tick.
        game.tick(2);
        assertEquals(139, AVAEntityData.entity(enemy).getUAVDuration());
    }

    @Test
    void aBinocularMarksOnlyEnemiesWithinItsConeAndRangeAndNoLeopard() {
        ItemStack binocular = hold(AVAItems.BINOCULAR.get(), 0.5);
        LivingEntity ahead = spawn(EntityType.ZOMBIE, "nrf", 0.5, 70, 20.5);
        // Each entity here fails one rule: 12 blocks to the side at 20 ahead, 8 blocks up at 5
        // ahead, 110 blocks ahead, a teammate on eu, and a leopard.
        List<LivingEntity> unmarked = List.of(spawn(EntityType.ZOMBIE, "nrf", 12.5, 70, 20.5), spawn(EntityType.ZOMBIE, "nrf", 0.5, 78, 5.5),
                spawn(EntityType.ZOMBIE, "nrf", 0.5, 70, 110.5), spawn(EntityType.ZOMBIE, "eu", 2.5, 70, 15.5),
                spawn(AVAEntityTypes.LEOPARD_DESERT.get(), "nrf", -4.5, 70, 30.5));
        BinocularItem item = (BinocularItem) binocular.getItem();

        data.setIsADS(level, false);
        // Firing while not aiming must mark nothing, so any mark seen after the next fire comes
        // from the aimed shot.
        item.fire(level, player, binocular);
        assertEquals(0, AVAEntityData.entity(ahead).getUAVDuration());
        data.setIsADS(level, true);
        item.fire(level, player, binocular);
        assertEquals(140, AVAEntityData.entity(ahead).getUAVDuration());
        unmarked.forEach(entity -> assertEquals(0, AVAEntityData.entity(entity).getUAVDuration()));
    }

    @Test
    void anAmmoKitShowsItsRoundsAndRefillsWithMendingAndTheInfiniteOneNeverRunsOut() {
        ItemStack kit = hold(AVAItems.AMMO_KIT.get(), 0.5);
        // At damage 12 the tooltip reads 18 of 30 rounds: rounds left are 30 - 12 = 18.
        kit.setDamageValue(12);
        kit.set(DataComponents.REPAIR_COST, 3);
        List<Component> lines = new ArrayList<>();
        kit.getItem().appendHoverText(kit, Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals("ava.item.tips.ammo: 18, 30", lines.get(1).getString());
        // After 20 ticks in hand the repair cost is gone and the damage is still 12, so the kit
        // has not refilled without Mending.
        game.tick(20);
        assertFalse(kit.has(DataComponents.REPAIR_COST));
        assertEquals(12, kit.getDamageValue());
        kit.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.MENDING), 1);
        // With Mending, 40 ticks bring the damage from 12 down to 10, so 2 rounds are refilled.
        game.tick(40);
        assertEquals(10, kit.getDamageValue());

        ItemStack infinite = new ItemStack(AVAItems.AMMO_KIT_I.get());
        // The infinite kit has the enchantment glint and no durability, so it has no round count
        // to run down.
        assertTrue(infinite.getItem().isFoil(infinite));
        assertFalse(infinite.isDamageableItem());
    }

    @Test
    void ammoGoesIntoTheInventoryOrInCompetitiveModeIntoTheGunUpToItsCap() {
        ItemStack rifle = hold(AVAItems.M4A1.get(), 0.5);
        AVAGunUtil.forceReload(rifle);
        AVAGunItem gun = (AVAGunItem) rifle.getItem();
        // Outside competitive mode, two magazines go to the inventory; the rifle is in slot 0, so
        // they land in slot 1.
        AmmoItem.addAmmoToPlayer(player, gun, rifle, 2);
        assertTrue(player.getInventory().getItem(1).is(AVAItems.REGULAR_RIFLE_MAGAZINE.get()));
        assertEquals(2, player.getInventory().getItem(1).getCount());

        AVAServerConfig.COMPETITIVE_MODE.set(true);
        try {
            // In competitive mode the rounds go into the gun's inner capacity instead: 3 magazines
            // give 90, which is 30 rounds each.
            AmmoItem.addAmmoToPlayer(player, gun, rifle, 3);
            assertEquals(90, rifle.get(AVADataComponents.TAG_ITEM_INNER_CAPACITY));
            // A primary gun keeps at most 250 rounds besides a full magazine loaded.
            AmmoItem.addAmmoToPlayer(player, gun, rifle, 10);
            // 10 more magazines would bring 90 up to 390, but the total stops at 250.
            assertEquals(250, rifle.get(AVADataComponents.TAG_ITEM_INNER_CAPACITY));
        } finally {
            AVAServerConfig.COMPETITIVE_MODE.set(false);
        }
    }
}
