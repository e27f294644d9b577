// Stand-in for Minecraft 1.21.1's NbtOps: the codecs' view of NBT tags.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.INSTANCE;
    }

    /** Boxed Java numbers keep their type; others (JSON's) become an int, long or double tag, whichever holds them. */
    @Override
    public Tag createNumeric(Number value) {
        // Minecraft's NbtOps turns every number given here into a double tag.
        return switch (value) {
            case Byte b -> ByteTag.valueOf(b);
            case Short s -> ShortTag.valueOf(s);
            case Integer i -> IntTag.valueOf(i);
            case Long l -> LongTag.valueOf(l);
            case Float f -> FloatTag.valueOf(f);
            case Double d -> DoubleTag.valueOf(d);
            default -> {
                try {
                    long whole = new BigDecimal(value.toString()).longValueExact();
                    yield whole == (int) whole ? IntTag.valueOf((int) whole) : LongTag.valueOf(whole);
                } catch (ArithmeticException | NumberFormatException e) {
                    yield DoubleTag.valueOf(value.doubleValue());
                }
            }
        };
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf(value);
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    /**
     * Empty values are left out. Numbers of mixed types are widened to one (double if any has a fraction
     * type, else long if any is long, else int); other mixed types throw IllegalArgumentException.
     */
    @Override
    public Tag createList(List<Tag> elements) {
        List<Tag> kept = elements.stream().filter(tag -> tag.getId() != Tag.TAG_END).toList();
        boolean mixed = kept.stream().map(Tag::getId).distinct().count() > 1;
        if (mixed && !kept.stream().allMatch(tag -> tag instanceof NumericTag))
            throw new IllegalArgumentException("An NBT list holds tags of one type, not " + kept);
        boolean fraction = kept.stream().anyMatch(tag -> tag instanceof FloatTag || tag instanceof DoubleTag);
        boolean wide = kept.stream().anyMatch(tag -> tag instanceof LongTag);
        ListTag list = new ListTag();
        for (Tag tag : kept) {
            if (mixed) {
                NumericTag number = (NumericTag) tag;
                tag = fraction ? DoubleTag.valueOf(number.getAsDouble()) : wide ? LongTag.valueOf(number.getAsLong()) : IntTag.valueOf(number.getAsInt());
            }
            list.add(tag);
        }
        return list;
    }

    /** Empty values are left out. */
    @Override
    public Tag createMap(Map<String, Tag> entries) {
        CompoundTag compound = new CompoundTag();
        entries.forEach((key, tag) -> {
            if (tag.getId() != Tag.TAG_END)
                compound.put(key, tag);
        });
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        if (input instanceof NumericTag number)
            return DataResult.success(number.getAsNumber());
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        // Any nonzero value is true here, so an int tag of 256 or a double of 0.5 reads true.
        // Minecraft goes through the number's byteValue, so both read false there.
        if (input instanceof NumericTag number)
            return DataResult.success(number.getAsDouble() != 0);
        return DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        if (input instanceof StringTag string)
            return DataResult.success(string.getAsString());
        return DataResult.error(() -> "Not a string: " + input);
    }

    /** A list tag's elements, or an int array's values as int tags. */
    @Override
    public DataResult<List<Tag>> getList(Tag input) {
        if (input instanceof ListTag list)
            return DataResult.success(new ArrayList<>(list));
        if (input instanceof IntArrayTag array) {
            List<Tag> values = new ArrayList<>();
            for (int value : array.getAsIntArray())
                values.add(IntTag.valueOf(value));
            return DataResult.success(values);
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Tag> entries = new LinkedHashMap<>();
            for (String key : compound.getAllKeys())
                entries.put(key, compound.get(key));
            return DataResult.success(entries);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
