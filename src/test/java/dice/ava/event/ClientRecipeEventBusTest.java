/*
 * Compares the ids of the builder recipes that the server's overworld and the client's level
 * return, then the client's after logout. builderRecipes asks ModRecipeHelper for the
 * AVA_SIMPLE_RECIPE holders under "builder" and keeps only their ids, in order. List equality is
 * order-sensitive, so the client must also list them in the server's order.
 */
package dice.ava.event;

import api.dice.game.common.recipe.ModRecipeHelper;
import api.dice.game.common.recipe.ModRecipeHolder;

import dice.ava.recipe.AVARecipeTypes;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ClientRecipeEventBusTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
    }

    private static List<ResourceLocation> builderRecipes(Level level) {
        return ModRecipeHelper.getSimpleRecipeHolders(level, AVARecipeTypes.AVA_SIMPLE_RECIPE.type(), "builder").stream().map(ModRecipeHolder::id).toList();
    }

    /** The client's recipes, which its screens read, are the server's after login and none after logout. */
    @Test
    void theClientHasTheServersRecipesUntilItLogsOut() {
        List<ResourceLocation> server = builderRecipes(game.server.overworld());
        // A non-empty server list keeps the equality below from passing on two empty lists.
        assertFalse(server.isEmpty());
        assertEquals(server, builderRecipes(game.minecraft.level));
        // The game is stopped and never restarted, so this must stay the test's last step.
        game.stop();
        assertTrue(builderRecipes(game.minecraft.level).isEmpty());
    }
}
