/*
 * Gathers every English string into one sorted map and writes it as the mod's language file. The
 * names come from several sources: registry ids (items, blocks, entity types), the KEYS text
 * block, the SERVER_CONFIGS list, numbered soldier nicknames, the boost types and the crafting
 * categories. The name helper turns any snake-case word into title-cased English. Because the map
 * is keyed by translation key, a later put with the same key replaces an earlier one, so the order
 * of these sources in run decides which text wins.
 */
package dice.ava.datagen.assets.lang;

import com.google.gson.JsonObject;

import dice.ava.block.game.PlayerBoostBlock;
import dice.ava.datagen.BaseDataProvider;
import dice.ava.recipe.AVARecipeCategory;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

/**
 * The English language file, assets/ava/lang/en_us.json: a name for every item, block and entity
 * type of the mod, read from its registry name, and a text for every translation key the code
 * uses.
 */
public class LangDataProviderENUS extends BaseDataProvider {

    /**
     * The translation keys the code names, one a line. "key = text" gives the text, which holds a
     * %s for each argument the code passes; a bare key reads as its last part.
     */
    private static final String KEYS = """
            ava.broadcast.enemy_charge_defused = The enemy defused the charge
            ava.broadcast.enemy_charge_set = The enemy set the charge
            ava.broadcast.enemy_target_destroyed = The enemy destroyed the target
            ava.broadcast.enemy_troops_win = The enemy troops win
            ava.broadcast.friendly_charge_defused = Our troops defused the charge
            ava.broadcast.friendly_charge_set = %s set the charge
            ava.broadcast.friendly_target_destroyed = Our troops destroyed the target
            ava.broadcast.friendly_troops_win = Our troops win
            ava.broadcast.times_up = Time is up
            ava.chat.binocular_captured = %s spotted %s at %s
            ava.chat.entity_following_leader = (following %s)
            ava.chat.entity_now_following_leader = %s now follows %s
            ava.chat.game_mode.invalid = The game mode needs the teams eu and nrf
            ava.chat.game_mode.not_running = No game mode is running
            ava.chat.game_mode.running = A game mode is already running
            ava.chat.game_mode.started = Game mode %s started
            ava.chat.game_mode.stopped = Game mode %s stopped
            ava.chat.mastery_disabled = The mastery system is disabled
            ava.chat.not_holding_gun = Hold a gun in your main hand
            ava.chat.teamspawn_added = Spawn point of team %s added at %s, radius %s
            ava.chat.teamspawn_removed = Spawn points of team %s removed
            ava.chat.weapon_damage_test_damage = Damage: %s
            ava.chat.weapon_damage_test_weapon = Weapon: %s
            ava.chat.weapon_disabled = This weapon is disabled
            ava.common.n_players = %s players
            ava.container.gun_modifying_table = Gun Modifying Table
            ava.container.gun_painting_table = Gun Painting Table
            ava.gui.description.average_smoke
            ava.gui.description.fast_smoke
            ava.gui.description.general_smoke
            ava.gui.description.m116a1 = Flash grenade
            ava.gui.description.mk3a2 = Impact grenade
            ava.gui.description.slow_smoke
            ava.gui.description.standard_armour
            ava.gui.description.toxic_smoke
            ava.gui.mastery.choose = Choose a mastery
            ava.gui.mastery.level = Level %s of %s
            ava.gui.mastery.progress = %s: %s / %s
            ava.gui.mastery.task.damage = Damage dealt
            ava.gui.mastery.task.headshot = Headshots
            ava.gui.mastery.task.hit = Hits
            ava.gui.mastery.task.kill = Kills
            ava.gui.mastery.task.killtype = Kills of %s
            ava.gui.widget.craft
            ava.hud.ads_shake = Aim to steady
            ava.hud.scoreboard_damage = Damage
            ava.hud.scoreboard_latency = Ping
            ava.hud.scoreboard_s_d = K/D
            ava.interaction.defuse = Defuse
            ava.interaction.panel = Use panel
            ava.interaction.smart_entity = Command
            ava.item.tips.ammo = Ammo: %s / %s
            ava.item.tips.ammo_kit = Refills the ammo of your guns
            ava.item.tips.ammo_kit_2 = Refilled with gunpowder in an anvil
            ava.item.tips.ammo_kit_3 = Mending refills it over time
            ava.item.tips.parachute = Opens while falling
            ava.item.tips.projectile_damage = Damage: %s
            ava.item.tips.projectile_explosion_radius = Explosion radius: %s
            ava.item.tips.projectile_flash_duration = Flash duration: %s
            ava.item.tips.projectile_flash_radius = Flash radius: %s
            ava.item.tips.projectile_impact = Explodes on impact: %s
            ava.item.tips.projectile_power = Power: %s
            ava.item.tips.projectile_range = Range: %s
            ava.item.tips.smoke.colour = Colour
            ava.item.tips.smoke.grow_time = Grow time: %s
            ava.item.tips.smoke.release_interval = Release interval: %s
            ava.item.tips.smoke.release_time = Release time: %s
            ava.item.tips.smoke.shrink_time = Shrink time: %s
            ava.item.tips.smoke.steady_time = Steady time: %s
            ava.keybindings.animation_editor = Animation editor
            ava.keybindings.category.ava = AVA
            ava.keybindings.category.ava_game = AVA Game
            ava.keybindings.install_silencer
            ava.keybindings.night_vision_device_switch
            ava.keybindings.ping
            ava.keybindings.preset_f1
            ava.keybindings.preset_f2
            ava.keybindings.preset_f3
            ava.keybindings.quick_swap
            ava.keybindings.radio_1
            ava.keybindings.radio_2
            ava.keybindings.reload
            ava.keybindings.tab = Scoreboard
            ava.keybindings.tab.cat1 = Primary weapon
            ava.keybindings.tab.cat2 = Secondary weapon
            ava.keybindings.tab.cat3 = Melee weapon
            ava.keybindings.tab.cat4 = Projectile
            ava.keybindings.tab.cat5 = Special weapon
            ava.keybindings.tab.interact
            ava.keybindings.tab.parachute
            ava.keybindings.tab.pickup = Pick up
            ava.keybindings.tab.swap_main = Swap primary weapon
            ava.mastery.invalid = No such mastery
            ava.mastery.pointman
            ava.mastery.rifleman
            ava.mastery.sniper
            death.attack.ava.bullet = %1$s was shot by %2$s
            death.attack.ava.melee = %1$s was stabbed by %2$s
            death.attack.ava.projectile_explode = %1$s was blown up by %2$s
            death.attack.ava.toxic_gas = %1$s choked on toxic gas
            itemGroup.ava_accessories = AVA Accessories
            """;

