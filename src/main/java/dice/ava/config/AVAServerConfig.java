/*
 * Declares the server-side settings as static ModConfigSpec values, which build assigns section by
 * section. It also keeps a set of disabled items that onReload rebuilds from the comma-separated
 * disabled_weapons string, so that set is empty until onReload has run after loading. The static
 * checks read these values for other code: the weapon checks apply a creative bypass, the world
 * play mode and the disabled set in turn, and the competitive-mode checks turn any read failure
 * into false.
 */
package dice.ava.config;

import dice.ava.data_attachment.AVACrossWorldData;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

public class AVAServerConfig extends AVAConfig {

    /// Damage

    public static ModConfigSpec.DoubleValue DAMAGE_MULTIPLIER_AGAINST_PLAYERS;
    public static ModConfigSpec.DoubleValue DAMAGE_MULTIPLIER_AGAINST_OTHERS;
    public static ModConfigSpec.BooleanValue FRIENDLY_FIRE;
    public static ModConfigSpec.DoubleValue FRIENDLY_FIRE_REDUCTION;
    public static ModConfigSpec.DoubleValue HEADSHOT_DAMAGE_SCALE;

    /// Destruction 

    public static ModConfigSpec.BooleanValue DO_GLASS_BREAK;
    public static ModConfigSpec.BooleanValue EXPLOSION_DAMAGES_ENTITIES;
    public static ModConfigSpec.IntValue EXPLOSION_DESTRUCTION_TYPE;

    /// Entity
    public static ModConfigSpec.DoubleValue MOB_DROPS_KITS_CHANCE;
    public static ModConfigSpec.BooleanValue RENDER_CROSSHAIR;

    /// Item

    public static ModConfigSpec.BooleanValue DISABLE_MASTERY_SYSTEM;
    public static ModConfigSpec.ConfigValue<String> DISABLED_WEAPONS;
    public static ModConfigSpec.BooleanValue STABLE_FIRERATE;
    public static ModConfigSpec.BooleanValue WEAPON_DRAWING_DELAY;

    /// World

    public static ModConfigSpec.IntValue ANNOUNCE_KILLFEEDS;
    /**
     * Read by the client config's ally and creature status checks, which treat 1 as creatures, 2
     * as allies and 3 as both.
     */
    public static ModConfigSpec.IntValue CAN_CLIENT_SEE_ENTITY_STATUS;
    public static ModConfigSpec.BooleanValue DO_BULLET_WALL_PENETRATION;
    public static ModConfigSpec.BooleanValue DO_STRUCTURES_GENERATE;
    public static ModConfigSpec.BooleanValue FREE_ATTACHMENTS;
    public static ModConfigSpec.BooleanValue SHOULD_GUARDS_SPAWN;
    public static ModConfigSpec.IntValue GUARDS_SPAWN_CHANCE;

    /// Competitive Map Setting

    public static ModConfigSpec.IntValue A_SITE_RADIUS;
    public static ModConfigSpec.IntValue A_SITE_HEIGHT;
    public static ModConfigSpec.IntValue B_SITE_RADIUS;
    public static ModConfigSpec.IntValue B_SITE_HEIGHT;
    public static ModConfigSpec.BooleanValue AVA_RESTRICTED_MOVEMENT;
    public static ModConfigSpec.BooleanValue COMPETITIVE_MODE;
    public static ModConfigSpec.IntValue EXPECTED_PLAYERS;
    public static ModConfigSpec.IntValue MAX_ENTITY_OF_SAME_TYPE;
    public static ModConfigSpec.BooleanValue PRESET_SINGLE_PRIMARY_WEAPON;
    public static ModConfigSpec.BooleanValue PRESET_WITH_PARACHUTE;
    public static ModConfigSpec.BooleanValue SPAWN_RESTRICTION;

