/*
 * Checks the /ava serverConfig command and the two config files, using one game started once for
 * the whole class in a shared temporary directory. Before each test, clearMessages empties the
 * queued chat. Each test then reads the command's result, the chat lines it produced, the live
 * config value and the saved ava-server.toml. The game and its config outlive each test, so a
 * value set in one test stays set for the tests after it.
 */
package dice.ava.command;

import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.item.AVAItems;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.item.Item;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerConfigCommandTest {

    /**
     * Static, so that the single game started in start keeps its files for the whole class.
     */
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
    }

    @BeforeEach
    void clearMessages() {
        // Drops chat left by start or by an earlier test, so that each test's takeMessages returns
        // only that test's lines.
        game.takeMessages();
    }

    private static String serverFile() throws IOException {
        // Reads the per-world server config under world/serverconfig; if the file is missing, this
        // throws IOException.
        return Files.readString(dir.resolve("world/serverconfig/ava-server.toml"));
    }

    @Test
    void hostLoadsBothConfigsAndWritesServerDefaults() throws IOException {
        assertTrue(Files.exists(dir.resolve("config/ava-client.toml")));
        assertEquals(1.0, AVAClientConfig.MAGNIF_1.get());
        String file = serverFile();
        assertTrue(file.contains("do_glass_break = false"));
        assertTrue(file.contains("explosion_destruction_type = 0"));
        // The default -1 lies inside the range, so loading keeps it.
        assertTrue(file.contains("expecting_player_count = -1"));
        assertEquals(-1, AVAServerConfig.EXPECTED_PLAYERS.get());
    }

    @Test
    void readsSetsAndSavesBooleanIntegerAndDouble() throws IOException {
        // The results follow the value read or set, taken as an integer: true gives 1, false gives
        // 0, 1 gives 1 and 0.5 gives 0.
        assertEquals(1, game.command("/ava serverConfig damageTuning friendlyFire"));
        assertEquals(0, game.command("/ava serverConfig damageTuning friendlyFire false"));
        assertEquals(1, game.command("/ava serverConfig world guardsSpawnChance 1"));
        assertEquals(0, game.command("/ava serverConfig entity mobDropsKitsChance 0.5"));
        assertEquals(List.of("ava.chat.server_config.friendly_fire_get: true",
                "ava.chat.server_config.friendly_fire_set: false",
                "ava.chat.server_config.guards_spawn_chance_set: 1",
                "ava.chat.server_config.mob_drops_kits_chance_set: 0.5"), game.takeMessages());
        assertEquals(false, AVAServerConfig.FRIENDLY_FIRE.get());
        String file = serverFile();
        assertTrue(file.contains("friendly_fire = false"));
        assertTrue(file.contains("guards_spawn_chance = 1"));
        assertTrue(file.contains("mob_drops_kits_chance = 0.5"));
    }

    @Test
    void refusesValuesOutsideTheRangeAndKeepsTheFile() throws IOException {
        // A value out of range is refused with result 0. The message names the bound that was
        // broken, and the file keeps its old values.
        assertEquals(0, game.command("/ava serverConfig destruction explosionDestructionType 5"));
        assertEquals(0, game.command("/ava serverConfig damageTuning headshotScale 150"));
        List<String> messages = game.takeMessages();
        assertTrue(messages.get(0).startsWith("Integer must not be more than 3, found 5"));
        assertTrue(messages.get(1).startsWith("Double must not be more than 100.0, found 150.0"));
        String file = serverFile();
        assertTrue(file.contains("explosion_destruction_type = 0"));
        assertTrue(file.contains("headshot_damage_scale = 2.0"));
    }

    @Test
    void disabledWeaponsTakeEffectWhenTheFileIsSaved() {
        Item acetone = AVAItems.ACETONE_SOLUTION.get();
        assertTrue(AVAServerConfig.isWeaponEnabled(acetone));
        // The list is split at commas. A part that is no item id, here "not an id", does not stop
        // acetone_solution from being disabled.
        game.command("/ava serverConfig items disabledWeapons ava:acetone_solution, not an id");
        assertFalse(AVAServerConfig.isWeaponEnabled(acetone));
        game.takeMessages();

        // When a player is given, a disabled weapon is refused and the player is told on the
        // action bar; with instabuild set, the weapon is allowed.
        assertFalse(AVAServerConfig.isWeaponEnabled(game.player, acetone));
        assertEquals(List.of("[action bar] ava.chat.weapon_disabled"), game.takeMessages());
        game.player.getAbilities().instabuild = true;
        assertTrue(AVAServerConfig.isWeaponEnabled(game.player, acetone));
        game.player.getAbilities().instabuild = false;

        // Setting the list to another id replaces the old list, so acetone_solution is enabled
        // again for later tests.
        game.command("/ava serverConfig items disabledWeapons ava:repairable_flower_pot");
        assertTrue(AVAServerConfig.isWeaponEnabled(acetone));
    }

    @Test
    void killfeedLevelThreeIsAccepted() throws IOException {
        assertEquals(3, game.command("/ava serverConfig world announceKillfeeds 3"));
        assertTrue(serverFile().contains("announce_killfeeds = 3"));
    }

    @Test
    void needsPermissionLevelTwo() {
        CommandSourceStack source = game.player.createCommandSourceStack();
        // The same player, but as a source at permission level 1. The command then fails to parse,
        // which gives 0 and an incorrect-argument message.
        CommandSourceStack guest = new CommandSourceStack(game.player, source.getPosition(), source.getLevel(), 1, game.player, game.server);
        assertEquals(0, game.server.getCommands().performPrefixedCommand(guest, "/ava serverConfig world announceKillfeeds"));
        assertTrue(game.takeMessages().get(0).startsWith("Incorrect argument for command"));
    }
}
