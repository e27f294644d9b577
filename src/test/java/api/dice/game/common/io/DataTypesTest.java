/*
 * Checks that DataTypes read back what they write in NBT tags, network buffers and JSON objects,
 * and fall back on missing or bad data.
 */
package api.dice.game.common.io;

import com.google.gson.JsonObject;

import io.netty.buffer.Unpooled;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DataTypesTest {

    @TempDir
    Path dir;

    /**
     * One value goes through all three forms; the assertion message names the form that failed.
     */
    private static <T> void roundTrip(DataTypes<T> type, T value) {
        CompoundTag tag = type.write(new CompoundTag(), "key", value);
        assertEquals(value, type.read(tag, "key"), "tag");
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        // Write's result goes straight to read, so the value is decoded from exactly what was just
        // encoded.
        assertEquals(value, type.read(type.write(buffer, value)), "buffer");
        assertEquals(value, type.read(type.write(new JsonObject(), "key", value), "key"), "json");
    }

    @Test
    void everyTypeReadsBackWhatItWrote() {
        roundTrip(DataTypes.BOOLEAN, true);
        roundTrip(DataTypes.DOUBLE, 2.5);
        roundTrip(DataTypes.FLOAT, -1.25F);
        roundTrip(DataTypes.INT, 42);
        roundTrip(DataTypes.LONG, 1L << 40);
        roundTrip(DataTypes.STRING, "ava");
        roundTrip(DataTypes.UUID, UUID.randomUUID());
        roundTrip(DataTypes.ITEM, Items.STICK);
        CompoundTag compound = new CompoundTag();
        compound.putInt("x", 3);
        roundTrip(DataTypes.COMPOUND, compound);
        roundTrip(DataTypes.BLOCKPOS, new BlockPos(1, -2, 3));
        roundTrip(DataTypes.DIRECTION, Direction.WEST);
        roundTrip(DataTypes.SHORT, (short) 7);
        roundTrip(DataTypes.BYTE, (byte) 9);
        roundTrip(DataTypes.VEC3, new Vec3(0.5, 64, -3.25));
        // ITEM_HOLDER writes a supplier of the item and reads back one whose get gives the same
        // item.
        assertEquals(Items.STICK, DataTypes.ITEM_HOLDER.read(DataTypes.ITEM_HOLDER.write(new CompoundTag(), "key", () -> Items.STICK), "key").get());
        // Indices 0 to 15 each map to a type whose own index is the same.
        for (int i = 0; i < 16; i++)
            assertEquals(i, DataTypes.fromIndex(i).getIndex());
    }

    @Test
    void itemStacksKeepTheirCountThroughTagsAndBuffers() {
        // The launcher is started on a fresh temporary directory before any stack is written.
        StandInLauncher.start(dir);
        ItemStack stack = new ItemStack(Items.STICK, 5);
        ItemStack fromTag = DataTypes.ITEMSTACK.read(DataTypes.ITEMSTACK.write(new CompoundTag(), "key", stack), "key");
        assertEquals(List.of(Items.STICK, 5), List.of(fromTag.getItem(), fromTag.getCount()));
        ItemStack fromBuffer = DataTypes.ITEMSTACK.read(DataTypes.ITEMSTACK.write(new RegistryFriendlyByteBuf(Unpooled.buffer()), stack));
        assertEquals(List.of(Items.STICK, 5), List.of(fromBuffer.getItem(), fromBuffer.getCount()));
        // A key the tag lacks reads as the empty stack rather than failing.
        assertEquals(ItemStack.EMPTY, DataTypes.ITEMSTACK.read(new CompoundTag(), "missing"));
    }

    @Test
    void badOrMissingDataFallsBack() {
        CompoundTag tag = new CompoundTag();
        tag.putString("direction", "sideways");
        // A direction name that matches none reads as NORTH.
        assertEquals(Direction.NORTH, DataTypes.DIRECTION.read(tag, "direction"));
        assertEquals(7, DataTypes.INT.readSafe(tag, "missing", 7));
        tag.putInt("count", 1);
        // accessTag rewrites an existing key with the function's result, 1 to 2; on an absent key
        // it does nothing, so that key is not created.
        DataTypes.INT.accessTag(tag, "count", count -> count + 1);
        DataTypes.INT.accessTag(tag, "absent", count -> count + 1);
        assertEquals(2, tag.getInt("count"));
        assertEquals(false, tag.contains("absent"));
    }
}
