// Stand-in for Minecraft 1.21.1's ModelManager: bakes every item's model and the models mods add from the model files on the class path, posting NeoForge's model events, and hands them out by location.
package net.minecraft.client.resources.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemTransform;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ModelEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Bakes item models and the models mods register from JSON files on the class path. Each file's
 * parent chain gives the elements and the per-context display entries; elements become quads and
 * display entries become transforms. reload fills a new map and sets it only after
 * ModifyBakingResult.
 */
public class ModelManager {
    /** Stands for a model whose file is missing: no quads. */
    private final BakedModel missingModel = new SimpleBakedModel(List.of(), Map.of(), true, ItemTransforms.NO_TRANSFORMS);
    private Map<ModelResourceLocation, BakedModel> bakedRegistry = Map.of();

    public BakedModel getModel(ModelResourceLocation location) {
        return bakedRegistry.getOrDefault(location, missingModel);
    }

    public BakedModel getMissingModel() {
        return missingModel;
    }

    /**
     * Loads the models as the game's resource reload does: each item's model (assets/<namespace>/models/item/<path>.json)
     * and those the mods register in RegisterAdditional (assets/<namespace>/models/<path>.json) are baked, a missing file
     * giving the missing model; ModifyBakingResult lets the mods replace them, then BakingCompleted follows.
     */
    public void reload(IEventBus modBus) {
        Map<ModelResourceLocation, ResourceLocation> files = new HashMap<>();
        for (ResourceLocation item : BuiltInRegistries.ITEM.keySet())
            files.put(ModelResourceLocation.inventory(item), item.withPrefix("item/"));
        Set<ModelResourceLocation> additional = new LinkedHashSet<>();
        modBus.post(new ModelEvent.RegisterAdditional(additional));
        additional.forEach(location -> files.put(location, location.id()));
        Map<ModelResourceLocation, BakedModel> baked = new HashMap<>();
        files.forEach((location, file) -> baked.put(location, bake(file)));
        modBus.post(new ModelEvent.ModifyBakingResult(baked));
        bakedRegistry = baked;
        modBus.post(new ModelEvent.BakingCompleted(this, baked));
    }

    private BakedModel bake(ResourceLocation file) {
        if (read(file) == null)
            return missingModel;
        JsonArray elements = null;
        JsonObject display = new JsonObject();
        // Walks up the parents: the nearest "elements" win, and each display context the nearest defining it.
        for (ResourceLocation at = file; at != null; ) {
            JsonObject model = read(at);
            if (model == null)
                break;
            if (elements == null && model.has("elements"))
                elements = model.getAsJsonArray("elements");
            if (model.has("display"))
                model.getAsJsonObject("display").entrySet().forEach(e -> {
                    if (!display.has(e.getKey()))
                        display.add(e.getKey(), e.getValue());
                });
            at = model.has("parent") ? ResourceLocation.parse(model.get("parent").getAsString()) : null;
        }
        List<BakedQuad> unculled = new ArrayList<>();
        Map<Direction, List<BakedQuad>> culled = new EnumMap<>(Direction.class);
        // A parent chain without elements, such as one ending in item/generated, bakes no quads
        // here, where the game generates them from the texture layers.
        if (elements != null)
            for (JsonElement element : elements)
                bakeElement(element.getAsJsonObject(), unculled, culled);
        Map<ItemDisplayContext, ItemTransform> transforms = new EnumMap<>(ItemDisplayContext.class);
        for (ItemDisplayContext context : ItemDisplayContext.values())
            if (display.has(context.getSerializedName())) {
                JsonObject transform = display.getAsJsonObject(context.getSerializedName());
                // Translation and scale go in unclamped here; the game clamps translation to ±5
                // blocks and scale to ±4.
                transforms.put(context, new ItemTransform(vector(transform, "rotation", 0), vector(transform, "translation", 0).div(16), vector(transform, "scale", 1)));
            }
        // gui_light is ignored here; the game gives false for "front".
        return new SimpleBakedModel(unculled, culled, true, new ItemTransforms(transforms));
    }

