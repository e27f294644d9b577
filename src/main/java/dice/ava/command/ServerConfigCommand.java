/*
 * Builds the operator-only serverConfig command tree, which reads or changes server config values
 * from chat. register creates the root literal, gated to permission level 2, and passes it to six
 * section helpers; each helper attaches one sub-literal holding one leaf per config value. Every
 * leaf comes from a typed factory (boolean, int, double, string), and all of them have the same
 * two-way shape. The bare name reports the current value with a _get message. The name followed by
 * a value stores it through AVAConfig.writeAndSave and confirms with a _set message.
 */
package dice.ava.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dice.ava.config.AVAConfig;
import dice.ava.config.AVAServerConfig;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.common.ModConfigSpec;

import static net.minecraft.commands.Commands.argument;
import static net.minecraft.commands.Commands.literal;

public class ServerConfigCommand {

    /**
     * Returns the root builder without adding it to the dispatcher, so the caller must register it
     * or nest it under another node.
     */
    public static ArgumentBuilder<CommandSourceStack, LiteralArgumentBuilder<CommandSourceStack>> register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier checks permission level 2 before any child can be suggested or run, so every
        // getter and setter added below inherits this operator gate.
        LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand = literal("serverConfig")
                .requires(source -> source.hasPermission(2));
        damageTuning(serverConfigCommand);
        destruction(serverConfigCommand);
        items(serverConfigCommand);
        world(serverConfigCommand);
        entity(serverConfigCommand);
        dev(serverConfigCommand);
        return serverConfigCommand;
    }

    /**
     * The two damage multipliers use the single-bound createDouble, so any value from 0 upward is
     * accepted with no ceiling. Headshot scale is capped at 100 and friendly fire reduction at 1.
     */
    private static void damageTuning(LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand) {
        serverConfigCommand.then(literal("damageTuning")
                .then(createDouble("againstPlayer", "ava.chat.server_config.damage_against_player", AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_PLAYERS, 0))
                .then(createDouble("againstOthers", "ava.chat.server_config.damage_against_others", AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_OTHERS, 0))
                .then(createDouble("headshotScale", "ava.chat.server_config.headshot_damage_scale", AVAServerConfig.HEADSHOT_DAMAGE_SCALE, 0, 100))
                .then(createBoolean("friendlyFire", "ava.chat.server_config.friendly_fire", AVAServerConfig.FRIENDLY_FIRE))
                .then(createDouble("friendlyFireReduction", "ava.chat.server_config.friendly_fire_reduction", AVAServerConfig.FRIENDLY_FIRE_REDUCTION, 0, 1))
        );
    }

    /**
     * explosionDestructionType accepts only 0 to 3. A value such as 4 is rejected by the argument
     * parser before the executor runs, so nothing is written.
     */
    private static void destruction(LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand) {
        serverConfigCommand.then(literal("destruction")
                .then(createBoolean("explosionDamagesEntities", "ava.chat.server_config.explosion_damages_entities", AVAServerConfig.EXPLOSION_DAMAGES_ENTITIES))
                .then(createInt("explosionDestructionType", "ava.chat.server_config.explosion_destruction_type", AVAServerConfig.EXPLOSION_DESTRUCTION_TYPE, 0, 3))
                .then(createBoolean("doGlassBreak", "ava.chat.server_config.do_glass_break", AVAServerConfig.DO_GLASS_BREAK))
        );
    }

    /**
     * disabledWeapons uses a greedy string, so the whole rest of the input after the name, spaces
     * included, becomes the stored value.
     */
    private static void items(LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand) {
        serverConfigCommand.then(literal("items")
                .then(createBoolean("disableMasterySystem", "ava.chat.server_config.disable_mastery_system", AVAServerConfig.DISABLE_MASTERY_SYSTEM))
                .then(createString("disabledWeapons", "ava.chat.server_config.disabled_weapons", AVAServerConfig.DISABLED_WEAPONS))
                .then(createBoolean("stableFirerate", "ava.chat.server_config.stable_firerate", AVAServerConfig.STABLE_FIRERATE))
                .then(createBoolean("weaponDrawingDelay", "ava.chat.server_config.weapon_drawing_delay", AVAServerConfig.WEAPON_DRAWING_DELAY))
        );
    }

    /**
     * announceKillfeeds and canClientSeeEntityStatus are limited to 0 to 3, and guardsSpawnChance
     * to 0 to 100. Out-of-range input fails at parse time and leaves the config untouched.
     */
    private static void world(LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand) {
        serverConfigCommand.then(literal("world")
                .then(createInt("announceKillfeeds", "ava.chat.server_config.announce_killfeeds", AVAServerConfig.ANNOUNCE_KILLFEEDS, 0, 3))
                .then(createInt("canClientSeeEntityStatus", "ava.chat.server_config.can_client_see_entity_status", AVAServerConfig.CAN_CLIENT_SEE_ENTITY_STATUS, 0, 3))
                .then(createBoolean("doBulletWallPenetration", "ava.chat.server_config.do_bullet_wall_penetration", AVAServerConfig.DO_BULLET_WALL_PENETRATION))
                .then(createBoolean("doStructuresGenerate", "ava.chat.server_config.do_structures_generate", AVAServerConfig.DO_STRUCTURES_GENERATE))
                .then(createBoolean("freeAttachments", "ava.chat.server_config.free_attachments", AVAServerConfig.FREE_ATTACHMENTS))
                .then(createBoolean("shouldGuardsSpawn", "ava.chat.server_config.should_guards_spawn", AVAServerConfig.SHOULD_GUARDS_SPAWN))
                .then(createInt("guardsSpawnChance", "ava.chat.server_config.guards_spawn_chance", AVAServerConfig.GUARDS_SPAWN_CHANCE, 0, 100))
        );
    }

    /**
     * mobDropsKitsChance is bounded to 0 to 1. Because the factory casts to int, its command
     * result is 0 for any value below 1, e.g. 0.25 gives 0.
     */
    private static void entity(LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand) {
        serverConfigCommand.then(literal("entity")
                .then(createDouble("mobDropsKitsChance", "ava.chat.server_config.mob_drops_kits_chance", AVAServerConfig.MOB_DROPS_KITS_CHANCE, 0, 1))
                .then(createBoolean("renderCrosshair", "ava.chat.server_config.render_crosshair", AVAServerConfig.RENDER_CROSSHAIR))
        );
    }

    /**
     * These values are registered under the literal gameSetup. Site radius and height accept -1 up
     * to 75, while expectedPlayers and maxEntityOfSameType accept -1 up to Integer.MAX_VALUE,
     * which in effect checks only their lower bound.
     */
    private static void dev(LiteralArgumentBuilder<CommandSourceStack> serverConfigCommand) {
        serverConfigCommand.then(literal("gameSetup")
                .then(createInt("aSiteRadius", "ava.chat.server_config.a_site_radius", AVAServerConfig.A_SITE_RADIUS, -1, 75))
                .then(createInt("aSiteHeight", "ava.chat.server_config.a_site_height", AVAServerConfig.A_SITE_HEIGHT, -1, 75))
                .then(createInt("bSiteRadius", "ava.chat.server_config.b_site_radius", AVAServerConfig.B_SITE_RADIUS, -1, 75))
                .then(createInt("bSiteHeight", "ava.chat.server_config.b_site_height", AVAServerConfig.B_SITE_HEIGHT, -1, 75))
                .then(createBoolean("restrictedMovement", "ava.chat.server_config.restricted_movement", AVAServerConfig.AVA_RESTRICTED_MOVEMENT))
                .then(createBoolean("competitiveMode", "ava.chat.server_config.competitive_mode", AVAServerConfig.COMPETITIVE_MODE))
                .then(createInt("expectedPlayers", "ava.chat.server_config.expected_players", AVAServerConfig.EXPECTED_PLAYERS, -1, Integer.MAX_VALUE))
                .then(createInt("maxEntityOfSameType", "ava.chat.server_config.max_entity_of_same_type", AVAServerConfig.MAX_ENTITY_OF_SAME_TYPE, -1, Integer.MAX_VALUE))
                .then(createBoolean("presetSinglePrimaryWeapon", "ava.chat.server_config.preset_single_primary_weapon", AVAServerConfig.PRESET_SINGLE_PRIMARY_WEAPON))
                .then(createBoolean("presetWithParachute", "ava.chat.server_config.preset_with_parachute", AVAServerConfig.PRESET_WITH_PARACHUTE))
                .then(createBoolean("spawnRestriction", "ava.chat.server_config.spawn_restriction", AVAServerConfig.SPAWN_RESTRICTION))
        );
    }

    /**
     * Builds "name [value]". With a value it writes and confirms; without one it reads and
     * reports. Both paths return 1 for true and 0 for false, so the command result mirrors the
     * flag.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createBoolean(String valueName, String baseLangKey, ModConfigSpec.ConfigValue<Boolean> configValue) {
        return Commands.literal(valueName)
                .then(argument("value", BoolArgumentType.bool())
                        .executes(context -> {
                            boolean set = BoolArgumentType.getBool(context, "value");
                            // The write happens before the message, so the confirmation is only
                            // sent if writeAndSave returns without throwing.
                            AVAConfig.writeAndSave(configValue, set);
                            // Passing false keeps the confirmation with the sender instead of
                            // broadcasting it to other operators. The key becomes, for example,
                            // ava.chat.server_config.friendly_fire_set, with the new value as its
                            // argument.
                            context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_set", set), false);
                            return set ? 1 : 0;
                        })
                )
                .executes(context -> {
                    boolean set = configValue.get();
                    context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_get", set), false);
                    return set ? 1 : 0;
                });
    }

    /**
     * Same two-path shape as createBoolean. IntegerArgumentType enforces min and max during
     * parsing, and the number itself is the command result, so a stored -1 returns -1.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createInt(String valueName, String baseLangKey, ModConfigSpec.ConfigValue<Integer> configValue, int min, int max) {
        return Commands.literal(valueName)
                .then(argument("value", IntegerArgumentType.integer(min, max))
                        .executes(context -> {
                            int set = IntegerArgumentType.getInteger(context, "value");
                            AVAConfig.writeAndSave(configValue, set);
                            context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_set", set), false);
                            return set;
                        })
                )
                .executes(context -> {
                    int set = configValue.get();
                    context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_get", set), false);
                    return set;
                });
    }

    /**
     * Lower-bound-only variant: values below min are rejected, but any larger double passes.
     * Results are truncated to int, e.g. 1.9 returns 1 and 0.5 returns 0, so the result code loses
     * the fraction.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createDouble(String valueName, String baseLangKey, ModConfigSpec.ConfigValue<Double> configValue, double min) {
        return Commands.literal(valueName)
                .then(argument("value", DoubleArgumentType.doubleArg(min))
                        .executes(context -> {
                            double set = DoubleArgumentType.getDouble(context, "value");
                            AVAConfig.writeAndSave(configValue, set);
                            context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_set", set), false);
                            return (int) set;
                        })
                )
                .executes(context -> {
                    double set = configValue.get();
                    context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_get", set), false);
                    return (int) set;
                });
    }

    /**
     * Bounded variant for values with a ceiling. For friendlyFireReduction (0 to 1), the int cast
     * makes every value below 1 return 0, and only exactly 1.0 returns 1.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createDouble(String valueName, String baseLangKey, ModConfigSpec.ConfigValue<Double> configValue, double min, double max) {
        return Commands.literal(valueName)
                .then(argument("value", DoubleArgumentType.doubleArg(min, max))
                        .executes(context -> {
                            double set = DoubleArgumentType.getDouble(context, "value");
                            AVAConfig.writeAndSave(configValue, set);
                            context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_set", set), false);
                            return (int) set;
                        })
                )
                .executes(context -> {
                    double set = configValue.get();
                    context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_get", set), false);
                    return (int) set;
                });
    }

    /**
     * The command result is the string's length, e.g. a stored value of ten characters yields 10.
     */
    private static LiteralArgumentBuilder<CommandSourceStack> createString(String valueName, String baseLangKey, ModConfigSpec.ConfigValue<String> configValue) {
        return Commands.literal(valueName)
                .then(argument("value", StringArgumentType.greedyString())
                        .executes(context -> {
                            String set = StringArgumentType.getString(context, "value");
                            AVAConfig.writeAndSave(configValue, set);
                            context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_set", set), false);
                            return set.length();
                        })
                )
                .executes(context -> {
                    String set = configValue.get();
                    context.getSource().sendSuccess(() -> Component.translatable(baseLangKey + "_get", set), false);
                    return set.length();
                });
    }
}
