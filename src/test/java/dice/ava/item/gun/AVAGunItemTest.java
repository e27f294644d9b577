/*
 * Exercises AVAGunItem firing, reloading and fire-pattern shake with the player on a stone
 * platform. hold clears the inventory and sets the player at 0.5 64 0.5 facing +Z, and zombieAhead
 * summons a zombie on that line of fire. Shots from the player go through the fire-pattern
 * calculator in AVAPlayerData, which keeps accumulated shots, recoil and spread. Shots from a
 * zombie use AVAAIGunFirePattern.INSTANCE instead. The world and player are shared, so each test
 * starts with hold.
 */
package dice.ava.item.gun;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.gun.fire_pattern.AVAAIGunFirePattern;
import dice.ava.gun.fire_pattern.AVAGunFirePatterns;
import dice.ava.gun.fire_pattern.AVAPlayerFirePatternCalculator;
import dice.ava.item.AVAItems;
import dice.ava.util.AVAGunUtil;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AVAGunItemTest {

    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        // Gives standing ground at y 64 for the player and the summoned zombies.
        game.command("/fill -16 63 -16 16 63 16 minecraft:stone");
        level = game.server.overworld();
        player = game.player;
    }

    private static Zombie zombieAhead(double z) {
        game.command("/summon minecraft:zombie 0.5 64 " + z);
        // Finds the zombie in a small box around where it was summoned.
        return level.getEntitiesOfClass(Zombie.class, new AABB(0, 63, z - 1, 1, 66, z + 1)).getFirst();
    }

    private static ItemStack hold(ItemStack stack) {
        // Clearing first means a reload sees only the ammo a test adds afterwards.
        player.getInventory().clearContent();
        // Yaw 0 and pitch 0 face +Z, level with the zombies ahead.
        player.moveTo(0.5, 64, 0.5, 0, 0);
        player.setMainHandItem(stack);
        return stack;
    }

    @Test
    void firingTakesARoundHitsWhatIsAheadAndBuildsUpRecoilThatGoesBack() {
        Zombie zombie = zombieAhead(5.5);
        // A forced reload fills the magazine, 30 rounds, so two shots leave 28.
        ItemStack stack = hold(AVAGunUtil.forceReload(AVAItems.M4A1.get()));
        AVAGunItem gun = (AVAGunItem) stack.getItem();
        AVAPlayerData data = AVAPlayerData.player(player);
        AVAPlayerFirePatternCalculator calculator = data.getFirePatternCalculator();
        // Read first, since shots from earlier in the shared world may still be counted.
        int shots = data.getAccumulatedShots();

        // The third argument is the target. When the player fires it is null; in a bot's shot it
        // names the player.
        gun.fire(level, player, null, stack, calculator, null);
        gun.fire(level, player, null, stack, calculator, null);

        assertEquals(28, stack.get(AVADataComponents.TAG_ITEM_AMMO));
        assertTrue(zombie.getHealth() < zombie.getMaxHealth());
        assertEquals(shots + 2, data.getAccumulatedShots());
        assertTrue(calculator.getAccumulatedRecoil(player) > 0 && calculator.getAccumulatedSpread(player) > 0);

        // Within 10 ticks the shot count is back to 0 and recoil has decayed below 0.01.
        game.tick(10);
        assertEquals(0, data.getAccumulatedShots());
        assertTrue(calculator.getAccumulatedRecoil(player) < 0.01F);
    }

    @Test
    void aBotFiresAtItsTargetWithNoRecoilAndTheDifficultySpread() {
        Zombie zombie = zombieAhead(8.5);
        ItemStack stack = AVAGunUtil.forceReload(AVAItems.M4A1.get());
        // The player holds nothing and is the target, while the zombie does the shooting.
        hold(ItemStack.EMPTY);
        float health = player.getHealth();

        ((AVAGunItem) stack.getItem()).fire(level, zombie, player, stack, AVAAIGunFirePattern.INSTANCE, null);

        assertTrue(player.getHealth() < health);
        // The AI pattern gives no recoil, and spread is 1 here.
        assertEquals(0, AVAAIGunFirePattern.INSTANCE.calculateRecoil(zombie, (AVAGunItem) stack.getItem(), stack, true));
        assertEquals(1, AVAAIGunFirePattern.INSTANCE.calculateSpread(zombie, (AVAGunItem) stack.getItem(), stack, true));
    }

    @Test
    void reloadTakesAMagazineOrSingleRoundsAndNothingWithoutAmmo() {
        ItemStack rifle = hold(new ItemStack(AVAItems.M4A1.get()));
        AVAGunItem m4a1 = (AVAGunItem) rifle.getItem();
        m4a1.reload(player, rifle);
        // With no magazine, the reload sets no ammo, so the default 0 is read.
        assertEquals(0, rifle.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0));

        player.getInventory().add(new ItemStack(AVAItems.REGULAR_RIFLE_MAGAZINE.get(), 2));
        // One of the two magazines in slot 1 is used, giving a full 30 rounds and leaving 1.
        m4a1.reload(player, rifle);
        assertEquals(30, rifle.get(AVADataComponents.TAG_ITEM_AMMO));
        assertEquals(1, player.getInventory().getItem(1).getCount());

        ItemStack shotgun = hold(new ItemStack(AVAItems.REMINGTON870.get()));
        player.getInventory().add(new ItemStack(AVAItems.AMMO_SHOTGUN.get(), 3));
        AVAGunItem remington = (AVAGunItem) shotgun.getItem();
        assertTrue(remington.hasExtraReloadSteps(shotgun));
        // A gun with extra reload steps loads one shell per reload, so the 3 shells drop to 2.
        remington.reload(player, shotgun);
        assertEquals(1, shotgun.get(AVADataComponents.TAG_ITEM_AMMO));
        assertEquals(2, player.getInventory().getItem(1).getCount());
    }

    @Test
    void withNoAmmoAReloadTakesRoundsFromAnAmmoKit() {
        ItemStack rifle = hold(new ItemStack(AVAItems.M4A1.get()));
        ItemStack kit = new ItemStack(AVAItems.AMMO_KIT.get());
        // The kit's damage counts rounds it has already given. At damage 10 it has 20 left, and
        // after giving them its damage is 10 + 20 = 30.
        kit.setDamageValue(10);
        player.getInventory().setItem(1, kit);
        assertTrue(AVAGunUtil.canPlayerReload(player, (AVAGunItem) rifle.getItem(), rifle));
        ((AVAGunItem) rifle.getItem()).reload(player, rifle);
        assertEquals(20, rifle.get(AVADataComponents.TAG_ITEM_AMMO), "all the kit had");
        assertEquals(30, kit.getDamageValue());

        // The rifle is at 20 of 30, and this kit tops it up by the missing 10.
        player.getInventory().add(new ItemStack(AVAItems.AMMO_KIT_I.get()));
        ((AVAGunItem) rifle.getItem()).reload(player, rifle);
        assertEquals(30, rifle.get(AVADataComponents.TAG_ITEM_AMMO), "a kit that needs no refill gives freely");
    }

    @Test
    void shakeTurnsAtThePatternsTurnPoints() {
        // turnPoints is a predicate over shot indices. TRIANGLE turns at the triangular numbers,
        // where each gap is one longer than the last.
        assertEquals(List.of(2, 3, 4, 6, 8, 9, 12, 13, 14, 19, 24, 29), IntStream.rangeClosed(0, 30).boxed().filter(AVAGunFirePatterns.ARC.turnPoints()).toList());
        assertEquals(List.of(0, 1, 3, 6, 10, 15, 21, 28), IntStream.rangeClosed(0, 30).boxed().filter(AVAGunFirePatterns.TRIANGLE.turnPoints()).toList());

        // A pistol's pattern turns on every shot, so its shakes alternate sides.
        ItemStack pistol = hold(AVAGunUtil.forceReload(AVAItems.P226.get()));
        AVAGunItem gun = (AVAGunItem) pistol.getItem();
        AVAPlayerFirePatternCalculator calculator = AVAPlayerData.player(player).getFirePatternCalculator();
        float first = calculator.calculateShake(player, gun, pistol, true);
        // Advances the shot index, so the second shake is taken at the next shot.
        AVAPlayerData.player(player).accumulateShot();
        float second = calculator.calculateShake(player, gun, pistol, true);
        // A negative product means the two shakes have opposite signs, that is, opposite sides.
        assertTrue(first * second < 0);
    }
}
