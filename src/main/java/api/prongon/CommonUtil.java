package api.prongon;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

/**
 * Small collection and number helpers shared by the mod.
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * Maps every element into a new mutable list, in iteration order.
     */
    public static <A, B> List<B> collect(Collection<A> source, Function<? super A, ? extends B> mapper) {
        List<B> list = new ArrayList<>(source.size());
        for (A a : source)
            list.add(mapper.apply(a));
        return list;
    }

    /**
     * Casts every element into a new mutable list; an element of another type throws.
     */
    public static <T> List<T> cast(Collection<?> source, Class<T> type) {
        return collect(source, type::cast);
    }

    /**
     * A new mutable list holding the first list's elements followed by the second's.
     */
    public static <T> List<T> combine(Collection<? extends T> first, Collection<? extends T> second) {
        List<T> list = new ArrayList<>(first);
        list.addAll(second);
        return list;
    }

    /**
     * Counts every value down by one and removes the entries that reach zero or below.
     */
    public static <K> void decreaseAndRemove(Map<K, Integer> map) {
        map.replaceAll((key, value) -> value - 1);
        map.values().removeIf(value -> value <= 0);
    }

    /**
     * The element at the index, or the default for a null list or an index out of range.
     */
    public static <T> T getOrDefault(@Nullable List<? extends T> list, int index, T defaultValue) {
        return list == null || index < 0 || index >= list.size() ? defaultValue : list.get(index);
    }

    public static <T> T notNullOr(@Nullable T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Puts the value and returns it, so the call can be used inline.
     */
    public static <K, V, T extends V> T put(Map<K, V> map, K key, T value) {
        map.put(key, value);
        return value;
    }

    /**
     * Appends the value and returns it, so the call can be used inline.
     */
    public static <T, V extends T> V append(List<T> list, V value) {
        list.add(value);
        return value;
    }

    /**
     * Rounds half up to the given number of decimal places.
     */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }
}
