/*
 * Writes the damage type tag data for the "ava" namespace. When the data run calls addTags, the
 * projectile explosion damage type joins the vanilla explosion tag, so any game check on that tag
 * treats it as an explosion.
 */
package dice.ava.datagen.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Damage type tags: the explosion of a projectile (ava:projectile_explode, the damage type
 * AVADamageSources names "ava.projectile_explode") is an explosion.
 */
public class AVADamageSourceTagsProvider extends TagsProvider<DamageType> {

    /**
     * Built from the same namespace and path as AVADamageSources.PROJECTILE_EXPLODE, and it must
     * stay matching that key to tag the registered type.
     */
    public static final ResourceKey<DamageType> PROJECTILE_EXPLODE = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("ava", "projectile_explode"));

    public AVADamageSourceTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.DAMAGE_TYPE, provider, "ava", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The entry goes into the vanilla is_explosion tag, not an "ava" one.
        tag(DamageTypeTags.IS_EXPLOSION).add(PROJECTILE_EXPLODE);
    }
}
