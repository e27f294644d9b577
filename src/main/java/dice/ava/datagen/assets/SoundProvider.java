/*
 * Builds one JSON object that maps each ava sound event's path to a definition naming its full id
 * as the only sound, and saves it as one file.
 */
package dice.ava.datagen.assets;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dice.ava.datagen.BaseDataProvider;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

/**
 * assets/ava/sounds.json: every registered sound event of the mod plays the sound file of its own
 * name, assets/ava/sounds/&lt;name&gt;.ogg.
 */
public class SoundProvider extends BaseDataProvider {

    public SoundProvider(PackOutput output) {
        super(output);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        JsonObject sounds = new JsonObject();
        // Sorting the ids fixes the order of entries, so the same registry gives the same file.
        BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(id -> id.getNamespace().equals("ava")).sorted().forEach(id -> {
            JsonArray files = new JsonArray();
            files.add(id.toString());
            JsonObject definition = new JsonObject();
            definition.add("sounds", files);
            // Keyed by path alone, since the file already sits in the ava namespace.
            sounds.add(id.getPath(), definition);
        });
        // Resolved by hand from the resource pack root, giving assets/ava/sounds.json.
        return DataProvider.saveStable(cache, sounds, packOutput.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve("ava/sounds.json"));
    }

    @Override
    public String getName() {
        return "AVA sound definitions";
    }
}