    /**
     * Fills every static field in section order and returns this for Builder.configure.
     */
    @Override
    public AVAServerConfig build(ModConfigSpec.Builder builder) {
        // Each push must be matched by the pop at the end of its section, or later defines would
        // nest under the wrong name.
        builder.push("Damage Tuning");
        builder.comment("Multiplier for the damage caused by all ava damage source, towards players");
        DAMAGE_MULTIPLIER_AGAINST_PLAYERS = builder.defineInRange("damage_multiplier_against_players", 1.0, 0.0, 40.0);
        builder.comment("Multiplier for the damage caused by all ava damage source, towards all other entities except for players");
        DAMAGE_MULTIPLIER_AGAINST_OTHERS = builder.defineInRange("damage_multiplier_against_others", 1.0, 0.0, 40.0);
        builder.comment("Whether friendly fire is enabled");
        FRIENDLY_FIRE = builder.define("friendly_fire", true);
        builder.comment("Damage reduction multiplier for friendly fire, 1.0 = no damage, 0.0 = full damage");
        FRIENDLY_FIRE_REDUCTION = builder.defineInRange("friendly_fire_reduction", 0.75, 0.0, 1.0);
        builder.comment("Headshot damage multiplier");
        HEADSHOT_DAMAGE_SCALE = builder.defineInRange("headshot_damage_scale", 2.0, 0.0, 100.0);
        builder.pop();

        builder.push("Destruction");
        builder.comment("Whether glass blocks can be broken by bullets/explosions");
        DO_GLASS_BREAK = builder.define("do_glass_break", false);
        builder.comment("Can mod explosions damage entities like boats, armour stands, or paintings?");
        EXPLOSION_DAMAGES_ENTITIES = builder.define("explosion_destroys_entities", false);
        builder.comment("0: None, 1: Glass Material Only, 2: All Blocks, 3: Glass Material Only By C4");
        EXPLOSION_DESTRUCTION_TYPE = builder.defineInRange("explosion_destruction_type", 0, 0, 3);
        builder.pop();

        builder.push("Entity");
        builder.comment("Chance for mobs to drop kits upon death, 0.0 = 0%, 1.0 = 100%");
        MOB_DROPS_KITS_CHANCE = builder.defineInRange("mob_drops_kits_chance", 0.05, 0.0, 1.0);
        builder.comment("Whether to render crosshair for players");
        RENDER_CROSSHAIR = builder.define("render_crosshair", true);
        builder.pop();

        builder.push("Item");
        DISABLE_MASTERY_SYSTEM = builder.define("disable_mastery_system", false);
        builder.comment("Disable certain mod items, in a format of item_id_1, item_id_2, ...");
        // Stored as one raw string here. It is split into items only in onReload, so edits take
        // effect when onReload runs.
        DISABLED_WEAPONS = builder.define("disabled_weapons", "");
        builder.comment("Whether firerate is stable, if enabled the firerate is stabled but may feel slower on some weapons");
        STABLE_FIRERATE = builder.define("stable_firerate", false);
        WEAPON_DRAWING_DELAY = builder.define("weapon_drawing_delay", true);
        builder.pop();

        builder.push("World");
        builder.comment("Whether to announce killfeeds, 0 -> None, 1 -> Only for players, 2 -> Only for AI and players, 3 -> All");
        ANNOUNCE_KILLFEEDS = builder.defineInRange("announce_killfeeds", 2, 0, 3);
        builder.comment("If client can choose to show entity status, 0 for showing none, 1 for showing creatures, 2 for showing ally, 3 for showing all");
        // The default of 3 passes both of the client's status checks, so clients decide for
        // themselves unless the server lowers this value.
        CAN_CLIENT_SEE_ENTITY_STATUS = builder.defineInRange("can_client_see_entity_status", 3, 0, 3);
        builder.comment("Does bullet shoot through walls");
        DO_BULLET_WALL_PENETRATION = builder.define("do_bullet_penetrate_walls", true);
        builder.comment("Should Mod Structures generate");
        DO_STRUCTURES_GENERATE = builder.define("structure_generates", true);
        builder.comment("Whether the attachments are free to install");
        FREE_ATTACHMENTS = builder.define("free_attachments", false);
        SHOULD_GUARDS_SPAWN = builder.define("should_guards_spawn", false);
        GUARDS_SPAWN_CHANCE = builder.defineInRange("guards_spawn_chance", 50, 0, 100);
        builder.pop();

        builder.push("Game Map Setup (Will break your world)");
        // The site radius and height settings each accept -1 to 75.
        A_SITE_RADIUS = builder.defineInRange("a_site_plant_radius", 4, -1, 75);
        A_SITE_HEIGHT = builder.defineInRange("a_site_plant_height", 1, -1, 75);
        B_SITE_RADIUS = builder.defineInRange("b_site_plant_radius", 4, -1, 75);
        B_SITE_HEIGHT = builder.defineInRange("b_site_plant_height", 1, -1, 75);
        AVA_RESTRICTED_MOVEMENT = builder.define("restricted_movement", false);
        COMPETITIVE_MODE = builder.define("enable_competitive_mode", false);
        // The default of -1 is also the lowest allowed value. The upper bound is
        // Integer.MAX_VALUE.
        EXPECTED_PLAYERS = builder.defineInRange("expecting_player_count", -1, -1, Integer.MAX_VALUE);
        MAX_ENTITY_OF_SAME_TYPE = builder.defineInRange("max_entity_type", -1, -1, Integer.MAX_VALUE);
        PRESET_SINGLE_PRIMARY_WEAPON = builder.define("preset_single_primary_weapon", false);
        PRESET_WITH_PARACHUTE = builder.define("preset_with_parachute", false);
        SPAWN_RESTRICTION = builder.define("team_spawn_restriction", true);
        builder.pop();
        return this;
    }

