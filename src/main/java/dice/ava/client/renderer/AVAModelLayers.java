package dice.ava.client.renderer;

import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.object.LeopardEntity;

import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The model layers of the mod's living entities, each named after its entity type: a humanoid
 * body for the soldiers and the hostiles, one box for the Leopard tank. The other entities are
 * drawn as items or not at all (see AVAEntityRenderers) and have no model.
 */
public class AVAModelLayers {
    /** The soldiers and the hostiles, drawn as humanoids. */
    public static final List<DeferredHolder<EntityType<?>, ? extends EntityType<? extends Mob>>> HUMANOIDS = List.of(
            AVAEntityTypes.EU_SOLDIER, AVAEntityTypes.NRF_SOLDIER, AVAEntityTypes.ROLED_SOLDIER,
            AVAEntityTypes.PISTOL_GUARD, AVAEntityTypes.RIFLE_GUARD, AVAEntityTypes.SHOTGUN_GUARD, AVAEntityTypes.GRENADE_LAUNCHER_GUARD,
            AVAEntityTypes.TOXIC_SMOKE_GUARD, AVAEntityTypes.BLUE_MELEE_GUARD, AVAEntityTypes.GREY_PRISONER, AVAEntityTypes.RED_PRISONER,
            AVAEntityTypes.YELLOW_PRISONER, AVAEntityTypes.RPG_PRISONER, AVAEntityTypes.SHOTGUN_PRISONER, AVAEntityTypes.BLUE_ROBOT,
            AVAEntityTypes.DARK_BLUE_ROBOT, AVAEntityTypes.YELLOW_ROBOT);
    /** The Leopard tank in each of its paints. */
    public static final List<DeferredHolder<EntityType<?>, EntityType<LeopardEntity>>> LEOPARDS = List.of(
            AVAEntityTypes.LEOPARD_DESERT, AVAEntityTypes.LEOPARD_FOREST, AVAEntityTypes.LEOPARD_SNOW);

    /**
     * The main layer of the entity type's model, named after the type.
     */
    public static ModelLayerLocation layer(DeferredHolder<EntityType<?>, ?> type) {
        return new ModelLayerLocation(type.getId(), "main");
    }

    /**
     * Defines each layer (on the mod bus, client only).
     */
    public static void registerAll(EntityRenderersEvent.RegisterLayerDefinitions event) {
        for (DeferredHolder<EntityType<?>, ? extends EntityType<? extends Mob>> type : HUMANOIDS)
            event.registerLayerDefinition(layer(type), () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64));
        for (DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> type : LEOPARDS)
            event.registerLayerDefinition(layer(type), AVAModelLayers::leopard);
    }

    // The tank as one box its size (3.5 blocks wide and deep, 2.5 high) standing on the ground.
    private static LayerDefinition leopard() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-28, -40, -28, 56, 40, 56), PartPose.offset(0, 24, 0));
        return LayerDefinition.create(mesh, 256, 128);
    }
}
