/*
 * Generates the resource-pack JSON for the mod's blocks and items. It walks the block and item
 * registries, keeps only ids in the ava namespace, and writes blockstate and model files through
 * one save helper. Each gun's sub-models, taken from the gun model type, then get two models
 * apiece, and both share one small-cube parent. Every write is its own future, and run returns one
 * future that finishes when all of them have.
 */
package dice.ava.datagen.assets;

import com.google.gson.JsonParser;

import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.client.renderer.models.guns.GunSubModels;
import dice.ava.datagen.BaseDataProvider;
import dice.ava.item.gun.AVAGunItem;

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
 * (item/&lt;name&gt;); each gun's sub-models a small cube.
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
        // Both providers place files under the resource pack root, so blockstates.json(id) gives
        // assets/<namespace>/blockstates/<path>.json and models.json(model) gives
        // assets/<namespace>/models/<path>.json.
        PackOutput.PathProvider blockstates = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        PackOutput.PathProvider models = packOutput.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (ResourceLocation id : BuiltInRegistries.BLOCK.keySet()) {
            if (!id.getNamespace().equals("ava"))
                continue;
            ResourceLocation model = id.withPrefix("block/");
            // The single-quoted JSON text is accepted because JsonParser.parseString reads
            // leniently.
            writes.add(save(cache, "{'variants': {'': {'model': '" + model + "'}}}", blockstates.json(id)));
            writes.add(save(cache, "{'parent': 'minecraft:block/cube_all', 'textures': {'all': '" + model + "'}}", models.json(model)));
        }
        for (ResourceLocation id : BuiltInRegistries.ITEM.keySet()) {
            // A BlockItem's parent is looked up by the item's own id under block/, so it matches
            // only when the item and its block share a registry name.
            if (id.getNamespace().equals("ava"))
                writes.add(save(cache, BuiltInRegistries.ITEM.get(id) instanceof BlockItem ? "{'parent': '" + id.withPrefix("block/") + "'}"
                        : "{'parent': 'minecraft:item/generated', 'textures': {'layer0': '" + id.withPrefix("item/") + "'}}", models.json(id.withPrefix("item/"))));
        }
        // Each gun's sub-models (and their simple models): a small cube each, standing for the part.
        ResourceLocation subModel = ResourceLocation.fromNamespaceAndPath("ava", "item/sub_model");
        // From 7 to 9 on each axis makes a two-unit cube at the centre of the 16-unit model space.
        // Its #all texture is left unbound here and is filled by each child.
        writes.add(save(cache, "{'elements': [{'from': [7, 7, 7], 'to': [9, 9, 9], 'faces': {'down': {'texture': '#all'}, 'up': {'texture': '#all'},"
                + " 'north': {'texture': '#all'}, 'south': {'texture': '#all'}, 'west': {'texture': '#all'}, 'east': {'texture': '#all'}}}]}", models.json(subModel)));
        // With three sub-models a gun gets six files, each named by the sub-model id plus "" or
        // "_simple" and textured with the gun's item texture.
        for (AVAGunItem gun : AVAItemModelTypes.GUN.getItems())
            for (GunSubModels part : AVAItemModelTypes.GUN.getModel(gun).subModels)
                for (String suffix : new String[]{"", "_simple"}) {
                    ResourceLocation id = part.generateFor(gun).id();
                    writes.add(save(cache, "{'parent': '" + subModel + "', 'textures': {'all': '" + BuiltInRegistries.ITEM.getKey(gun).withPrefix("item/") + "'}}",
                            models.json(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), id.getPath() + suffix))));
                }
        // If any save fails, the combined future completes exceptionally.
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
