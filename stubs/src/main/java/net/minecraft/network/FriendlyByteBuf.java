// Stand-in for Minecraft 1.21.1's FriendlyByteBuf: game values written to and read from a netty ByteBuf (wrapped, not extended).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.extensions.IFriendlyByteBufExtension;

public class FriendlyByteBuf implements IFriendlyByteBufExtension {
    public static final int MAX_STRING_LENGTH = 32767;
    private static final int MAX_NBT_DEPTH = 512;

    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readableBytes() {
        return source.readableBytes();
    }

    public boolean isReadable() {
        return source.isReadable();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public byte readByte() {
        return source.readByte();
    }

    public FriendlyByteBuf writeShort(int value) {
        source.writeShort(value);
        return this;
    }

    // The short overload makes FriendlyByteBuf::writeShort fit a BiConsumer<FriendlyByteBuf, Short>.
    public FriendlyByteBuf writeShort(short value) {
        source.writeShort(value);
        return this;
    }

    public short readShort() {
        return source.readShort();
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeLong(long value) {
        source.writeLong(value);
        return this;
    }

    public long readLong() {
        return source.readLong();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }

    /** 7 bits a byte, low first; the high bit says another byte follows. */
    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalArgumentException("VarInt too big");
    }

    public FriendlyByteBuf writeVarLong(long value) {
        while ((value & ~0x7FL) != 0) {
            source.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte((int) value);
        return this;
    }

    public long readVarLong() {
        long value = 0;
        for (int shift = 0; shift < 70; shift += 7) {
            byte b = source.readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalArgumentException("VarLong too big");
    }

    /** The UTF-8 byte count as a VarInt, then the bytes. */
    public FriendlyByteBuf writeUtf(String value) {
        return writeUtf(value, MAX_STRING_LENGTH);
    }

    public FriendlyByteBuf writeUtf(String value, int maxLength) {
        // A string that is too long throws IllegalArgumentException here, where Minecraft throws
        // netty's EncoderException. Likewise this readUtf throws IllegalArgumentException or
        // IndexOutOfBoundsException where Minecraft throws DecoderException.
        if (value.length() > maxLength)
            throw new IllegalArgumentException("String too big (was " + value.length() + " characters, max " + maxLength + ")");
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public String readUtf() {
        return readUtf(MAX_STRING_LENGTH);
    }

    public String readUtf(int maxLength) {
        int length = readVarInt();
        if (length < 0 || length > maxLength * 3)
            throw new IllegalArgumentException("The received encoded string buffer length is invalid: " + length + " (max " + maxLength * 3 + ")");
        if (length > source.readableBytes())
            throw new IndexOutOfBoundsException("String of " + length + " bytes, but only " + source.readableBytes() + " readable");
        byte[] bytes = new byte[length];
        source.readBytes(bytes);
        String value = new String(bytes, StandardCharsets.UTF_8);
        if (value.length() > maxLength)
            throw new IllegalArgumentException("The received string is longer than allowed: " + value.length() + " > " + maxLength);
        return value;
    }

    public FriendlyByteBuf writeUUID(UUID value) {
        source.writeLong(value.getMostSignificantBits());
        source.writeLong(value.getLeastSignificantBits());
        return this;
    }

    public UUID readUUID() {
        return new UUID(source.readLong(), source.readLong());
    }

    /** The ordinal as a VarInt. */
    public FriendlyByteBuf writeEnum(Enum<?> value) {
        return writeVarInt(value.ordinal());
    }

    public <T extends Enum<T>> T readEnum(Class<T> type) {
        int ordinal = readVarInt();
        T[] values = type.getEnumConstants();
        // A bad ordinal throws IllegalArgumentException here. Minecraft indexes the constants
        // array directly, so it throws ArrayIndexOutOfBoundsException.
        if (ordinal < 0 || ordinal >= values.length)
            throw new IllegalArgumentException("No " + type.getSimpleName() + " with ordinal " + ordinal);
        return values[ordinal];
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation value) {
        return writeUtf(value.toString());
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.parse(readUtf());
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Writes three ints here, twelve bytes, while Minecraft packs the position into one long
        // from BlockPos.asLong. The two byte layouts do not match.
        source.writeInt(pos.getX());
        source.writeInt(pos.getY());
        source.writeInt(pos.getZ());
        return this;
    }

    public BlockPos readBlockPos() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    public FriendlyByteBuf writeVec3(Vec3 value) {
        source.writeDouble(value.x);
        source.writeDouble(value.y);
        source.writeDouble(value.z);
        return this;
    }

    public Vec3 readVec3() {
        return new Vec3(source.readDouble(), source.readDouble(), source.readDouble());
    }

    public <T> void writeCollection(Collection<T> values, BiConsumer<? super FriendlyByteBuf, T> writer) {
        writeVarInt(values.size());
        for (T value : values)
            writer.accept(this, value);
    }

    public <T> List<T> readList(Function<? super FriendlyByteBuf, T> reader) {
        int size = readVarInt();
        if (size < 0 || size > source.readableBytes())
            throw new IllegalArgumentException("Invalid list size " + size);
        List<T> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++)
            values.add(reader.apply(this));
        return values;
    }

    /**
     * The tag's type id, then its value; null is written as the end id. Strings as writeUtf, lists as
     * element type, VarInt count and values, compounds as (type, name, value) entries closed by the end id.
     */
    public FriendlyByteBuf writeNbt(@Nullable Tag tag) {
        if (tag == null)
            tag = EndTag.INSTANCE;
        // This layout uses VarInt counts and writeUtf strings. Minecraft writes the tag as NBT's
        // DataOutput form: int counts, and strings as modified UTF-8 behind a two-byte length. So
        // the bytes differ from Minecraft's.
        source.writeByte(tag.getId());
        writeTagValue(tag);
        return this;
    }

    /** Null when the end id was written (a null tag), or when the tag read is not a compound. */
    @Nullable
    public CompoundTag readNbt() {
        byte type = source.readByte();
        // A root tag that is not a compound gives null here. Minecraft's readNbt throws a
        // DecoderException for it and also caps the total NBT size read.
        return type == Tag.TAG_END ? null : readTagValue(type, 0) instanceof CompoundTag compound ? compound : null;
    }

    private void writeTagValue(Tag tag) {
        switch (tag) {
            case ByteTag t -> source.writeByte(t.getAsByte());
            case ShortTag t -> source.writeShort(t.getAsShort());
            case IntTag t -> source.writeInt(t.getAsInt());
            case LongTag t -> source.writeLong(t.getAsLong());
            case FloatTag t -> source.writeFloat(t.getAsFloat());
            case DoubleTag t -> source.writeDouble(t.getAsDouble());
            case StringTag t -> writeUtf(t.getAsString(), Integer.MAX_VALUE / 3);
            case IntArrayTag t -> {
                writeVarInt(t.size());
                for (int value : t.getAsIntArray())
                    source.writeInt(value);
            }
            case ListTag t -> {
                source.writeByte(t.getElementType());
                writeVarInt(t.size());
                t.forEach(this::writeTagValue);
            }
            case CompoundTag t -> {
                for (String key : t.getAllKeys()) {
                    Tag value = t.get(key);
                    if (value.getId() == Tag.TAG_END)
                        continue;
                    source.writeByte(value.getId());
                    writeUtf(key);
                    writeTagValue(value);
                }
                source.writeByte(Tag.TAG_END);
            }
            case EndTag t -> {
            }
            default -> throw new IllegalArgumentException("Cannot write tag " + tag);
        }
    }

    private Tag readTagValue(byte type, int depth) {
        if (depth > MAX_NBT_DEPTH)
            throw new IllegalArgumentException("NBT nested deeper than " + MAX_NBT_DEPTH);
        return switch (type) {
            case Tag.TAG_END -> EndTag.INSTANCE;
            case Tag.TAG_BYTE -> ByteTag.valueOf(source.readByte());
            case Tag.TAG_SHORT -> ShortTag.valueOf(source.readShort());
            case Tag.TAG_INT -> IntTag.valueOf(source.readInt());
            case Tag.TAG_LONG -> LongTag.valueOf(source.readLong());
            case Tag.TAG_FLOAT -> FloatTag.valueOf(source.readFloat());
            case Tag.TAG_DOUBLE -> DoubleTag.valueOf(source.readDouble());
            case Tag.TAG_STRING -> StringTag.valueOf(readUtf(Integer.MAX_VALUE / 3));
            case Tag.TAG_INT_ARRAY -> {
                int[] values = new int[readCount(4)];
                for (int i = 0; i < values.length; i++)
                    values[i] = source.readInt();
                yield new IntArrayTag(values);
            }
            case Tag.TAG_LIST -> {
                byte elementType = source.readByte();
                int size = readCount(1);
                if (elementType == Tag.TAG_END && size > 0)
                    throw new IllegalArgumentException("NBT list of " + size + " end tags");
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++)
                    list.add(readTagValue(elementType, depth + 1));
                yield list;
            }
            case Tag.TAG_COMPOUND -> {
                CompoundTag compound = new CompoundTag();
                for (byte entryType = source.readByte(); entryType != Tag.TAG_END; entryType = source.readByte())
                    compound.put(readUtf(), readTagValue(entryType, depth + 1));
                yield compound;
            }
            default -> throw new IllegalArgumentException("Unknown NBT type id " + type);
        };
    }

    // A VarInt count of values taking at least bytesEach bytes, checked against what is left to read.
    private int readCount(int bytesEach) {
        int count = readVarInt();
        if (count < 0 || (long) count * bytesEach > source.readableBytes())
            throw new IllegalArgumentException("Invalid NBT size " + count);
        return count;
    }
}
