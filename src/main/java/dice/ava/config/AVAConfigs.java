/*
 * Builds the server and client ModConfigSpecs once, when the class is first initialised, and keeps
 * each spec paired with the config object whose build method filled it.
 */
package dice.ava.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class AVAConfigs {

    public static final AVAServerConfig SERVER;
    public static final ModConfigSpec SERVER_SPEC;
    public static final AVAClientConfig CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // configure calls the build method with a fresh builder, then returns that method's result
        // as the left side and the finished spec as the right side.
        final Pair<AVAServerConfig, ModConfigSpec> specPairServer = new ModConfigSpec.Builder().configure(AVAConfig.SERVER_INSTANCE::build);
        SERVER_SPEC = specPairServer.getRight();
        SERVER = specPairServer.getLeft();


        final Pair<AVAClientConfig, ModConfigSpec> specPairClient = new ModConfigSpec.Builder().configure(AVAConfig.CLIENT_INSTANCE::build);
        CLIENT_SPEC = specPairClient.getRight();
        CLIENT = specPairClient.getLeft();
    }
}
