/*
 * Declares the client-side settings: asset quality, hotkeys, scope sensitivities, crosshair shape
 * and colour, HUD toggles and visual effects. Each setting is a static ModConfigSpec value that
 * stays null until build assigns it while the spec is being built. Other code then reads these
 * values through get(). The two status helpers combine a client toggle with the server's
 * CAN_CLIENT_SEE_ENTITY_STATUS value, so the server can veto what a client enables. The
 * sensitivity values are also exposed as an ordered array and as a map keyed by a 0.1 to 0.8 float
 * step.
 */
package dice.ava.config;

import api.prongon.data.Lazy;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * @see net.neoforged.neoforge.common.ModConfigSpec
 * Client side config
 */
public class AVAClientConfig extends AVAConfig {

    /// Asset Settings

    public static ModConfigSpec.BooleanValue FAST_ASSETS;
    public static ModConfigSpec.BooleanValue AI_FAST_ASSETS;
    public static ModConfigSpec.BooleanValue GUI_FAST_ASSETS;
    public static ModConfigSpec.BooleanValue ENABLE_ALTERNATED_THIRD_PERSON_MODEL;
    public static ModConfigSpec.BooleanValue ENABLE_COMPLICATED_ARMOUR_MODEL;

    /// Hotkey Settings

    public static ModConfigSpec.BooleanValue ENABLE_QUICK_SWAP_HOTKEY;
    public static ModConfigSpec.BooleanValue ENABLE_PRESET_HOTKEY;
    public static ModConfigSpec.BooleanValue ENABLE_RADIO_HOTKEY;
    public static ModConfigSpec.BooleanValue ENABLE_PING_HOTKEY;
    public static ModConfigSpec.BooleanValue ENABLE_TAB_HOTKEY;

    /// Magnification Sensitivity Settings

    public static ModConfigSpec.DoubleValue MAGNIF_1;
    public static ModConfigSpec.DoubleValue MAGNIF_2;
    public static ModConfigSpec.DoubleValue MAGNIF_3;
    public static ModConfigSpec.DoubleValue MAGNIF_4;
    public static ModConfigSpec.DoubleValue MAGNIF_5;
    public static ModConfigSpec.DoubleValue MAGNIF_6;
    public static ModConfigSpec.DoubleValue MAGNIF_7;
    public static ModConfigSpec.DoubleValue MAGNIF_8;

    /// HUD Settings

    public static ModConfigSpec.BooleanValue SHOULD_RENDER_CROSS_HAIR;
    public static ModConfigSpec.IntValue RED;
    public static ModConfigSpec.IntValue GREEN;
    public static ModConfigSpec.IntValue BLUE;
    public static ModConfigSpec.IntValue TRANSPARENCY;
    public static ModConfigSpec.IntValue CENTRE_DOT_SIZE;
    public static ModConfigSpec.IntValue LINE_THICKNESS;
    public static ModConfigSpec.IntValue LINE_LENGTH;
    public static ModConfigSpec.IntValue OFFSET_SCALE;
    public static ModConfigSpec.BooleanValue ENABLE_PROJECTILE_INDICATOR;
    public static ModConfigSpec.BooleanValue ENABLE_BIO_INDICATOR;
    public static ModConfigSpec.BooleanValue ENABLE_KILLFEED;
    public static ModConfigSpec.BooleanValue REMOVE_HURT_CAMERA_TILT_ON_FULLY_EQUIPPED;
    public static ModConfigSpec.BooleanValue REJECT_SERVER_DISPLAY_IMAGE;
    public static ModConfigSpec.BooleanValue FP_BOBBING;

    /// Environmental Effects

    public static ModConfigSpec.BooleanValue ENABLE_BULLET_HOLE_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_BLOOD_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_BULLET_TRAIL_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_PROJECTILE_TRAIL_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_ALLY_STATUS_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_KILL_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_HIT_EFFECT;
    public static ModConfigSpec.BooleanValue ENABLE_LENS_TINT;
    public static ModConfigSpec.BooleanValue ENABLE_CREATURE_STATUS;
    public static ModConfigSpec.BooleanValue ENABLE_PASSIVE_RADIO_VOICE;

    /**
     * Defined under the "No! :(" section with a default of 0.99F widened to double and a range of
     * -10000.0 to Double.MAX_VALUE.
     */
    public static ModConfigSpec.DoubleValue TEST;

