/*
 * Generates item tag files: material tags in the shared c namespace, faction wearable tags and
 * per-entity weapon tags in the ava namespace, and additions to the vanilla freeze-immune
 * wearables tag. Mod items come from deferred holders resolved with get, while a few vanilla items
 * such as sticks and iron tools are used directly. The weapon tags pair each named entity type
 * with a set of items, which other code can read through the public keys.
 */
package dice.ava.datagen.data.tags;

import dice.ava.item.AVAItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class AVAItemTagsProvider extends ItemTagsProvider {

    /**
     * The material keys use the c namespace so items tagged by other mods under the same name
     * merge into one tag; the ingot key nests under ingots like the common ingot tags.
     */
    public static final TagKey<Item> TAG_WORK_HARDENED_IRON = common("ingots/work_hardened_iron");
    public static final TagKey<Item> TAG_SPRING = common("spring");
    public static final TagKey<Item> TAG_PLASTIC = common("plastic");
    public static final TagKey<Item> TAG_PACKED_GUNPOWDER = common("packed_gunpowder");
    public static final TagKey<Item> TAG_SILICON = common("silicon");
    public static final TagKey<Item> TAG_COMPRESSED_WOOD = common("compressed_wood");
    public static final TagKey<Item> TAG_FIBRE = common("fibre");
    public static final TagKey<Item> TAG_CERAMIC = common("ceramic");

    /**
     * Wearable tags group each faction's four armor pieces; the same items also go into the
     * freeze-immune tag in addTags.
     */
    public static final TagKey<Item> TAG_EU_WEARABLE = ava("wearable/eu");
    public static final TagKey<Item> TAG_NRF_WEARABLE = ava("wearable/nrf");
    /**
     * One weapon tag per entity type, each placed under the entity_weapon folder and named after
     * that entity.
     */
    public static final TagKey<Item> TAG_GREY_PRISONER_WEAPON = ava("entity_weapon/grey_prisoner");
    public static final TagKey<Item> TAG_YELLOW_PRISONER_WEAPON = ava("entity_weapon/yellow_prisoner");
    public static final TagKey<Item> TAG_RED_PRISONER_WEAPON = ava("entity_weapon/red_prisoner");
    public static final TagKey<Item> TAG_SHOTGUN_PRISONER_WEAPON = ava("entity_weapon/shotgun_prisoner");
    public static final TagKey<Item> TAG_RPG_PRISONER_WEAPON = ava("entity_weapon/rpg_prisoner");
    public static final TagKey<Item> TAG_BLUE_MELEE_GUARD_WEAPON = ava("entity_weapon/blue_melee_guard");
    public static final TagKey<Item> TAG_SHOTGUN_GUARD_WEAPON = ava("entity_weapon/shotgun_guard");
    public static final TagKey<Item> TAG_RIFLE_GUARD_WEAPON = ava("entity_weapon/rifle_guard");
    public static final TagKey<Item> TAG_PISTOL_GUARD_WEAPON = ava("entity_weapon/pistol_guard");
    public static final TagKey<Item> TAG_GRENADE_LAUNCHER_GUARD_WEAPON = ava("entity_weapon/grenade_launcher_guard");
    public static final TagKey<Item> TAG_TOXIC_SMOKE_GUARD_WEAPON = ava("entity_weapon/toxic_smoke_guard");
    public static final TagKey<Item> TAG_EU_SOLDIER_WEAPON = ava("entity_weapon/eu_soldier");
    public static final TagKey<Item> TAG_NRF_SOLDIER_WEAPON = ava("entity_weapon/nrf_soldier");

    /**
     * The extra block tag lookup future is required by ItemTagsProvider, which uses it when block
     * tags are copied into item tags; this class adds item entries directly and copies none.
     */
    public AVAItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> provider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, provider, "ava", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        tag(TAG_WORK_HARDENED_IRON).add(AVAItems.WORK_HARDENED_IRON.get());
        tag(TAG_SPRING).add(AVAItems.SPRING.get());
        tag(TAG_PLASTIC).add(AVAItems.PLASTIC.get());
        tag(TAG_PACKED_GUNPOWDER).add(AVAItems.PACKED_GUNPOWDER.get());
        tag(TAG_SILICON).add(AVAItems.SILICON.get());
        tag(TAG_COMPRESSED_WOOD).add(AVAItems.COMPRESSED_WOOD.get());
        tag(TAG_FIBRE).add(AVAItems.FIBRE.get());
        tag(TAG_CERAMIC).add(AVAItems.CERAMIC.get());

        // tag returns the same builder for a key each time, so this call and the next both append
        // to one freeze-immune tag that ends up with all eight armor pieces; because replace is
        // not set, they also merge with the vanilla entries when loaded.
        tag(ItemTags.FREEZE_IMMUNE_WEARABLES).add(
                AVAItems.EU_STANDARD_BOOTS.get(),
                AVAItems.EU_STANDARD_TROUSERS.get(),
                AVAItems.EU_STANDARD_KEVLAR.get(),
                AVAItems.EU_STANDARD_HELMET.get()
        );

        tag(ItemTags.FREEZE_IMMUNE_WEARABLES).add(
                AVAItems.NRF_STANDARD_BOOTS.get(),
                AVAItems.NRF_STANDARD_TROUSERS.get(),
                AVAItems.NRF_STANDARD_KEVLAR.get(),
                AVAItems.NRF_STANDARD_HELMET.get()
        );

        // Same four EU pieces as the freeze-immune call above, so adding a piece means updating
        // both lists.
        tag(TAG_EU_WEARABLE).add(
                AVAItems.EU_STANDARD_BOOTS.get(),
                AVAItems.EU_STANDARD_TROUSERS.get(),
                AVAItems.EU_STANDARD_KEVLAR.get(),
                AVAItems.EU_STANDARD_HELMET.get()
        );

        tag(TAG_NRF_WEARABLE).add(
                AVAItems.NRF_STANDARD_BOOTS.get(),
                AVAItems.NRF_STANDARD_TROUSERS.get(),
                AVAItems.NRF_STANDARD_KEVLAR.get(),
                AVAItems.NRF_STANDARD_HELMET.get()
        );

        // A tag may hold several items, as with the grey prisoner's stick and field knife, or one,
        // as with the red prisoner's iron axe; FIELD_KNIFE and STICK each appear in more than one
        // tag, which tags allow.
        tag(TAG_GREY_PRISONER_WEAPON).add(Items.STICK, AVAItems.FIELD_KNIFE.get());
        tag(TAG_YELLOW_PRISONER_WEAPON).add(AVAItems.FIELD_KNIFE.get(), Items.IRON_SHOVEL);
        tag(TAG_RED_PRISONER_WEAPON).add(Items.IRON_AXE);
        tag(TAG_SHOTGUN_PRISONER_WEAPON).add(AVAItems.REMINGTON870.get());
        tag(TAG_RPG_PRISONER_WEAPON).add(AVAItems.RPG7.get());
        tag(TAG_BLUE_MELEE_GUARD_WEAPON).add(Items.STICK);
        // The shotgun guard and shotgun prisoner share REMINGTON870, which also appears in the EU
        // soldier list below.
        tag(TAG_SHOTGUN_GUARD_WEAPON).add(AVAItems.REMINGTON870.get());
        tag(TAG_RIFLE_GUARD_WEAPON).add(AVAItems.XM8.get());
        tag(TAG_PISTOL_GUARD_WEAPON).add(AVAItems.SW1911_COLT.get());
        tag(TAG_GRENADE_LAUNCHER_GUARD_WEAPON).add(AVAItems.GM94.get());
        tag(TAG_TOXIC_SMOKE_GUARD_WEAPON).add(AVAItems.M18_TOXIC.get());
        // The EU and NRF soldier tags each list seven mod weapons, with no item in common between
        // them.
        tag(TAG_EU_SOLDIER_WEAPON).add(
                AVAItems.REMINGTON870.get(),
                AVAItems.CZ_EVO3.get(),
                AVAItems.DESERT_EAGLE.get(),
                AVAItems.GLOCK.get(),
                AVAItems.AK12.get(),
                AVAItems.M16_VN.get(),
                AVAItems.SR_25.get()
        );
        tag(TAG_NRF_SOLDIER_WEAPON).add(
                AVAItems.D_DEFENSE_10GA.get(),
                AVAItems.AKS74U.get(),
                AVAItems.P226.get(),
                AVAItems.MAUSER_C96.get(),
                AVAItems.KELTEC.get(),
                AVAItems.AK47.get(),
                AVAItems.MOSIN_NAGANT.get()
        );
    }

    /**
     * Builds an item tag key in the ava namespace, used for the wearable and weapon tags.
     */
    public static TagKey<Item> ava(String name) {
        return ItemTags.create(ResourceLocation.fromNamespaceAndPath("ava", name));
    }

    /**
     * Builds an item tag key in the shared c namespace, used for the material tags; for example
     * common("spring") gives c:spring.
     */
    public static TagKey<Item> common(String name) {
        return ItemTags.create(ResourceLocation.fromNamespaceAndPath("c", name));
    }
}
