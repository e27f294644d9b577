// Stand-in for NeoForge 21.1's ModConfig: one registered config spec and the file it lives in.
package net.neoforged.fml.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

import java.nio.file.Path;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase();
        }
    }

    private final Type type;
    private final ModConfigSpec spec;
    private final ModContainer container;

    public ModConfig(Type type, ModConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public Type getType() {
        return type;
    }

    public ModConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return container.getModId();
    }

    public String getFileName() {
        return getModId() + "-" + type.extension() + ".toml";
    }

    /** Loads the file in the folder (creating or correcting it), then posts Loading; each later save posts Reloading. */
    public void load(Path folder) {
        spec.load(folder.resolve(getFileName()), () -> container.getEventBus().post(new ModConfigEvent.Reloading(this)));
        container.getEventBus().post(new ModConfigEvent.Loading(this));
    }
}
