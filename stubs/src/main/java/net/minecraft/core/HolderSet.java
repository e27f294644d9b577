// Stand-in for Minecraft 1.21.1's HolderSet: a set of registry entries, such as the biomes a structure may start in.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> {
    int size();

    Stream<Holder<T>> stream();

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return direct(List.of(holders));
    }

    static <T> HolderSet<T> direct(List<Holder<T>> holders) {
        return new HolderSet<>() {
            @Override
            public int size() {
                return holders.size();
            }

            @Override
            public Stream<Holder<T>> stream() {
                return holders.stream();
            }
        };
    }
}
