package dice.ava.event;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class ClientDataGenEventBusTest {
    /** The build's data run wrote these into the build's output, which is on the class path. */
    @Test
    void theDataRunWritesRecipesTagsAndParticles() throws IOException {
        for (String file : List.of("data/ava/recipe/m4a1.json", "data/ava/recipe/gun_crafting_table.json", "data/ava/recipe/plastic.json",
                "data/ava/tags/block/explosive_destroyable.json", "data/c/tags/block/glass_blocks.json", "data/ava/tags/item/entity_weapon/eu_soldier.json",
                "data/ava/tags/entity_type/headshotable.json", "assets/ava/particles/m18_smoke.json"))
            try (InputStream in = getClass().getClassLoader().getResourceAsStream(file)) {
                assertNotNull(in, file);
                // A block without an item would be named as air.
                assertFalse(new String(in.readAllBytes()).contains("minecraft:air"), file);
            }
    }
}
