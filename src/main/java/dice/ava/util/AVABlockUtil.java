package dice.ava.util;

import dice.ava.block.entity.ExplosiveBarrelTE;
import dice.ava.block.repairable.RepairableTileEntity;
import dice.ava.config.AVAServerConfig;
import dice.ava.datagen.data.tags.AVABlockTagsProvider;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TntBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.Tags;

/**
 * What a bullet (or a melee strike) does to the block it hits.
 */
public class AVABlockUtil {

    /**
     * Lets a shooting-target block react to the hit; no such block exists yet.
     */
    public static void checkHitTargetBlock(ServerLevel world, LivingEntity shooter, BlockHitResult result) {
    }

    /**
     * Breaks a repairable block, crediting the shooter.
     */
    public static void destructRepairable(ServerLevel world, BlockPos pos, @Nullable Player shooter) {
        if (world.getBlockEntity(pos) instanceof RepairableTileEntity repairable)
            repairable.destruct(shooter);
    }

    /**
     * Breaks glass while doGlassBreak is on. Glass is what the common glass tags hold, or any
     * block that sounds like glass.
     */
    public static void destroyGlassOnHit(ServerLevel world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        if (AVAServerConfig.DO_GLASS_BREAK.get() && (state.is(Tags.Blocks.GLASS_BLOCKS) || state.is(Tags.Blocks.GLASS_PANES) || state.getSoundType() == SoundType.GLASS))
            world.removeBlock(pos, false);
    }

    /**
     * Breaks the blocks of the ava:bullet_destroyable tag.
     */
    public static void destroyBlockOnBulletHit(ServerLevel world, BlockPos pos) {
        if (world.getBlockState(pos).is(AVABlockTagsProvider.TAG_BULLET_DESTROYABLE))
            world.removeBlock(pos, false);
    }

    /**
     * Breaks the blocks of the ava:melee_destroyable tag.
     *
     * @return Whether the block was broken.
     */
    public static boolean destroyBlockOnMeleeHit(ServerLevel world, BlockPos pos) {
        return world.getBlockState(pos).is(AVABlockTagsProvider.TAG_MELEE_DESTROYABLE) && world.removeBlock(pos, false);
    }

    /**
     * Lets a block with its own response to a shot handle it; none exists yet.
     *
     * @return Whether the hit was handled, so the block plays no hit sound.
     */
    public static boolean checkForSpecialBlockHit(LivingEntity shooter, @Nullable Player player, BlockHitResult result) {
        return false;
    }

    /**
     * A shot lights TNT, which the shooter is blamed for.
     *
     * @return Whether the block was TNT.
     */
    public static boolean igniteTNTOnHit(ServerLevel world, BlockState state, BlockPos pos, LivingEntity shooter) {
        if (!(state.getBlock() instanceof TntBlock tnt))
            return false;
        tnt.onCaughtFire(state, world, pos, null, shooter);
        world.removeBlock(pos, false);
        return true;
    }

    /**
     * Takes the bullet's damage from an explosive barrel's health, crediting the shooter.
     *
     * @return Whether the block was an explosive barrel.
     */
    public static boolean attackExplosiveBarrelOnHit(ServerLevel world, BlockPos pos, LivingEntity shooter, float damage) {
        if (!(world.getBlockEntity(pos) instanceof ExplosiveBarrelTE barrel))
            return false;
        barrel.attack(shooter, damage);
        return true;
    }
}
