/*
 * Integration tests that use a field knife two ways: through the launcher's scripted input lines,
 * and by calling AVAMeleeItem.attack directly. They check damage, knife holes and broken blocks,
 * and the held model's keyframe poses. Setup gives the player the knife once. clear runs before
 * each test: it removes zombies, empties the space above the floor, and puts the player back at
 * the origin facing +Z, so no test sees another test's targets or blocks. World data holds knife
 * holes across tests, so hole counts are compared with the count at the start of the test.
 */
package dice.ava.item.weapon;

import api.dice.game.client.model.ModBakedItemModel;

import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.client.renderer.models.melee.RegularMeleeModelProperty;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.item.AVAItems;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The knife typed into the example host: the left button's light attack and the right button's heavy
 * one strike the zombie or the wall ahead, and the held model poses their keyframes; and the reach
 * and damage of a strike.
 */
class AVAMeleeItemTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/fill -8 63 -8 8 63 8 minecraft:stone");
        // The 20-tick wait after the give command lets the knife reach the player before any test
        // uses it.
        input("/give @s ava:field_knife", "wait 20");
    }

    @BeforeEach
    void clear() {
        game.server.overworld().getEntitiesOfClass(Zombie.class, new AABB(-8, 60, -8, 8, 70, 8)).forEach(Zombie::discard);
        game.command("/fill -8 64 -8 8 66 8 minecraft:air");
        // Yaw 0 faces +Z, toward the zombies and blocks the tests place at positive z.
        game.command("/tp 0 64 0 0 0");
    }

    private static void input(String... lines) {
        for (String line : lines)
            game.input(line, game::tick);
    }

    private static Zombie zombie(double z) {
        Zombie zombie = new Zombie(EntityType.ZOMBIE, game.server.overworld());
        // Yaw 180 turns the zombie to face the player at the origin.
        zombie.moveTo(0.5, 64, z, 180, 0);
        game.server.overworld().addFreshEntity(zombie);
        return zombie;
    }

    @Test
    void theLeftButtonStrikesLightlyAndTheRightHeavilyTheZombieAhead() {
        Zombie zombie = zombie(2.5);
        float health = zombie.getHealth();
        input("mouse left", "wait 12");
        // The light strike takes 6 health; after the heavy one the total is 18, so the heavy
        // strike does 12.
        assertEquals(health - 6, zombie.getHealth(), 0.01);
        input("mouse right", "wait 22");
        assertEquals(health - 18, zombie.getHealth(), 0.01);
    }

    @Test
    void aStrikeCutsAKnifeHoleInTheWallAndBreaksAMeleeDestroyableBlock() {
        int holes = AVAWorldData.get(game.minecraft.level).knifeHoles.size();
        input("/setblock 0 65 2 minecraft:stone", "mouse left", "wait 12");
        assertEquals(holes + 1, AVAWorldData.get(game.minecraft.level).knifeHoles.size(), "the client keeps the hole");
        // The server's newest hole is at the stone placed at 0 65 2, the block ahead of the
        // player's eyes at y 64 plus eye height.
        assertEquals(new BlockPos(0, 65, 2), AVAWorldData.get(game.server.overworld()).knifeHoles.getLast().getPos());

        input("/setblock 0 65 2 ava:test_block", "mouse right", "wait 22");
        assertTrue(game.server.overworld().getBlockState(new BlockPos(0, 65, 2)).is(Blocks.AIR));
        // The count is still holes + 1, so breaking the test block added no hole.
        assertEquals(holes + 1, AVAWorldData.get(game.minecraft.level).knifeHoles.size(), "a broken block keeps no hole");
    }

    private static Object pose() {
        return ((ModBakedItemModel<?, ?, ?, ?, ?>) game.minecraft.getHeldItemFrame().model()).getLastPerspective();
    }

    @Test
    void theHeldKnifePosesTheAttacksKeyframes() {
        // The expected poses come from the knife's own model property: the light attack's second
        // keyframe and the heavy attack's third.
        RegularMeleeModelProperty property = AVAItemModelTypes.MELEES.getModel((AVAMeleeItem) AVAItems.FIELD_KNIFE.get());
        input("mouse left", "wait 1");
        assertEquals(property.attackLight.getA().get(1).target3f, pose(), "the light attack's keyframe at tick 2");
        input("wait 12", "mouse right", "wait 6");
        assertEquals(property.attackHeavy.getA().get(2).target3f, pose(), "the heavy attack's keyframe at tick 7");
        // The last wait lets the heavy attack finish, so the next test starts with the knife idle.
        input("wait 16");
    }

    @Test
    void aStrikeReachesTwoAndAHalfBlocksAndDoesTheAttacksDamage() {
        AVAMeleeItem knife = (AVAMeleeItem) AVAItems.FIELD_KNIFE.get();
        ItemStack stack = game.player.getMainHandItem();
        // near stands ahead at z 3.1 and far behind at z -2.6; the second strike is made after
        // turning to yaw 180 to face far.
        Zombie near = zombie(3.1), far = zombie(-2.6);
        float health = near.getHealth();
        // The last argument picks the attack: false for light (6 damage, as above), true for the
        // heavy strike aimed at far.
        knife.attack(game.server.overworld(), game.player, stack, false);
        assertEquals(health - 6, near.getHealth(), 0.01);

        game.command("/tp 0 64 0 180 0");
        knife.attack(game.server.overworld(), game.player, stack, true);
        assertEquals(health, far.getHealth(), 0.01, "2.65 blocks to its box is out of reach");
    }
}
