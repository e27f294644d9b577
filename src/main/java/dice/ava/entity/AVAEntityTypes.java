/*
 * Declares every entity type of the mod through one DeferredRegister in the "ava" namespace, using
 * helpers that fix category and box size. mob builds soldiers with a 0.6 by 1.95 box. hostile
 * builds MONSTER mobs all made by AVAHostileEntity::new. simple builds MISC entities with a cubic
 * box, and leopard builds the 3.5 by 2.5 tank. registerAttributes later hands attributes to every
 * soldier and hostile type, resolving the holders, so it relies on the types already being
 * registered.
 */
package dice.ava.entity;

import dice.ava.entity.object.C4Entity;
import dice.ava.entity.livings.AVAHostileEntity;
import dice.ava.entity.object.KitEntity;
import dice.ava.entity.object.LeopardEntity;
import dice.ava.entity.object.PlainSmokeEntity;
import dice.ava.entity.projectile.GM94GrenadeEntity;
import dice.ava.entity.projectile.HandGrenadeEntity;
import dice.ava.entity.projectile.RocketEntity;
import dice.ava.entity.projectile.SmokeGrenadeEntity;
import dice.ava.entity.projectile.ToxicSmokeGrenadeEntity;
import dice.ava.entity.smart.EUSmartEntity;
import dice.ava.entity.smart.NRFSmartEntity;
import dice.ava.entity.smart.RoledSidedSmartAIEntity;
import dice.ava.entity.smart.SidedSmartAIEntity;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's entity types.
 */
public class AVAEntityTypes {