    /**
     * The settings /ava serverConfig reads and sets; each answers with the key plus _get or _set
     * and the value.
     */
    private static final String SERVER_CONFIGS = "a_site_height a_site_radius announce_killfeeds b_site_height b_site_radius can_client_see_entity_status "
            + "competitive_mode damage_against_others damage_against_player disable_mastery_system disabled_weapons do_bullet_wall_penetration do_glass_break "
            + "do_structures_generate expected_players explosion_damages_entities explosion_destruction_type free_attachments friendly_fire "
            + "friendly_fire_reduction guards_spawn_chance headshot_damage_scale max_entity_of_same_type mob_drops_kits_chance "
            + "preset_single_primary_weapon preset_with_parachute render_crosshair restricted_movement should_guards_spawn spawn_restriction "
            + "stable_firerate weapon_drawing_delay";

    public LangDataProviderENUS(PackOutput output) {
        super(output);
    }

    /**
     * The whole map is built before anything is written, so only one file is saved, and the
     * returned future is that save.
     */
    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // TreeMap keeps the keys sorted, so the file comes out in key order whatever order the
        // sources are read in.
        Map<String, String> lang = new TreeMap<>();
        // The key is whatever the item reports as its description id. The text comes from the path
        // alone, so m4a1 gives "M4A1".
        BuiltInRegistries.ITEM.keySet().stream().filter(LangDataProviderENUS::isOwn)
                .forEach(id -> lang.put(BuiltInRegistries.ITEM.get(id).getDescriptionId(), name(id.getPath())));
        BuiltInRegistries.BLOCK.keySet().stream().filter(LangDataProviderENUS::isOwn)
                .forEach(id -> lang.put(BuiltInRegistries.BLOCK.get(id).getDescriptionId(), name(id.getPath())));
        // Entity keys are built by hand as entity.ava.<path> rather than asked of the type.
        BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(LangDataProviderENUS::isOwn)
                .forEach(id -> lang.put("entity.ava." + id.getPath(), name(id.getPath())));
        // lines() yields no empty line for the text block's final newline, so every line is a key.
        KEYS.lines().forEach(line -> {
            // The limit of 2 splits only at the first " = ", so a text that itself holds " = "
            // stays whole. A bare key gives a single part.
            String[] parts = line.split(" = ", 2);
            // A bare key takes the part after its last dot, so ava.keybindings.quick_swap gives
            // "Quick Swap" and ava.mastery.sniper gives "Sniper". With no dot, lastIndexOf gives
            // -1 and the whole key is named.
            lang.put(parts[0], parts.length > 1 ? parts[1] : name(parts[0].substring(parts[0].lastIndexOf('.') + 1)));
        });
        // Each setting gives three keys: friendly_fire, for example, gives "Friendly Fire",
        // "Friendly Fire: %s" and "Friendly Fire set to %s". The list is split on single spaces
        // only.
        for (String setting : SERVER_CONFIGS.split(" ")) {
            String key = "ava.chat.server_config." + setting;
            lang.put(key, name(setting));
            lang.put(key + "_get", name(setting) + ": %s");
            lang.put(key + "_set", name(setting) + " set to %s");
        }
        // The soldiers' nicknames: eight EU and sixteen NRF ones.
        for (int i = 1; i <= 16; i++) {
            // One loop from 1 to 16 serves both teams. It writes eu_1 to eu_8 while i is at most
            // 8, and nrf_1 to nrf_16 on every pass.
            if (i <= 8)
                lang.put("ava.entity.nicknames.eu_" + i, "EU Soldier " + i);
            lang.put("ava.entity.nicknames.nrf_" + i, "NRF Soldier " + i);
        }
        // One message per boost type, taking two arguments: the amount added and the new level.
        for (PlayerBoostBlock.BoostType boost : PlayerBoostBlock.BoostType.values())
            lang.put("ava.chat.boost_changed." + boost.getName(), name(boost.getName()) + " boost +%s, now level %s");
        // One tab title per crafting category, named from the category string itself.
        for (String category : AVARecipeCategory.AVA_CRAFTINGS)
            lang.put("ava.gui.tab." + category, name(category));

