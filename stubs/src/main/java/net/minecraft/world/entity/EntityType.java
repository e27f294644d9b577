// Stand-in for Minecraft 1.21.1's EntityType: makes entities of one kind and gives their size.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import javax.annotation.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("player"),
            Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F).build("player"));
    public static final EntityType<ItemFrame> ITEM_FRAME = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("item_frame"),
            Builder.<ItemFrame>of(ItemFrame::new, MobCategory.MISC).sized(0.5F, 0.5F).build("item_frame"));
    public static final EntityType<Zombie> ZOMBIE = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("zombie"),
            Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("zombie"));
    public static final EntityType<ItemEntity> ITEM = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("item"),
            Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build("item"));
    public static final EntityType<ArmorStand> ARMOR_STAND = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("armor_stand"),
            Builder.<ArmorStand>of(ArmorStand::new, MobCategory.MISC).sized(0.5F, 1.975F).build("armor_stand"));

    /** The game's other entity types that the mod's entity tags name; the stand-in makes no entities of them. */
    public static final EntityType<?> ALLAY = named("allay"), ARMADILLO = named("armadillo"), AXOLOTL = named("axolotl"), BAT = named("bat"),
            BEE = named("bee"), BLAZE = named("blaze"), BOGGED = named("bogged"), BREEZE = named("breeze"),
            CAMEL = named("camel"), CAT = named("cat"), CAVE_SPIDER = named("cave_spider"), CHICKEN = named("chicken"),
            COD = named("cod"), COW = named("cow"), CREEPER = named("creeper"), DOLPHIN = named("dolphin"),
            DONKEY = named("donkey"), DROWNED = named("drowned"), ELDER_GUARDIAN = named("elder_guardian"), ENDERMAN = named("enderman"),
            ENDERMITE = named("endermite"), ENDER_DRAGON = named("ender_dragon"), END_CRYSTAL = named("end_crystal"), EVOKER = named("evoker"),
            FISHING_BOBBER = named("fishing_bobber"), FOX = named("fox"), FROG = named("frog"), GHAST = named("ghast"),
            GIANT = named("giant"), GLOW_ITEM_FRAME = named("glow_item_frame"), GLOW_SQUID = named("glow_squid"), GOAT = named("goat"),
            GUARDIAN = named("guardian"), HOGLIN = named("hoglin"), HORSE = named("horse"), HUSK = named("husk"),
            ILLUSIONER = named("illusioner"), IRON_GOLEM = named("iron_golem"), ITEM_DISPLAY = named("item_display"), LEASH_KNOT = named("leash_knot"),
            LLAMA = named("llama"), MAGMA_CUBE = named("magma_cube"), MOOSHROOM = named("mooshroom"), MULE = named("mule"),
            OCELOT = named("ocelot"), PAINTING = named("painting"), PANDA = named("panda"), PARROT = named("parrot"),
            PHANTOM = named("phantom"), PIG = named("pig"), PIGLIN = named("piglin"), PIGLIN_BRUTE = named("piglin_brute"),
            PILLAGER = named("pillager"), POLAR_BEAR = named("polar_bear"), PUFFERFISH = named("pufferfish"), RABBIT = named("rabbit"),
            RAVAGER = named("ravager"), SALMON = named("salmon"), SHEEP = named("sheep"), SHULKER = named("shulker"),
            SILVERFISH = named("silverfish"), SKELETON = named("skeleton"), SKELETON_HORSE = named("skeleton_horse"), SLIME = named("slime"),
            SNIFFER = named("sniffer"), SNOW_GOLEM = named("snow_golem"), SPIDER = named("spider"), SQUID = named("squid"),
            STRAY = named("stray"), STRIDER = named("strider"), TADPOLE = named("tadpole"), TRADER_LLAMA = named("trader_llama"),
            TROPICAL_FISH = named("tropical_fish"), TURTLE = named("turtle"), VEX = named("vex"), VILLAGER = named("villager"),
            VINDICATOR = named("vindicator"), WANDERING_TRADER = named("wandering_trader"), WARDEN = named("warden"), WITCH = named("witch"),
            WITHER = named("wither"), WITHER_SKELETON = named("wither_skeleton"), WITHER_SKULL = named("wither_skull"), WOLF = named("wolf"),
            ZOGLIN = named("zoglin"), ZOMBIE_HORSE = named("zombie_horse"), ZOMBIE_VILLAGER = named("zombie_villager"), ZOMBIFIED_PIGLIN = named("zombified_piglin");

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    /**
     * Each type made here gets category MISC, the builder's default 0.6 by 1.8 size and a factory
     * that returns null, so its create always gives null; in the game each of these types has its
     * own category, size and factory.
     */
    private static EntityType<?> named(String name) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), Builder.createNothing(MobCategory.MISC).build(name));
    }

    @Nullable
    public T create(Level level) {
        // The game first checks that the type's feature flags are enabled in the level and gives
        // null if they are not; this stub skips that check.
        return factory.create(this, level);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.isInTag(tag, this);
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** For entities the game makes itself, such as players. */
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * The id is ignored here; the game's build uses it to look up the entity's data-fixer
         * type, and its builder also carries settings such as eye height and tracking range that
         * this stub drops.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height);
        }
    }
}
