// Stand-in for NeoForge 21.1's ModConfigSpec: builds the values, range-checks and keeps them in a TOML file (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Unlike NeoForge's spec, which the mod loader binds to a registered mod config and reloads when
 * its file changes, this one reads and writes only the TOML file that load opens at the caller's
 * path, and edits made to that file after load are not read back.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig file;
    private Runnable onSave = () -> {};

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        values.forEach(value -> value.spec = this);
    }

    /**
     * Reads the file (an absent file counts as empty), puts the default in place of every missing,
     * mistyped or out-of-range value, and writes the file back with the comments. onSave runs after
     * each later save, as the game's file watcher would.
     */
    public void load(Path path, Runnable onSave) {
        path.toAbsolutePath().getParent().toFile().mkdirs();
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        config.load();
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(config.get(value.path)))
                config.set(value.path, value.defaultValue);
            if (value.comment != null)
                config.setComment(value.path, value.comment);
        }
        sectionComments.forEach(config::setComment);
        config.save();
        this.file = config;
        this.onSave = onSave;
    }

    private void save() {
        file.save();
        onSave.run();
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        /** Comments the next value or section. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            currentPath.add(name);
            if (comment != null)
                sectionComments.put(List.copyOf(currentPath), takeComment(null));
            return this;
        }

        public Builder pop() {
            // Popping with no open section throws IndexOutOfBoundsException here, where NeoForge's
            // builder rejects popping more levels than are open with an IllegalArgumentException.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(fullPath(path), defaultValue, takeComment(null), raw -> defaultValue.getClass().isInstance(raw)));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, takeComment(null)));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, takeComment("Range: " + min + " ~ " + max),
                    raw -> (raw instanceof Integer || raw instanceof Long) && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, takeComment("Range: " + min + " ~ " + max),
                    raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T built = consumer.apply(this);
            return Pair.of(built, build());
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, sectionComments);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(Arrays.asList(path.split("\\.")));
            return full;
        }

        private String takeComment(String range) {
            String taken = comment == null ? range : range == null ? comment : comment + "\n" + range;
            comment = null;
            return taken;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        /** Throws until the config is loaded. */
        @Override
        public T get() {
            if (spec == null || spec.file == null)
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            return convert(spec.file.get(path));
        }

        @SuppressWarnings("unchecked")
        protected T convert(Object raw) {
            return (T) raw;
        }

        public List<String> getPath() {
            return path;
        }

        public void set(T value) {
            spec.file.set(path, value);
        }

        /** Writes the whole config to its file. */
        public void save() {
            spec.save();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, raw -> raw instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }

        @Override
        protected Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }

        @Override
        protected Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }
    }
}