    /**
     * Holds resolved Item objects, not ids, so a membership check is a single hash lookup. It is
     * private and changed only by onReload.
     */
    private static final Set<Item> DISABLED_WEAPONS_SET = new HashSet<>();

    /**
     * Must run after the config has loaded, because it reads DISABLED_WEAPONS.get(). Until it
     * runs, no item counts as disabled.
     */
    public static void onReload() {
        // Clearing first means ids removed from the config stop being disabled, and ids listed
        // twice add one entry.
        DISABLED_WEAPONS_SET.clear();
        // Splits on commas, and trim drops the spaces around each id. For example, "modid:item_a,
        // modid:item_b" yields "modid:item_a" and "modid:item_b".
        for (String s : DISABLED_WEAPONS.get().split(",")) {
            ResourceLocation rl = ResourceLocation.tryParse(s.trim());
            // Ids that tryParse rejects produce null and are skipped rather than stopping the
            // loop.
            if (rl != null) {
                DISABLED_WEAPONS_SET.add(BuiltInRegistries.ITEM.get(rl));
            }
        }
    }

    /**
     * Falls back to false when the value cannot be read, for example before the server config is
     * loaded.
     */
    public static boolean isCompetitiveModeActivated() {
        try {
            return COMPETITIVE_MODE.get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creative players are never counted as being in competitive mode, and a read failure also
     * yields false.
     */
    public static boolean isCompetitiveModeActivatedNotCreative(Player player) {
        try {
            return COMPETITIVE_MODE.get() && !player.isCreative();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Creative players bypass every restriction. Other entities go through the item-only check
     * below.
     */
    public static boolean isWeaponEnabled(LivingEntity entity, Item item) {
        // This check comes first, so a creative player never receives the disabled-weapon message.
        if (entity instanceof Player player && player.isCreative())
            return true;
        if (!isWeaponEnabled(item)) {
            // Only players are told why the weapon is refused, through a message shown above the
            // hotbar (the true argument). Other entities are simply refused.
            if (entity instanceof Player player)
                player.displayClientMessage(Component.translatable("ava.chat.weapon_disabled"), true);
            return false;
        } else return true;
    }

    /**
     * Returns true during data generation before reading any world data, because there is no
     * loaded world state then.
     */
    public static boolean isWeaponEnabled(Item item) {
        if (DatagenModLoader.isRunningDataGen())
            return true;
        // An item rejected by the current world's play mode is disabled regardless of the
        // configured list.
        if(!AVACrossWorldData.getInstance().playMode.test(item))
            return false;
        // An item that passes the play mode is enabled unless onReload put it in the disabled set.
        return !DISABLED_WEAPONS_SET.contains(item);
    }


}
