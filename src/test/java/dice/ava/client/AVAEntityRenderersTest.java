package dice.ava.client;

import dice.ava.entity.AVAEntityTypes;

import java.nio.file.Path;

import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class AVAEntityRenderersTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
    }

    @Test
    void everyEntityTypeGetsARendererWithItsModelLayer() {
        // Registered through ClientModEventBus at the client's start; a reload defines the layers
        // again and makes each renderer anew, baking its layer (a missing layer would throw).
        game.reload();
        for (DeferredHolder<EntityType<?>, ? extends EntityType<?>> type : AVAEntityTypes.ENTITY_TYPES.getEntries())
            assertNotNull(game.minecraft.getEntityRenderDispatcher().getRenderer(type.get().create(game.minecraft.level)), type.getId().toString());
    }
}
