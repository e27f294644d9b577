/*
 * Registers entity renderers during the client renderer event. Each humanoid and Leopard type
 * listed in AVAModelLayers gets a renderer built per context from its baked layer. The projectile
 * and kit types reuse ThrownItemRenderer, and the plain smoke gets a no-op renderer. Both living
 * renderers work out their texture once from the layer's model location and return it for every
 * entity, so all entities of a type share one skin.
 */
package dice.ava.client;

import dice.ava.client.renderer.AVAModelLayers;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.object.LeopardEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * A renderer for each of the mod's entity types: the soldiers and hostiles as humanoids and the
 * Leopard as its box, each with the texture textures/entity/&lt;type&gt;.png and the model of its
 * layer in AVAModelLayers; grenades, rockets, the C4 and kits as their items; the smoke cloud not
 * at all, since EnvironmentRenderer draws the smoke.
 */
public class AVAEntityRenderers {

    /**
     * Registers the renderers (on the mod bus, client only).
     */
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each lambda captures its own loop variable, so every factory bakes the layer of its own
        // type; AVAModelLayers.layer(type) is called only when the factory runs.
        for (DeferredHolder<EntityType<?>, ? extends EntityType<? extends Mob>> type : AVAModelLayers.HUMANOIDS)
            event.registerEntityRenderer(type.get(), context -> new HumanoidRenderer(context, AVAModelLayers.layer(type)));
        for (DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> type : AVAModelLayers.LEOPARDS)
            event.registerEntityRenderer(type.get(), context -> new LeopardRenderer(context, AVAModelLayers.layer(type)));
        // These entities are drawn as flat item sprites facing the camera, using the item each
        // entity supplies.
        event.registerEntityRenderer(AVAEntityTypes.HAND_GRENADE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.GM94_GRENADE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.ROCKET.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.SMOKE_GRENADE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.TOXIC_SMOKE_GRENADE.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.C4.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.KIT.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(AVAEntityTypes.PLAIN_SMOKE.get(), NoopRenderer::new);
    }

    // The texture named after the layer's entity type.
    private static ResourceLocation texture(ModelLayerLocation layer) {
        // Builds the path from the layer's model location: a model named mod:leopard gives
        // mod:textures/entity/leopard.png.
        return ResourceLocation.fromNamespaceAndPath(layer.getModel().getNamespace(), "textures/entity/" + layer.getModel().getPath() + ".png");
    }

    private static class HumanoidRenderer extends HumanoidMobRenderer<Mob, HumanoidModel<Mob>> {
        private final ResourceLocation texture;

        HumanoidRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) {
            // 0.5 is the shadow radius in blocks; the layer must hold the parts HumanoidModel
            // looks up by name, or baking fails.
            super(context, new HumanoidModel<>(context.bakeLayer(layer)), 0.5F);
            this.texture = texture(layer);
        }

        @Override
        public ResourceLocation getTextureLocation(Mob entity) {
            return this.texture;
        }
    }

    private static class LeopardRenderer extends LivingEntityRenderer<LeopardEntity, LeopardModel> {
        private final ResourceLocation texture;

        LeopardRenderer(EntityRendererProvider.Context context, ModelLayerLocation layer) {
            // The shadow radius of 1.75 blocks is much wider than the humanoids' 0.5.
            super(context, new LeopardModel(context.bakeLayer(layer)), 1.75F);
            this.texture = texture(layer);
        }

        @Override
        public ResourceLocation getTextureLocation(LeopardEntity entity) {
            return this.texture;
        }
    }

    // The tank does not move its parts.
    private static class LeopardModel extends HierarchicalModel<LeopardEntity> {
        private final ModelPart root;

        LeopardModel(ModelPart root) {
            this.root = root;
        }

        @Override
        public ModelPart root() {
            // HierarchicalModel renders the whole part tree from this one root.
            return this.root;
        }

        @Override
        public void setupAnim(LeopardEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        }
    }
}
