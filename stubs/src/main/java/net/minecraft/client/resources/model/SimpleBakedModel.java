// Stand-in for Minecraft 1.21.1's SimpleBakedModel: a model baked from a model file's elements and display transforms.
package net.minecraft.client.resources.model;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps unmodifiable copies of the quads and returns those for a face; overrides are always empty
 * here, where the game's model keeps its file's.
 */
public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> unculledFaces;
    private final Map<Direction, List<BakedQuad>> culledFaces;
    private final boolean usesBlockLight;
    private final ItemTransforms transforms;

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean usesBlockLight, ItemTransforms transforms) {
        this.unculledFaces = List.copyOf(unculledFaces);
        this.culledFaces = new EnumMap<>(Direction.class);
        culledFaces.forEach((side, quads) -> this.culledFaces.put(side, List.copyOf(quads)));
        this.usesBlockLight = usesBlockLight;
        this.transforms = transforms;
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource random) {
        return side == null ? unculledFaces : culledFaces.getOrDefault(side, List.of());
    }

    @Override
    public boolean usesBlockLight() {
        return usesBlockLight;
    }

    @Override
    public ItemTransforms getTransforms() {
        return transforms;
    }

    @Override
    public ItemOverrides getOverrides() {
        return ItemOverrides.EMPTY;
    }
}
