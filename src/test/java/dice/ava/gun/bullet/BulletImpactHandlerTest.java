/*
 * Fires single bullets through BulletImpactHandler.doBulletTrace in one shared world. Each test
 * uses its own x strip, from 0 up to 44, so zombies and walls from one test cannot block another.
 * shoot traces from the player's level along +Z for RANGE blocks and returns where the bullet
 * ended. falloff gives the share of damage left at a zombie, so the assertions compare lost health
 * with damage × falloff. Most tests change a server config value around a shot to check both
 * settings.
 */
package dice.ava.gun.bullet;

import api.dice.game.common.raytrace.VisionTracer;
import api.dice.game.common.raytrace.VisionTracerBuilder;

import dice.ava.client.renderer.environment.EnvironmentObjectEffect;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.gun.mastery.GunMasteryManager.Mastery;
import dice.ava.item.AVAItems;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BulletImpactHandlerTest {

    /**
     * Used both as the trace length and as the range passed to the handler; falloff divides by the
     * same value.
     */
    private static final float RANGE = 20;
    /**
     * A plain item serves as the weapon where no gun-specific behaviour is checked. The mastery
     * tests use an M4A1 instead.
     */
    private static final ItemStack STICK = new ItemStack(Items.STICK);

    @TempDir
    static Path dir;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        StandInLauncher game = StandInLauncher.start(dir);
        level = game.server.overworld();
        player = game.player;
    }

    /**
     * One bullet along +Z at height y, from z = 0.5 in the strip at x; each test shoots in its own
     * strip.
     */
    private static Vec3 shoot(ItemStack weapon, int x, double y, float damage, float penetration) {
        // The shot starts at the middle of the strip, x + 0.5, and runs from z = 0.5 to z = 20.5.
        VisionTracer tracer = VisionTracerBuilder.ofEntity(player, new Vec3(x + 0.5, y, 0.5)).withDest(new Vec3(x + 0.5, y, 0.5 + RANGE)).build(true);
        return BulletImpactHandler.INSTANCE.doBulletTrace(level, player, weapon, tracer, BulletImpactHandler.INSTANCE, damage, RANGE, penetration, false);
    }

    private static Zombie zombie(int x, double z) {
        Zombie zombie = EntityType.ZOMBIE.create(level);
        // Feet at y 64, so a shot at 64.5 hits the body and one at 65.7 hits the head.
        zombie.moveTo(x + 0.5, 64, z, 0, 0);
        level.addFreshEntity(zombie);
        return zombie;
    }

    private static float lost(Zombie zombie) {
        return zombie.getMaxHealth() - zombie.getHealth();
    }

    /**
     * The share of a bullet's damage left at the zombie: its box, grown by 0.15, is entered 0.45
     * before its centre.
     */
    private static float falloff(double zombieZ) {
        // For zombieZ 4.5, dist = 3.55 and dist / RANGE × 0.5 = 0.08875. That gives sqrt(0.91125)
        // ≈ 0.9546 times max(0.25, 0.91125), about 0.870. A 19-damage bullet therefore takes about
        // 16.53.
        float dist = (float) (zombieZ - 0.45 - 0.5);
        return (float) Math.sqrt(1 - dist / RANGE * 0.5F) * Math.max(0.25F, 1 - dist * 0.5F / RANGE);
    }

    private static void wall(int x, int z, Block block) {
        // A single block at bullet height, so y 64.5 passes through it.
        level.setBlockAndUpdate(new BlockPos(x, 64, z), block.defaultBlockState());
    }

    @Test
    void aShotHurtsWhatItPassesLessWithDistanceAndLeavesBulletHolesInWalls() {
        Zombie near = zombie(0, 4.5);
        Zombie far = zombie(0, 12.5);
        wall(0, 16, Blocks.STONE);
        List<EnvironmentObjectEffect> holes = AVAWorldData.get(level).bulletHoles;
        int before = holes.size();

        // The bullet has 19 damage and penetration 0.95.
        Vec3 end = shoot(STICK, 0, 64.5, 19, 0.95F);

        assertEquals(19 * falloff(4.5), lost(near), 0.05);
        // The far zombie is hurt, so the bullet went through the near one, but it is hurt less.
        assertTrue(lost(far) < lost(near) && lost(far) > 0);
        // A bullet this strong passes the stone, leaving a hole where it enters.
        assertTrue(end.z > 16);
        assertTrue(holes.size() > before);
        // The hole is on the stone block, on its north (-Z) face, where a +Z bullet enters.
        assertEquals(new BlockPos(0, 64, 16), holes.get(before).getPos());
        assertEquals(Direction.NORTH, holes.get(before).getDirection());
    }

    @Test
    void entitiesAndBlocksInTheWayCostTheBulletDamage() {
        // A zombie (medium hardness) costs 0.5 x (1 - penetration) once; a weak bullet stops in it.
        zombie(4, 4.5);
        Zombie behindZombie = zombie(4, 8.5);
        shoot(STICK, 4, 64.5, 8, 0.5F);
        // 0.5 × (1 - 0.5) = 0.25 is lost in the first zombie. 7.75 × falloff(8.5) ≈ 7.75 × 0.731 ≈
        // 5.66.
        assertEquals((8 - 0.25F) * falloff(8.5), lost(behindZombie), 0.01);
        zombie(6, 4.5);
        Zombie shielded = zombie(6, 8.5);
        // At the same penetration, damage 4 is stopped by the first zombie, so the one behind
        // loses nothing.
        shoot(STICK, 6, 64.5, 4, 0.5F);
        assertEquals(0, lost(shielded));

        // Each trace sample in a block costs a twentieth of (2 x hardness + resistance) x 2 x
        // (1 - penetration); 21 samples land in one here: stone 9.45 at 0.5, glass 0.945.
        wall(8, 3, Blocks.STONE);
        wall(12, 3, Blocks.GLASS);
        Zombie behindStone = zombie(8, 6.5);
        Zombie behindGlass = zombie(12, 6.5);
        // A third strip with no wall gives the baseline.
        Zombie open = zombie(16, 6.5);
        for (int x = 8; x <= 16; x += 4)
            shoot(STICK, x, 64.5, 19, 0.5F);
        // Lost health divided by falloff is the damage left after the wall. For stone, hardness
        // 1.5 and resistance 6 give (3 + 6) × 2 × 0.5 / 20 × 21 = 9.45.
        assertEquals(19 - 9.45, lost(behindStone) / falloff(6.5), 0.05);
        // Glass, with hardness 0.3 and resistance 0.3, gives (0.6 + 0.3) × 2 × 0.5 / 20 × 21 =
        // 0.945.
        assertEquals(19 - 0.945, lost(behindGlass) / falloff(6.5), 0.01);
        assertEquals(19 * falloff(6.5), lost(open), 0.05);
    }

    @Test
    void aHeadshotTakesTheConfiguredScale() {
        Zombie body = zombie(20, 5.5);
        Zombie head = zombie(24, 5.5);
        // The scale is set to 3 for the two shots and then back to 2.
        AVAServerConfig.HEADSHOT_DAMAGE_SCALE.set(3.0);
        shoot(STICK, 20, 64.5, 4, 0);
        shoot(STICK, 24, 65.7, 4, 0);
        AVAServerConfig.HEADSHOT_DAMAGE_SCALE.set(2.0);
        assertEquals(4 * falloff(5.5), lost(body), 0.05);
        // Same distance and damage, so the head loss is exactly the scale times the body loss.
        assertEquals(3 * lost(body), lost(head), 0.01);
    }

    @Test
    void wallsAndGlassFollowTheServerConfig() {
        // Without wall penetration a wall stops the bullet.
        wall(28, 3, Blocks.STONE);
        Zombie behindWall = zombie(28, 6.5);
        AVAServerConfig.DO_BULLET_WALL_PENETRATION.set(false);
        // Even with penetration 1 the bullet ends at z = 3, the wall's north face, and the zombie
        // behind is untouched.
        Vec3 end = shoot(STICK, 28, 64.5, 19, 1);
        AVAServerConfig.DO_BULLET_WALL_PENETRATION.set(true);
        assertEquals(0, lost(behindWall));
        assertEquals(3, end.z, 0.01);

        // Glass breaks only while glass breaking is on.
        wall(32, 3, Blocks.GLASS);
        // This first shot runs with glass breaking off, so the glass stays. The second shot, with
        // it on, leaves air.
        shoot(STICK, 32, 64.5, 19, 0.5F);
        assertTrue(level.getBlockState(new BlockPos(32, 64, 3)).is(Blocks.GLASS));
        AVAServerConfig.DO_GLASS_BREAK.set(true);
        shoot(STICK, 32, 64.5, 19, 0.5F);
        AVAServerConfig.DO_GLASS_BREAK.set(false);
        assertTrue(level.getBlockState(new BlockPos(32, 64, 3)).isAir());
    }

    @Test
    void aBulletAdvancesHitAndKillMasteryOncePerEntity() {
        ItemStack gun = new ItemStack(AVAItems.M4A1.get());
        // Under POINTMAN a single hit raises progress to 1.
        GunMasteryManager.ofUnsafe(gun).setMastery(Mastery.POINTMAN);
        zombie(36, 5.5);
        shoot(gun, 36, 64.5, 4, 0);
        assertEquals(1, gun.get(AVADataComponents.TAG_ITEM_MASTERY).getInt("progress"));

        // At SNIPER level 1 the task counts kills. The 30-damage shot kills the zombie, and only
        // that kill adds to progress.
        GunMasteryManager.ofUnsafe(gun).setMastery(Mastery.SNIPER, 1);
        Zombie killed = zombie(40, 5.5);
        shoot(gun, 40, 64.5, 30, 0);
        assertTrue(killed.isDeadOrDying());
        assertEquals(1, gun.get(AVADataComponents.TAG_ITEM_MASTERY).getInt("progress"));
    }

    @Test
    void aDeadBodyNeitherCountsAgainNorStopsBullets() {
        ItemStack gun = new ItemStack(AVAItems.M4A1.get());
        GunMasteryManager.ofUnsafe(gun).setMastery(Mastery.SNIPER, 1);
        Zombie body = zombie(44, 4.5);
        // No kit dropped by the body in the way.
        AVAServerConfig.MOB_DROPS_KITS_CHANCE.set(0.0);
        shoot(gun, 44, 64.5, 30, 0);
        assertTrue(body.isDeadOrDying());
        // The next bullet of the burst: a weak one would stop in a living zombie.
        Zombie behind = zombie(44, 8.5);
        // A 1-damage bullet passes the dying body and hurts the zombie behind. Progress stays at 1
        // because the body is not counted again and the zombie behind does not die.
        shoot(gun, 44, 64.5, 1, 0);
        assertEquals(1, gun.get(AVADataComponents.TAG_ITEM_MASTERY).getInt("progress"));
        assertTrue(lost(behind) > 0);
    }
}