    /**
     * Each field below is a DeferredHolder from this register; its get() only has a value once the
     * registry has been filled, so none may be resolved during class loading.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "ava");

    // The Leopard tank in each of its paints.
    public static final DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> LEOPARD_DESERT = leopard("leopard_desert");
    /**
     * Each paint is its own type with the same LeopardEntity class and box; only the registry name
     * tells them apart.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> LEOPARD_FOREST = leopard("leopard_forest");
    public static final DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> LEOPARD_SNOW = leopard("leopard_snow");

    // Thrown and fired projectiles, and the clouds of smoke grenades.
    public static final DeferredHolder<EntityType<?>, EntityType<HandGrenadeEntity>> HAND_GRENADE = simple("hand_grenade", HandGrenadeEntity::new, 0.25F);
    /**
     * The grenades and the rocket share a 0.25 cube box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GM94GrenadeEntity>> GM94_GRENADE = simple("gm94_grenade", GM94GrenadeEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<RocketEntity>> ROCKET = simple("rocket", RocketEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<SmokeGrenadeEntity>> SMOKE_GRENADE = simple("smoke_grenade", SmokeGrenadeEntity::new, 0.25F);
    public static final DeferredHolder<EntityType<?>, EntityType<ToxicSmokeGrenadeEntity>> TOXIC_SMOKE_GRENADE = simple("toxic_smoke_grenade", ToxicSmokeGrenadeEntity::new, 0.25F);
    /**
     * The smoke cloud's box is 4 by 4 blocks, sixteen times the side of a grenade's.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PlainSmokeEntity>> PLAIN_SMOKE = simple("plain_smoke", PlainSmokeEntity::new, 4F);
    // A planted C4 charge.
    public static final DeferredHolder<EntityType<?>, EntityType<C4Entity>> C4 = simple("c4", C4Entity::new, 0.5F);

    // The soldiers of both sides, the soldier whose side is its team, and the kits hostiles drop.
    public static final DeferredHolder<EntityType<?>, EntityType<EUSmartEntity>> EU_SOLDIER = mob("eu_soldier", EUSmartEntity::new, MobCategory.CREATURE);
    /**
     * Soldiers are CREATURE, not MONSTER like the hostiles, so they fall under another category
     * for the game's mob caps and despawn distances.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NRFSmartEntity>> NRF_SOLDIER = mob("nrf_soldier", NRFSmartEntity::new, MobCategory.CREATURE);
    public static final DeferredHolder<EntityType<?>, EntityType<RoledSidedSmartAIEntity>> ROLED_SOLDIER = mob("roled_soldier", RoledSidedSmartAIEntity::new, MobCategory.CREATURE);
    /**
     * A MISC entity with a 0.5 cube box; it is not a Mob and gets no attributes below.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<KitEntity>> KIT = simple("kit", KitEntity::new, 0.5F);
    // Guards, prisoners and robots, each armed from the weapon pool of its name.
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> PISTOL_GUARD = hostile("pistol_guard");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> RIFLE_GUARD = hostile("rifle_guard");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> SHOTGUN_GUARD = hostile("shotgun_guard");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> GRENADE_LAUNCHER_GUARD = hostile("grenade_launcher_guard");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> TOXIC_SMOKE_GUARD = hostile("toxic_smoke_guard");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> BLUE_MELEE_GUARD = hostile("blue_melee_guard");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> GREY_PRISONER = hostile("grey_prisoner");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> RED_PRISONER = hostile("red_prisoner");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> YELLOW_PRISONER = hostile("yellow_prisoner");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> RPG_PRISONER = hostile("rpg_prisoner");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> SHOTGUN_PRISONER = hostile("shotgun_prisoner");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> BLUE_ROBOT = hostile("blue_robot");
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> DARK_BLUE_ROBOT = hostile("dark_blue_robot");
    /**
     * A hostile added here must also join the list in registerAttributes, or it is given no
     * attributes there.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> YELLOW_ROBOT = hostile("yellow_robot");

    /**
     * Gives the soldiers and the hostiles their attributes (on the mod bus).
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The wildcard element type lets holders of three different soldier classes share one
        // list; build() runs once per type, so each type gets its own attribute supplier.
        for (DeferredHolder<EntityType<?>, ? extends EntityType<? extends SidedSmartAIEntity>> soldier : List.of(EU_SOLDIER, NRF_SOLDIER, ROLED_SOLDIER))
            event.put(soldier.get(), SidedSmartAIEntity.registerAttributes().build());
        // The same fourteen hostile types as the fields above, all given AVAHostileEntity's
        // attributes.
        for (DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> hostile : List.of(PISTOL_GUARD, RIFLE_GUARD, SHOTGUN_GUARD, GRENADE_LAUNCHER_GUARD, TOXIC_SMOKE_GUARD,
                BLUE_MELEE_GUARD, GREY_PRISONER, RED_PRISONER, YELLOW_PRISONER, RPG_PRISONER, SHOTGUN_PRISONER, BLUE_ROBOT, DARK_BLUE_ROBOT, YELLOW_ROBOT))
            event.put(hostile.get(), AVAHostileEntity.registerAttributes().build());
    }

    /**
     * The supplier runs only when the registry fires, building the type with a 0.6 wide, 1.95 tall
     * box; build(name) is given the bare registry name.
     */
    private static <E extends Mob> DeferredHolder<EntityType<?>, EntityType<E>> mob(String name, EntityType.EntityFactory<E> factory, MobCategory category) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, category).sized(0.6F, 1.95F).build(name));
    }

    /**
     * Every hostile is a MONSTER made by AVAHostileEntity::new, so a new one needs only its name
     * here.
     */
    private static DeferredHolder<EntityType<?>, EntityType<AVAHostileEntity>> hostile(String name) {
        return mob(name, AVAHostileEntity::new, MobCategory.MONSTER);
    }

    /**
     * Non-living entities: MISC category and a box as wide as it is tall, e.g. size 0.25 gives a
     * 0.25 by 0.25 box.
     */
    private static <E extends Entity> DeferredHolder<EntityType<?>, EntityType<E>> simple(String name, EntityType.EntityFactory<E> factory, float size) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.of(factory, MobCategory.MISC).sized(size, size).build(name));
    }

    /**
     * A helper of its own for the fixed 3.5 wide, 2.5 tall box shared by the three paints.
     */
    private static DeferredHolder<EntityType<?>, EntityType<LeopardEntity>> leopard(String name) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.<LeopardEntity>of(LeopardEntity::new, MobCategory.MISC).sized(3.5F, 2.5F).build(name));
    }
}
