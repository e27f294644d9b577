// Stand-in for Minecraft 1.21.1's StringRepresentable: a value with a name for data files, and the enum codec by that name.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface StringRepresentable {
    String getSerializedName();

    /** Encodes a constant as its serialized name; an unknown name fails to decode. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        Map<String, E> byName = Arrays.stream(values.get()).collect(Collectors.toMap(E::getSerializedName, Function.identity()));
        return Codec.STRING.comapFlatMap(
                name -> byName.containsKey(name) ? DataResult.success(byName.get(name)) : DataResult.error(() -> "Unknown element name: " + name),
                E::getSerializedName);
    }
}