    /**
     * True only when the client enables ally status and the server level allows allies.
     */
    public static boolean showAllyStatus() {
        try {
            // "> 1" accepts server levels 2 (allies) and 3 (all), and rejects 0 and 1.
            return ENABLE_ALLY_STATUS_EFFECT.get() && AVAServerConfig.CAN_CLIENT_SEE_ENTITY_STATUS.get() > 1;
        } catch (Exception ignored) {
            // Any exception from reading a value, such as reading before the configs are loaded,
            // is treated as "do not show" instead of being passed on.
            return false;
        }
    }

    /**
     * True only when the client enables creature status and the server level allows creatures.
     */
    public static boolean showCreatureStatus() {
        try {
            // Level 1 (creatures) and level 3 (all) pass, while 0 and 2 fall through to false.
            return ENABLE_CREATURE_STATUS.get() &&
                    (AVAServerConfig.CAN_CLIENT_SEE_ENTITY_STATUS.get() == 1 || AVAServerConfig.CAN_CLIENT_SEE_ENTITY_STATUS.get() == 3);
        } catch (Exception ignored) {
            return false;
        }
    }

    // must maintain the order
    ///		0.1        0.2      0.3       0.4       0.5       0.6       0.7        0.8
    public static final Lazy<ModConfigSpec.DoubleValue[]> MAGNIFS = Lazy.of(() -> new ModConfigSpec.DoubleValue[]{
            MAGNIF_1, MAGNIF_2, MAGNIF_3, MAGNIF_4, MAGNIF_5, MAGNIF_6, MAGNIF_7, MAGNIF_8
    });

    /**
     * Lookups need the exact float key: 0.3f finds MAGNIF_3, but a computed value such as 0.1f +
     * 0.2f may differ in its last bit and return null.
     */
    public static final Map<Float, Supplier<Float>> MAGNIFS_MAP = new HashMap<>() {{
        // Each supplier calls get() when it is invoked, not when the map is filled, so a reloaded
        // config value is picked up without rebuilding the map.
        put(0.1f, () -> MAGNIF_1.get().floatValue());
        put(0.2f, () -> MAGNIF_2.get().floatValue());
        put(0.3f, () -> MAGNIF_3.get().floatValue());
        put(0.4f, () -> MAGNIF_4.get().floatValue());
        put(0.5f, () -> MAGNIF_5.get().floatValue());
        put(0.6f, () -> MAGNIF_6.get().floatValue());
        put(0.7f, () -> MAGNIF_7.get().floatValue());
        put(0.8f, () -> MAGNIF_8.get().floatValue());
    }};

