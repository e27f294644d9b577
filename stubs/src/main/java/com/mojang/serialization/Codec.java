// Stand-in for DataFixerUpper's Codec: encodes a value into any DynamicOps format and decodes it back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Boolean> BOOL = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean value) {
            return DataResult.success(ops.createBoolean(value));
        }

        @Override
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };

    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }

        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Byte> BYTE = number(Number::byteValue);
    Codec<Short> SHORT = number(Number::shortValue);
    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);

    // Encodes the boxed value as it is, so the format can keep its type; decodes any number and narrows it.
    private static <N extends Number> Codec<N> number(Function<Number, N> convert) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N value) {
                // The typed methods such as createInt or createFloat are never called, so a
                // DynamicOps that overrides them is bypassed here; DataFixerUpper's number codecs
                // call those typed methods.
                return DataResult.success(ops.createNumeric(value));
            }

            @Override
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(convert);
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.flatXmap(checkRange(min, max), checkRange(min, max));
    }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> checkRange(N min, N max) {
        return value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0
                ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
    }

    /** Decodes to an unmodifiable list; the first bad element fails the whole list. */
    static <E> Codec<List<E>> list(Codec<E> element) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<E> value) {
                List<T> elements = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    DataResult<T> result = element.encodeStart(ops, value.get(i));
                    if (result.isError())
                        return DataResult.error(errorAt("element " + i, result));
                    elements.add(result.getOrThrow());
                }
                try {
                    return DataResult.success(ops.createList(elements));
                } catch (IllegalArgumentException e) {
                    return DataResult.error(e::getMessage);
                }
            }

            @Override
            public <T> DataResult<List<E>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(elements -> {
                    List<E> values = new ArrayList<>();
                    for (int i = 0; i < elements.size(); i++) {
                        DataResult<E> result = element.parse(ops, elements.get(i));
                        // Decoding stops at the first bad element and gives no partial list, while
                        // DataFixerUpper keeps decoding and returns the good elements as a partial
                        // value.
                        if (result.isError())
                            return DataResult.error(errorAt("element " + i, result));
                        values.add(result.getOrThrow());
                    }
                    return DataResult.success(Collections.unmodifiableList(values));
                });
            }
        };
    }

    /** A map whose keys encode to strings; decodes to an unmodifiable map in the input's order. */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> value) {
                Map<String, T> entries = new LinkedHashMap<>();
                for (Map.Entry<K, V> entry : value.entrySet()) {
                    DataResult<String> key = keyCodec.encodeStart(ops, entry.getKey()).flatMap(ops::getStringValue);
                    if (key.isError())
                        return DataResult.error(errorAt("key " + entry.getKey(), key));
                    DataResult<T> encoded = valueCodec.encodeStart(ops, entry.getValue());
                    if (encoded.isError())
                        return DataResult.error(errorAt("key " + entry.getKey(), encoded));
                    entries.put(key.getOrThrow(), encoded.getOrThrow());
                }
                return DataResult.success(ops.createMap(entries));
            }

            @Override
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(entries -> {
                    Map<K, V> values = new LinkedHashMap<>();
                    for (Map.Entry<String, T> entry : entries.entrySet()) {
                        DataResult<K> key = keyCodec.parse(ops, ops.createString(entry.getKey()));
                        if (key.isError())
                            return DataResult.error(errorAt("key " + entry.getKey(), key));
                        DataResult<V> value = valueCodec.parse(ops, entry.getValue());
                        // As with lists, the first bad key or value ends decoding with no partial
                        // map, while DataFixerUpper keeps the good entries as a partial value.
                        if (value.isError())
                            return DataResult.error(errorAt("key " + entry.getKey(), value));
                        values.put(key.getOrThrow(), value.getOrThrow());
                    }
                    return DataResult.success(Collections.unmodifiableMap(values));
                });
            }
        };
    }

    private static Supplier<String> errorAt(String where, DataResult<?> result) {
        return () -> where + ": " + result.error().orElseThrow().message();
    }

    default Codec<List<A>> listOf() {
        return list(this);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, DataResult<A>> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), from);
    }

    /** to runs after decoding, from before encoding; either may fail. */
    default <S> Codec<S> flatXmap(Function<? super A, DataResult<S>> to, Function<? super S, DataResult<A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                return from.apply(value).flatMap(a -> self.encodeStart(ops, a));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(to);
            }
        };
    }

    /** A required field of a map (record). */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T input = fields.get(name);
                // DataFixerUpper words this error as "No key" with the name and the input map, so
                // code that checks the message text sees other wording here.
                if (input == null)
                    return DataResult.error(() -> "Missing field \"" + name + "\"");
                return self.parse(ops, input).mapError(message -> name + ": " + message);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> fields) {
                return self.encodeStart(ops, value).map(encoded -> {
                    fields.put(name, encoded);
                    return fields;
                }).mapError(message -> name + ": " + message);
            }
        };
    }

    /** A field that may be missing (or empty, e.g. JSON null); a present but bad value is an error. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> fields) {
                T input = fields.get(name);
                if (input == null || input.equals(ops.empty()))
                    return DataResult.success(Optional.empty());
                return self.parse(ops, input).map(Optional::of).mapError(message -> name + ": " + message);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> value, DynamicOps<T> ops, Map<String, T> fields) {
                if (value.isEmpty())
                    return DataResult.success(fields);
                return self.encodeStart(ops, value.get()).map(encoded -> {
                    fields.put(name, encoded);
                    return fields;
                }).mapError(message -> name + ": " + message);
            }
        };
    }

    /** As optionalFieldOf(name), with defaultValue when missing; a value equal to the default is not written. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(
                optional -> optional.orElse(defaultValue),
                value -> Objects.equals(value, defaultValue) ? Optional.empty() : Optional.of(value));
    }
}
