package dice.ava.entity;

import dice.ava.entity.object.LeopardEntity;
import dice.ava.entity.object.PlainSmokeEntity;
import dice.ava.entity.projectile.GM94GrenadeEntity;
import dice.ava.entity.projectile.HandGrenadeEntity;
import dice.ava.entity.projectile.RocketEntity;
import dice.ava.entity.projectile.SmokeGrenadeEntity;
import dice.ava.entity.projectile.ToxicSmokeGrenadeEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's entity types.
 */
public class AVAEntityTypes {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "ava");

    // The Leopard tank in each of its paints.
    public static final DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> LEOPARD_DESERT = leopard("leopard_desert");
    public static final DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> LEOPARD_FOREST = leopard("leopard_forest");
    public static final DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> LEOPARD_SNOW = leopard("leopard_snow");

    // Thrown and fired projectiles, and the clouds of smoke grenades.
    public static final DeferredHolder<EntityType<?>, EntityType<HandGrenadeEntity>> HAND_GRENADE = simple("hand_grenade", HandGrenadeEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<GM94GrenadeEntity>> GM94_GRENADE = simple("gm94_grenade", GM94GrenadeEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<RocketEntity>> ROCKET = simple("rocket", RocketEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<SmokeGrenadeEntity>> SMOKE_GRENADE = simple("smoke_grenade", SmokeGrenadeEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<ToxicSmokeGrenadeEntity>> TOXIC_SMOKE_GRENADE = simple("toxic_smoke_grenade", ToxicSmokeGrenadeEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<PlainSmokeEntity>> PLAIN_SMOKE = simple("plain_smoke", PlainSmokeEntity::new, 4F);

    private static <E extends Entity> DeferredHolder<EntityType<?>, EntityType<E>> simple(String name, EntityType.EntityFactory<E> factory, float size) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MISC).sized(size, size).build(name));
    }

    private static DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> leopard(String name) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<LeopardEntity>of(LeopardEntity::new, MobCategory.MISC).sized(3.5F, 2.5F).build(name));
    }
}