    /**
     * Runs once per spec build. It assigns every static field in section order and returns this,
     * so Builder.configure hands back this instance as the left side of its pair.
     */
    @Override
    public AVAClientConfig build(ModConfigSpec.Builder builder) {
        // Each push opens a named section for the defines that follow, and the matching pop closes
        // it. An unbalanced pair would nest later settings inside the wrong section.
        builder.push("Assets");
        // A builder comment attaches only to the next define, so each comment must come directly
        // before its value.
        builder.comment("Use simpler models, better performance");
        FAST_ASSETS = builder.define("fast_assets", false);
        builder.comment("Use simpler models for mobs, better performance (Recommended)");
        AI_FAST_ASSETS = builder.define("mob_fast_assets", true);
        builder.comment("Use simpler models for GUI, better performance (Recommended)");
        GUI_FAST_ASSETS = builder.define("gui_fast_assets", true);
        builder.comment("Allows mod player model animations to be played");
        ENABLE_ALTERNATED_THIRD_PERSON_MODEL = builder.define("player_model_modification", true);
        builder.comment("Allows mod armour model");
        ENABLE_COMPLICATED_ARMOUR_MODEL = builder.define("fancy_armour_model", true);
        builder.pop();

        builder.push("Controls");
        // Quick swap and preset hotkeys default to off, and the other hotkeys default to on.
        ENABLE_QUICK_SWAP_HOTKEY = builder.define("quick_swap", false);
        ENABLE_PRESET_HOTKEY = builder.define("preset_hotkey", false);
        ENABLE_RADIO_HOTKEY = builder.define("radio_hotkey", true);
        ENABLE_PING_HOTKEY = builder.define("ping_hotkey", true);
        ENABLE_TAB_HOTKEY = builder.define("tab_hotkey", true);
        // Defaults fall by 0.1 from 1.0 at MAGNIF_1 to 0.3 at MAGNIF_8, and every value is clamped
        // to the range 0.0 to 2.0.
        MAGNIF_1 = builder.defineInRange("sensitivity_x1_1", 1.0, 0.0, 2.0);
        // The float literal is widened to double, so the stored default is the double nearest to
        // 0.9F rather than exactly 0.9. MAGNIF_1 and MAGNIF_6 use double literals instead.
        MAGNIF_2 = builder.defineInRange("sensitivity_x1_2", 0.9F, 0.0, 2.0);
        MAGNIF_3 = builder.defineInRange("sensitivity_x1_3", 0.8F, 0.0, 2.0);
        MAGNIF_4 = builder.defineInRange("sensitivity_x1_4", 0.7F, 0.0, 2.0);
        MAGNIF_5 = builder.defineInRange("sensitivity_x1_5", 0.6F, 0.0, 2.0);
        MAGNIF_6 = builder.defineInRange("sensitivity_x1_6", 0.5, 0.0, 2.0);
        MAGNIF_7 = builder.defineInRange("sensitivity_x1_7", 0.4F, 0.0, 2.0);
        MAGNIF_8 = builder.defineInRange("sensitivity_x1_8", 0.3F, 0.0, 2.0);
        builder.pop();

        builder.push("Crosshair");
        SHOULD_RENDER_CROSS_HAIR = builder.define("enable_crosshair", true);
        // Each colour channel accepts 0 to 255. The default red 40, green 245 and blue 15 gives a
        // green crosshair.
        RED = builder.defineInRange("red", 40, 0, 255);
        GREEN = builder.defineInRange("green", 245, 0, 255);
        BLUE = builder.defineInRange("blue", 15, 0, 255);
        // Transparency has its own range of 0 to 100 and defaults to the top of it.
        TRANSPARENCY = builder.defineInRange("transparency", 100, 0, 100);

        // Dot size, thickness, length and offset each accept 0 to 100.
        CENTRE_DOT_SIZE = builder.defineInRange("center_dot_size", 5, 0, 100);
        LINE_THICKNESS = builder.defineInRange("line_thickness", 5, 0, 100);
        LINE_LENGTH = builder.defineInRange("line_length", 30, 0, 100);
        OFFSET_SCALE = builder.defineInRange("line_offset", 10, 0, 100);
        builder.pop();

        builder.push("HUD");
        ENABLE_PROJECTILE_INDICATOR = builder.define("projectile_indicator", true);
        ENABLE_BIO_INDICATOR = builder.define("biosensor", false);
        ENABLE_KILLFEED = builder.define("kill_tips", true);
        REMOVE_HURT_CAMERA_TILT_ON_FULLY_EQUIPPED = builder.define("armour_prevent_camera_tilt", true);
        // Defaults to false, so the client accepts server image requests unless the user opts out.
        REJECT_SERVER_DISPLAY_IMAGE = builder.define("rejects_loading_image_requests", false);
        FP_BOBBING = builder.define("bobbing", true);
        builder.pop();

        builder.push("Environment Effects");
        ENABLE_BULLET_HOLE_EFFECT = builder.define("bullet_hole", true);
        // Blood and creature status are the only effects in this section that default to off.
        ENABLE_BLOOD_EFFECT = builder.define("blood", false);
        ENABLE_BULLET_TRAIL_EFFECT = builder.define("bullet_trail", true);
        ENABLE_PROJECTILE_TRAIL_EFFECT = builder.define("projectile_trail", true);
        ENABLE_ALLY_STATUS_EFFECT = builder.define("ally_status", true);
        ENABLE_KILL_EFFECT = builder.define("kill", true);
        ENABLE_HIT_EFFECT = builder.define("hit", true);
        ENABLE_LENS_TINT = builder.define("lens_tint", true);
        ENABLE_CREATURE_STATUS = builder.define("creature_status", false);
        ENABLE_PASSIVE_RADIO_VOICE = builder.define("passive_radio_voice", true);
        builder.pop();

        builder.push("No! :(");
        TEST = builder.defineInRange("test", 0.99F, -10000.0, Double.MAX_VALUE);
        builder.pop();
        // Returning this lets AVAConfigs keep the same object that now owns the assigned fields.
        return this;
    }

}
