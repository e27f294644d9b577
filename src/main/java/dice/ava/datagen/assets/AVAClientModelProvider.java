package dice.ava.datagen.assets;

import com.google.gson.JsonParser;

import dice.ava.datagen.BaseDataProvider;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.BlockItem;

/**
 * The models of the mod's blocks and items: each block a cube of its one texture (block/&lt;name&gt;)
 * in every state, its item shown as the block, and every other item flat, of its texture
 * (item/&lt;name&gt;).
 */
public class AVAClientModelProvider extends BaseDataProvider {

    /**
     * The client's resources are not read: every model names its texture by the registry name.
     */
    public AVAClientModelProvider(PackOutput output, ResourceManager resources) {
        super(output);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        PackOutput.PathProvider blockstates = dataGenerator.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        PackOutput.PathProvider models = dataGenerator.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            if (!id.getNamespace().equals("ava"))
                continue;
            ResourceLocation model = id.withPrefix("block/");
            writes.add(save(cache, "{'variants': {'': {'model': '" + model + "'}}}", blockstates.json(id)));
            writes.add(save(cache, "{'parent': 'minecraft:block/cube_all', 'textures': {'all': '" + model + "'}}", models.json(model)));
        }
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            if (id.getNamespace().equals("ava"))
                writes.add(save(cache, BuiltInRegistries.ITEM.get(id) instanceof BlockItem ? "{'parent': '" + id.withPrefix("block/") + "'}"
                        : "{'parent': 'minecraft:item/generated', 'textures': {'layer0': '" + id.withPrefix("item/") + "'}}", models.json(id.withPrefix("item/"))));
        }
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    private static CompletableFuture<?> save(CachedOutput cache, String json, Path path) {
        return DataProvider.saveStable(cache, JsonParser.parseString(json), path);
    }

    @Override
    public String getName() {
        return "AVA block and item models";
    }
}
