package dice.ava.util;

import dice.ava.datagen.data.tags.AVAEntityTagsProvider;

import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class AVAEntityUtil {

    /**
     * Whether the entity's box, standing on the bottom centre of the position, meets no block.
     */
    public static boolean canEntitySpawnAt(Entity entity, BlockPos pos) {
        double half = entity.getBbWidth() / 2.0;
        double x = pos.getX() + 0.5;
        double z = pos.getZ() + 0.5;
        return entity.level().noBlockCollision(entity, new AABB(x - half, pos.getY(), z - half, x + half, pos.getY() + entity.getBbHeight(), z + half));
    }

    /**
     * Hands the sound of a step of the entity to the player of it: the sound of the block under its
     * feet, none above air.
     */
    public static void playFootstepSound(LivingEntity entity, Consumer<SoundEvent> player) {
        SoundEvent sound = entity.level().getBlockState(entity.blockPosition().below()).getSoundType().getHitSound();
        if (sound != null)
            player.accept(sound);
    }

    /**
     * Whether the hit point lies in the top headFraction of the height of a living target whose type
     * is ava:headshotable; the bullet tracer hits a slightly grown box, so a point just above the
     * top counts too.
     */
    public static boolean isHeadshot(Entity target, Vec3 hit, float headFraction) {
        AABB box = target.getBoundingBox();
        return target instanceof LivingEntity && target.getType().is(AVAEntityTagsProvider.TAG_HEADSHOTABLE)
                && hit.y >= box.maxY - (box.maxY - box.minY) * headFraction;
    }
}
