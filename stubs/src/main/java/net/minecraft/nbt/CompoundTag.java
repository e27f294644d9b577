// Stand-in for Minecraft 1.21.1's CompoundTag: named tags in a map; getters give 0, "" or an empty tag when the key is missing or of another type.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /** Any format: a map converted tag by tag (JSON numbers come back as int, long or double tags). */
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag value) {
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, value));
        }

        @Override
        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            try {
                Tag tag = ops.convertTo(NbtOps.INSTANCE, input);
                return tag instanceof CompoundTag compound ? DataResult.success(compound) : DataResult.error(() -> "Not a compound tag: " + tag);
            } catch (IllegalArgumentException e) {
                return DataResult.error(e::getMessage);
            }
        }
    };

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    /** Returns the tag that was under key before, or null. */
    @Nullable
    public Tag put(String key, Tag tag) {
        Objects.requireNonNull(tag, () -> "Null value for key " + key);
        return tags.put(key, tag);
    }

    public void putByte(String key, byte value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putShort(String key, short value) {
        tags.put(key, ShortTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public void putDouble(String key, double value) {
        tags.put(key, DoubleTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    /** Stored as an int array of four. */
    public void putUUID(String key, UUID value) {
        tags.put(key, NbtUtils.createUUID(value));
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /** type is a Tag.TAG_* id; TAG_ANY_NUMERIC matches every number type. */
    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.getId() == type || type == TAG_ANY_NUMERIC && tag instanceof NumericTag);
    }

    @Nullable
    private NumericTag number(String key) {
        return tags.get(key) instanceof NumericTag tag ? tag : null;
    }

    public byte getByte(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsByte();
    }

    public short getShort(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsShort();
    }

    public int getInt(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsInt();
    }

    public long getLong(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsLong();
    }

    public float getFloat(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsFloat();
    }

    public double getDouble(String key) {
        NumericTag tag = number(key);
        return tag == null ? 0 : tag.getAsDouble();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.getAsString() : "";
    }

    /** An int array, or a list of numbers (as a compound that went through JSON holds); else empty. */
    public int[] getIntArray(String key) {
        return NbtUtils.intsOf(tags.get(key));
    }

    /** Throws IllegalArgumentException when key holds no UUID. */
    public UUID getUUID(String key) {
        Tag tag = tags.get(key);
        if (tag == null)
            throw new IllegalArgumentException("No UUID under key " + key);
        return NbtUtils.loadUUID(tag);
    }

    /** The compound under key itself (changes to it show here), or a new empty one not stored here. */
    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The list under key if its elements are of type (or it is empty), else a new empty list not stored here. */
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag tag && (tag.isEmpty() || tag.getElementType() == type) ? tag : new ListTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    /** Copies other's tags into this one, merging compounds that both hold under the same key. */
    public CompoundTag merge(CompoundTag other) {
        other.tags.forEach((key, tag) -> {
            if (tag instanceof CompoundTag compound && tags.get(key) instanceof CompoundTag mine)
                mine.merge(compound);
            else
                tags.put(key, tag.copy());
        });
        return this;
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    @Override
    public String getAsString() {
        return toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag tag && tag.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.entrySet().stream()
                .map(entry -> (entry.getKey().matches("[A-Za-z0-9._+-]+") ? entry.getKey() : StringTag.valueOf(entry.getKey()).toString()) + ":" + entry.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
