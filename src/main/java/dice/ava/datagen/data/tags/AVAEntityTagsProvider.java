/*
 * Generates entity type tag files for the ava namespace: one tag marking entities that can take
 * headshots and five hardness tiers, from indestructible to negligible. Vanilla types are added as
 * constants, while the mod's own types come from deferred holders resolved with get, so addTags
 * needs those registered before it runs. The tag keys are public so other code can test an entity
 * type against them.
 */
package dice.ava.datagen.data.tags;

import dice.ava.entity.AVAEntityTypes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class AVAEntityTagsProvider extends EntityTypeTagsProvider {

    /**
     * Public key for the headshot tag; its slash-free name puts the file directly in the ava
     * entity type tag folder.
     */
    public static final TagKey<EntityType<?>> TAG_HEADSHOTABLE = ava("headshotable");

    // 耐久属性
    public static final TagKey<EntityType<?>> TAG_HARDNESS_INDESTRUCTIBLE = ava("hardness/indestructible");
    /**
     * Each hardness name contains a slash, so every tier's file is written in a hardness subfolder
     * of the ava entity type tags.
     */
    public static final TagKey<EntityType<?>> TAG_HARDNESS_HARD = ava("hardness/hard");
    public static final TagKey<EntityType<?>> TAG_HARDNESS_MEDIUM = ava("hardness/medium");
    public static final TagKey<EntityType<?>> TAG_HARDNESS_SOFT = ava("hardness/soft");
    public static final TagKey<EntityType<?>> TAG_HARDNESS_NEGLIGIBLE = ava("hardness/negligible");

    /**
     * Passes the fixed ava mod id so generated files go under that namespace; the lookup future is
     * handed to the superclass, which waits for it before calling addTags.
     */
    public AVAEntityTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, provider, "ava", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Two chained add calls feed the same builder, vanilla types first, then mod types
        // resolved with get; the order only affects how entries appear in the written file.
        // Membership here is independent of the hardness tiers: for example WITHER and
        // GLOW_ITEM_FRAME are headshot targets yet sit in no hardness tag, and the mod's guards,
        // prisoners, soldiers and robots likewise receive no tier in this file.
        tag(TAG_HEADSHOTABLE).add(
                // vanilla
                EntityType.ALLAY,
                EntityType.ARMOR_STAND,
                EntityType.BLAZE,
                EntityType.BOGGED,
                EntityType.CAMEL,
                EntityType.CREEPER,
                EntityType.DONKEY,
                EntityType.DROWNED,
                EntityType.ENDERMAN,
                EntityType.EVOKER,
                EntityType.GHAST,
                EntityType.GIANT,
                EntityType.GLOW_ITEM_FRAME,
                EntityType.HOGLIN,
                EntityType.HUSK,
                EntityType.ILLUSIONER,
                EntityType.IRON_GOLEM,
                EntityType.MAGMA_CUBE,
                EntityType.PHANTOM,
                EntityType.PIGLIN,
                EntityType.PIGLIN_BRUTE,
                EntityType.PILLAGER,
                EntityType.SHULKER,
                EntityType.SKELETON,
                EntityType.SLIME,
                EntityType.SNOW_GOLEM,
                EntityType.SQUID,
                EntityType.STRAY,
                EntityType.STRIDER,
                EntityType.VEX,
                EntityType.VILLAGER,
                EntityType.VINDICATOR,
                EntityType.WANDERING_TRADER,
                EntityType.WARDEN,
                EntityType.WITCH,
                EntityType.WITHER,
                EntityType.WITHER_SKELETON,
                EntityType.ZOGLIN,
                EntityType.ZOMBIE,
                EntityType.ZOMBIE_VILLAGER,
                EntityType.ZOMBIFIED_PIGLIN,
                EntityType.PLAYER
        ).add(
                // ava
                AVAEntityTypes.GRENADE_LAUNCHER_GUARD.get(),
                AVAEntityTypes.TOXIC_SMOKE_GUARD.get(),
                AVAEntityTypes.BLUE_MELEE_GUARD.get(),
                AVAEntityTypes.GREY_PRISONER.get(),
                AVAEntityTypes.YELLOW_PRISONER.get(),
                AVAEntityTypes.RED_PRISONER.get(),
                AVAEntityTypes.SHOTGUN_GUARD.get(),
                AVAEntityTypes.RIFLE_GUARD.get(),
                AVAEntityTypes.PISTOL_GUARD.get(),
                AVAEntityTypes.SHOTGUN_PRISONER.get(),
                AVAEntityTypes.RPG_PRISONER.get(),
                AVAEntityTypes.EU_SOLDIER.get(),
                AVAEntityTypes.NRF_SOLDIER.get(),
                AVAEntityTypes.BLUE_ROBOT.get(),
                AVAEntityTypes.YELLOW_ROBOT.get(),
                AVAEntityTypes.DARK_BLUE_ROBOT.get(),
                AVAEntityTypes.ROLED_SOLDIER.get()
        );

        // Only mod entities are listed as indestructible; no vanilla type is placed in this tier.
        tag(TAG_HARDNESS_INDESTRUCTIBLE).add(
                // ava
                AVAEntityTypes.LEOPARD_DESERT.get(),
                AVAEntityTypes.LEOPARD_FOREST.get(),
                AVAEntityTypes.LEOPARD_SNOW.get()
        );

        // Checked against the other tier lists in this method, no entity type appears in more than
        // one hardness tag, so each listed type has a single tier; keep that when moving an entry
        // between tiers.
        tag(TAG_HARDNESS_HARD).add(
                // vanilla
                EntityType.ARMADILLO,
                EntityType.BLAZE,
                EntityType.ELDER_GUARDIAN,
                EntityType.ENDER_DRAGON,
                EntityType.IRON_GOLEM,
                EntityType.RAVAGER,
                EntityType.SHULKER,
                EntityType.SNIFFER,
                EntityType.TURTLE,
                EntityType.WARDEN
        );

        // Besides mobs and the player, the medium tier includes the armor stand and WITHER_SKULL,
        // which is a projectile.
        tag(TAG_HARDNESS_MEDIUM).add(
                // vanilla
                EntityType.ARMOR_STAND,
                EntityType.CAMEL,
                EntityType.CAT,
                EntityType.CAVE_SPIDER,
                EntityType.CHICKEN,
                EntityType.COW,
                EntityType.CREEPER,
                EntityType.DOLPHIN,
                EntityType.DONKEY,
                EntityType.DROWNED,
                EntityType.ENDERMAN,
                EntityType.EVOKER,
                EntityType.FOX,
                EntityType.GIANT,
                EntityType.GOAT,
                EntityType.GUARDIAN,
                EntityType.HOGLIN,
                EntityType.HORSE,
                EntityType.HUSK,
                EntityType.ILLUSIONER,
                EntityType.LLAMA,
                EntityType.MOOSHROOM,
                EntityType.MULE,
                EntityType.OCELOT,
                EntityType.PANDA,
                EntityType.PIG,
                EntityType.PIGLIN,
                EntityType.PIGLIN_BRUTE,
                EntityType.PILLAGER,
                EntityType.POLAR_BEAR,
                EntityType.RABBIT,
                EntityType.SHEEP,
                EntityType.SKELETON,
                EntityType.SKELETON_HORSE,
                EntityType.SPIDER,
                EntityType.STRAY,
                EntityType.STRIDER,
                EntityType.TRADER_LLAMA,
                EntityType.VILLAGER,
                EntityType.VINDICATOR,
                EntityType.WANDERING_TRADER,
                EntityType.WITCH,
                EntityType.WITHER_SKELETON,
                EntityType.WITHER_SKULL,
                EntityType.WOLF,
                EntityType.ZOGLIN,
                EntityType.ZOMBIE,
                EntityType.ZOMBIE_HORSE,
                EntityType.ZOMBIE_VILLAGER,
                EntityType.ZOMBIFIED_PIGLIN,
                EntityType.PLAYER
        );

        // Small, flying, aquatic and slime-like mobs make up the soft tier; MAGMA_CUBE, SLIME and
        // GHAST are also headshot targets above, since the two kinds of tag are independent.
        tag(TAG_HARDNESS_SOFT).add(
                // vanilla
                EntityType.ALLAY,
                EntityType.AXOLOTL,
                EntityType.BAT,
                EntityType.BEE,
                EntityType.BREEZE,
                EntityType.COD,
                EntityType.ENDERMITE,
                EntityType.FROG,
                EntityType.GHAST,
                EntityType.GLOW_SQUID,
                EntityType.MAGMA_CUBE,
                EntityType.PARROT,
                EntityType.PHANTOM,
                EntityType.PUFFERFISH,
                EntityType.SALMON,
                EntityType.SILVERFISH,
                EntityType.SLIME,
                EntityType.SNOW_GOLEM,
                EntityType.SQUID,
                EntityType.TADPOLE,
                EntityType.TROPICAL_FISH,
                EntityType.VEX
        );

        // The negligible tier mixes vanilla non-mob entities such as paintings and leash knots
        // with the mod's PLAIN_SMOKE, resolved with get like the other mod entries.
        tag(TAG_HARDNESS_NEGLIGIBLE).add(
                // vanilla
                EntityType.END_CRYSTAL,
                EntityType.ITEM_DISPLAY,
                EntityType.LEASH_KNOT,
                EntityType.PAINTING,
                EntityType.FISHING_BOBBER,
                // ava
                AVAEntityTypes.PLAIN_SMOKE.get()
        );
    }

    /**
     * Builds an entity type tag key in the ava namespace by pairing the entity type registry key
     * with the location; the keys built here are the ones addTags fills.
     */
    public static TagKey<EntityType<?>> ava(String name) {
        return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("ava", name));
    }

    /**
     * Same as ava but in the c namespace that the item tags use for shared material tags.
     */
    public static TagKey<EntityType<?>> common(String name) {
        return TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("c", name));
    }
}