    /** One quad for each face the element names, its corners in blocks, turned by the element's rotation. */
    private static void bakeElement(JsonObject element, List<BakedQuad> unculled, Map<Direction, List<BakedQuad>> culled) {
        Vector3f from = vector(element, "from", 0).div(16), to = vector(element, "to", 0).div(16);
        Matrix4f rotation = new Matrix4f();
        if (element.has("rotation")) {
            JsonObject r = element.getAsJsonObject("rotation");
            Vector3f origin = vector(r, "origin", 8).div(16);
            // Any angle is accepted and rescale is ignored here, where the game allows only 0,
            // ±22.5 and ±45 degrees and can rescale.
            float angle = (float) Math.toRadians(r.get("angle").getAsFloat());
            Vector3f axis = switch (r.get("axis").getAsString()) {
                case "x" -> new Vector3f(1, 0, 0);
                case "y" -> new Vector3f(0, 1, 0);
                default -> new Vector3f(0, 0, 1);
            };
            rotation.translate(origin).rotate(angle, axis).translate(origin.negate(new Vector3f()));
        }
        if (!element.has("faces"))
            return;
        for (Map.Entry<String, JsonElement> face : element.getAsJsonObject("faces").entrySet()) {
            Direction direction = byName(face.getKey());
            if (direction == null)
                continue;
            float[][] corners = corners(direction, from, to);
            int[] vertices = new int[32];
            for (int i = 0; i < 4; i++) {
                Vector3f p = rotation.transformPosition(corners[i][0], corners[i][1], corners[i][2], new Vector3f());
                vertices[i * 8] = Float.floatToRawIntBits(p.x);
                vertices[i * 8 + 1] = Float.floatToRawIntBits(p.y);
                vertices[i * 8 + 2] = Float.floatToRawIntBits(p.z);
                // Each vertex holds only a position and a white colour; texture coordinates, light
                // and normal stay 0, unlike the game's quads.
                vertices[i * 8 + 3] = -1;
            }
            JsonObject faceJson = face.getValue().getAsJsonObject();
            BakedQuad quad = new BakedQuad(vertices, faceJson.has("tintindex") ? faceJson.get("tintindex").getAsInt() : -1, direction, true);
            Direction cull = faceJson.has("cullface") ? byName(faceJson.get("cullface").getAsString()) : null;
            if (cull == null)
                unculled.add(quad);
            else
                culled.computeIfAbsent(cull, d -> new ArrayList<>()).add(quad);
        }
    }

    private static float[][] corners(Direction face, Vector3f a, Vector3f b) {
        return switch (face) {
            case DOWN -> new float[][]{{a.x, a.y, b.z}, {a.x, a.y, a.z}, {b.x, a.y, a.z}, {b.x, a.y, b.z}};
            case UP -> new float[][]{{a.x, b.y, a.z}, {a.x, b.y, b.z}, {b.x, b.y, b.z}, {b.x, b.y, a.z}};
            case NORTH -> new float[][]{{b.x, b.y, a.z}, {b.x, a.y, a.z}, {a.x, a.y, a.z}, {a.x, b.y, a.z}};
            case SOUTH -> new float[][]{{a.x, b.y, b.z}, {a.x, a.y, b.z}, {b.x, a.y, b.z}, {b.x, b.y, b.z}};
            case WEST -> new float[][]{{a.x, b.y, a.z}, {a.x, a.y, a.z}, {a.x, a.y, b.z}, {a.x, b.y, b.z}};
            case EAST -> new float[][]{{b.x, b.y, b.z}, {b.x, a.y, b.z}, {b.x, a.y, a.z}, {b.x, b.y, a.z}};
        };
    }

    @Nullable
    private static Direction byName(String name) {
        for (Direction direction : Direction.values())
            if (direction.getName().equals(name))
                return direction;
        return null;
    }

    private static Vector3f vector(JsonObject json, String key, float fallback) {
        if (!json.has(key))
            return new Vector3f(fallback);
        JsonArray array = json.getAsJsonArray(key);
        return new Vector3f(array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat());
    }

    /** The model file assets/<namespace>/models/<path>.json on the class path, or null. */
    @Nullable
    private static JsonObject read(ResourceLocation file) {
        try (InputStream in = ModelManager.class.getClassLoader().getResourceAsStream("assets/" + file.getNamespace() + "/models/" + file.getPath() + ".json")) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            return null;
        }
    }
}
