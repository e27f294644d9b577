// Stand-in for Minecraft 1.21.1's DataProvider: one part of the data run's output.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /** Writes this provider's files through output. */
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes the JSON, indented, to path. */
    static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
        byte[] bytes = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json).getBytes(StandardCharsets.UTF_8);
        try {
            output.writeIfNeeded(path, bytes, Hashing.sha1().hashBytes(bytes));
            return CompletableFuture.completedFuture(null);
        } catch (IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }

    /** Encodes value with codec and writes it to path. */
    static <T> CompletableFuture<?> saveStable(CachedOutput output, HolderLookup.Provider registries, Codec<T> codec, T value, Path path) {
        return saveStable(output, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(), path);
    }
}
