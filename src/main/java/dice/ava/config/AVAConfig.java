package dice.ava.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Base of the server and client configs. Each instance fills its static fields when AVAConfigs
 * hands it a builder.
 */
public abstract class AVAConfig {

    public static final AVAServerConfig SERVER_INSTANCE = new AVAServerConfig();
    public static final AVAClientConfig CLIENT_INSTANCE = new AVAClientConfig();

    public abstract AVAConfig build(ModConfigSpec.Builder builder);

    /**
     * Sets the value and writes its config file at once.
     */
    public static <T> void writeAndSave(ModConfigSpec.ConfigValue<T> configValue, T value) {
        configValue.set(value);
        configValue.save();
    }
}
