// Stand-in for DataFixerUpper's DynamicOps: builds and takes apart one data format (JSON, NBT) for the codecs.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface DynamicOps<T> {
    T empty();

    /** Keeps the number's own type where the format has one (Byte gives a byte tag, Float a float tag...). */
    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(List<T> elements);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    /** A boolean, or a number (non-zero is true). */
    DataResult<Boolean> getBooleanValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<List<T>> getList(T input);

    DataResult<Map<String, T>> getMap(T input);

    default T createByte(byte value) {
        return createNumeric(value);
    }

    default T createShort(short value) {
        return createNumeric(value);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }

    default T createLong(long value) {
        return createNumeric(value);
    }

    default T createFloat(float value) {
        return createNumeric(value);
    }

    default T createDouble(double value) {
        return createNumeric(value);
    }

    /** Rebuilds input in another format: maps, lists, strings, numbers and booleans; anything else is empty. */
    @SuppressWarnings("unchecked")
    default <U> U convertTo(DynamicOps<U> out, T input) {
        if (out == this)
            return (U) input;
        DataResult<Map<String, T>> map = getMap(input);
        if (map.isSuccess()) {
            Map<String, U> entries = new LinkedHashMap<>();
            map.getOrThrow().forEach((key, value) -> entries.put(key, convertTo(out, value)));
            return out.createMap(entries);
        }
        DataResult<List<T>> list = getList(input);
        if (list.isSuccess()) {
            List<U> elements = new ArrayList<>();
            for (T element : list.getOrThrow())
                elements.add(convertTo(out, element));
            return out.createList(elements);
        }
        DataResult<String> string = getStringValue(input);
        if (string.isSuccess())
            return out.createString(string.getOrThrow());
        DataResult<Number> number = getNumberValue(input);
        if (number.isSuccess())
            return out.createNumeric(number.getOrThrow());
        DataResult<Boolean> bool = getBooleanValue(input);
        if (bool.isSuccess())
            return out.createBoolean(bool.getOrThrow());
        return out.empty();
    }
}
