/*
 * Checks what the client sets up when it starts, on one game started once for the whole class.
 * Before the start, one empty desert.png is written into the game directory's ava/loading_images
 * folder. The single test then reads the key mappings, the particle engine, the block colours, the
 * chunk render layers, the current loading image and the first competitive preset from that
 * running client.
 */
package dice.ava.event;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.client.input.AVAClientInput;
import dice.ava.game.competitive.CompetitiveModeClient;
import dice.ava.game.loading_screen.LoadingImagesClientManager;
import dice.ava.item.AVAItems;
import dice.ava.particle.AVAParticles;
import dice.ava.particle.M18SmokeParticle;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

class ClientModEventBusTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() throws IOException {
        // The folder must exist before the game starts, since the loading-image manager is
        // expected to have picked up desert by the time start returns.
        Files.createDirectories(dir.resolve("ava/loading_images"));
        // The file is empty; only its name, without the extension, is asserted later.
        Files.write(dir.resolve("ava/loading_images/desert.png"), new byte[0]);
        game = StandInLauncher.start(dir);
    }

    /** The client's start registers its parts, each once, and sets up the loading image and the presets. */
    @Test
    void clientStartRegistersEachPartOnce() {
        KeyMapping[] keys = game.minecraft.options.keyMappings;
        assertEquals(keys.length, Set.of(keys).size(), "no key mapping twice");
        // RELOAD is counted by identity, so it must be the very same KeyMapping object, present
        // exactly once.
        assertEquals(1, Arrays.stream(keys).filter(key -> key == AVAClientInput.RELOAD).count());

        ItemStack smoke = new ItemStack(AVAItems.getColourSmokeGrenades().getFirst().get());
        // Creating a particle of the M18 smoke type, with an item option for the first colour
        // grenade, must give an M18SmokeParticle.
        assertInstanceOf(M18SmokeParticle.class, game.minecraft.particleEngine.createParticle(new ItemParticleOption(AVAParticles.M18_SMOKE.get(), smoke), 0, 64, 0, 0, 0, 0));

        BlockState water = AVABlocks.VOID_WATER.get().defaultBlockState();
        // With a level and a position the colour comes from the level; with neither, the next line
        // expects -1.
        assertEquals(0x3F76E4, game.minecraft.getBlockColors().getColor(water, game.minecraft.level, BlockPos.ZERO, 0), "the biome's water colour");
        assertEquals(-1, game.minecraft.getBlockColors().getColor(water, null, null, 0), "untinted as an item");

        // The glass wall is drawn in the translucent chunk layer.
        assertEquals(RenderType.translucent(), ItemBlockRenderTypes.getChunkRenderType(AVABuildingBlocks.GLASS_WALL.get().defaultBlockState()));

        assertEquals("desert", LoadingImagesClientManager.INSTANCE.getCurrent());
        // The first preset names the M4A1 by its id as its primary weapon.
        assertEquals("ava:m4a1", CompetitiveModeClient.PRESETS[0].getString("primary"));
    }
}
