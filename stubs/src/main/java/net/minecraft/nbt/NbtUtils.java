// Stand-in for Minecraft 1.21.1's NbtUtils: block positions and UUIDs as int-array tags.
package net.minecraft.nbt;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;

public final class NbtUtils {
    private NbtUtils() {
    }

    /** [x, y, z] */
    public static Tag writeBlockPos(BlockPos pos) {
        return new IntArrayTag(new int[]{pos.getX(), pos.getY(), pos.getZ()});
    }

    /** Empty unless key holds three ints. */
    public static Optional<BlockPos> readBlockPos(CompoundTag tag, String key) {
        int[] xyz = tag.getIntArray(key);
        return xyz.length == 3 ? Optional.of(new BlockPos(xyz[0], xyz[1], xyz[2])) : Optional.empty();
    }

    /** Four ints, most significant first. */
    public static IntArrayTag createUUID(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** Throws IllegalArgumentException unless tag holds four ints. */
    public static UUID loadUUID(Tag tag) {
        int[] ints = intsOf(tag);
        if (ints.length != 4)
            throw new IllegalArgumentException("Expected a UUID as four ints, got " + tag);
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    // An int array's values, or a list of numbers as ints; otherwise none.
    static int[] intsOf(@Nullable Tag tag) {
        if (tag instanceof IntArrayTag array)
            return array.getAsIntArray();
        if (tag instanceof ListTag list && list.stream().allMatch(element -> element instanceof NumericTag))
            return list.stream().mapToInt(element -> ((NumericTag) element).getAsInt()).toArray();
        return new int[0];
    }
}
