// Stand-in for NeoForge 21.1's ParticleDescriptionProvider: writes each particle's sprite list to assets/<namespace>/particles/<path>.json.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * The file helper is ignored, so sprite textures are never checked here, whereas NeoForge's
 * provider rejects a sprite whose texture it cannot find through the helper.
 */
public abstract class ParticleDescriptionProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final Map<ResourceLocation, JsonArray> descriptions = new LinkedHashMap<>();

    protected ParticleDescriptionProvider(PackOutput output, ExistingFileHelper fileHelper) {
        this.paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "particles");
    }

    protected abstract void addDescriptions();

    /** The particle's sprites, as texture ids. */
    protected void spriteSet(ParticleType<?> type, Iterable<ResourceLocation> textures) {
        JsonArray list = new JsonArray();
        textures.forEach(texture -> list.add(texture.toString()));
        ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        if (descriptions.putIfAbsent(id, list) != null)
            throw new IllegalStateException("The particle " + id + " already has a description");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        addDescriptions();
        return CompletableFuture.allOf(descriptions.entrySet().stream().map(entry -> {
            JsonObject json = new JsonObject();
            json.add("textures", entry.getValue());
            return DataProvider.saveStable(output, json, paths.json(entry.getKey()));
        }).toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Particle descriptions";
    }
}
