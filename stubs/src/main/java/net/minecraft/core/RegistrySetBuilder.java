// Stand-in for Minecraft 1.21.1's RegistrySetBuilder: data registries and the bootstraps that fill them.
package net.minecraft.core;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        return add(new RegistryStub<>(key, bootstrap));
    }

    public <T> RegistrySetBuilder add(RegistryStub<T> registry) {
        entries.add(registry);
        return this;
    }

    public List<RegistryStub<?>> getEntries() {
        return entries;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    /** A registry and its bootstrap. */
    public record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        /** Runs the bootstrap; the entries it registered, in order. A key registered twice is refused. */
        public Map<ResourceKey<T>, T> collect() {
            Map<ResourceKey<T>, T> values = new LinkedHashMap<>();
            bootstrap.run((id, value) -> {
                if (values.putIfAbsent(id, value) != null)
                    throw new IllegalStateException("Duplicate entry " + id.location() + " in " + key.location());
            });
            return values;
        }
    }
}
