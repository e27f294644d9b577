// Stand-in for Minecraft 1.21.1's ItemRenderer: finds the model an item stack shows and "draws" it: the model's transform for the context is applied and its quads are taken, and the last drawing is kept for a run to read.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class ItemRenderer {
    /** One item drawn: the stack, the context, the model that drew it, the pose its quads were drawn with and the quads. */
    public record Drawn(ItemStack stack, ItemDisplayContext context, BakedModel model, Matrix4f pose, List<BakedQuad> quads) {
    }

    private final ModelManager modelManager;
    @Nullable
    private Drawn last;

    public ItemRenderer(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** The item's model (its inventory model), resolved by the model's overrides for the stack. */
    public BakedModel getModel(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        BakedModel model = modelManager.getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        BakedModel resolved = model.getOverrides().resolve(model, stack, level instanceof ClientLevel client ? client : null, entity, seed);
        return resolved == null ? modelManager.getMissingModel() : resolved;
    }

    /** As the game's: the model's transform for the context, centred on the block, then its quads of every face. */
    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        if (stack.isEmpty())
            return;
        pose.pushPose();
        model = model.applyTransform(context, pose, leftHand);
        pose.translate(-0.5F, -0.5F, -0.5F);
        List<BakedQuad> quads = new ArrayList<>();
        RandomSource random = RandomSource.create();
        for (Direction side : Direction.values())
            quads.addAll(model.getQuads(null, side, random));
        quads.addAll(model.getQuads(null, null, random));
        last = new Drawn(stack, context, model, new Matrix4f(pose.last().pose()), List.copyOf(quads));
        pose.popPose();
    }

    /** The last item drawn, or null. */
    @Nullable
    public Drawn getLastDrawn() {
        return last;
    }
}