        JsonObject json = new JsonObject();
        // Copied in the TreeMap's sorted order. JsonObject keeps insertion order, so the keys stay
        // sorted in the JSON.
        lang.forEach(json::addProperty);
        // The lang path provider with namespace ava and path en_us resolves to
        // assets/ava/lang/en_us.json.
        return DataProvider.saveStable(cache, json, packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang")
                .json(ResourceLocation.fromNamespaceAndPath("ava", "en_us")));
    }

    /**
     * Only ids in the ava namespace pass, so vanilla and other namespaces get no entries here.
     */
    private static boolean isOwn(ResourceLocation id) {
        return id.getNamespace().equals("ava");
    }

    /**
     * A registry or key name as English words: "eu_standard_helmet" gives "EU Standard Helmet".
     * Model names (a word of up to three letters and then digits, M4A1) and known abbreviations
     * (NRF, RPG) are written in capitals.
     */
    private static String name(String path) {
        StringBuilder name = new StringBuilder();
        // Doubled, leading or trailing underscores give empty words, which are skipped. So "_a__b"
        // gives "A B", and an empty path gives an empty string.
        for (String word : path.split("_")) {
            if (word.isEmpty())
                continue;
            // A space goes in only before a word that follows another, so the result never starts
            // or ends with one.
            if (!name.isEmpty())
                name.append(' ');
            // matches needs the whole word to fit. "m4a1" and "mk3a2" fit the model pattern (up to
            // three letters, then a digit), and "9mm" fits with no letters. "ppsh41" has four
            // letters first, so it is listed by itself. Any other word gets only its first letter
            // raised, as "helmet" becomes "Helmet".
            name.append(word.matches("[a-z]{0,3}\\d.*|eu|nrf|ap|saa|rpg|awm|cz|fn|fnc|tps|xcr|sr|fr|vn|scar|ppsh41") ? word.toUpperCase(Locale.ROOT)
                    : Character.toUpperCase(word.charAt(0)) + word.substring(1));
        }
        return name.toString();
    }

    @Override
    public String getName() {
        return "AVA English language";
    }
}
