/*
 * Generates the particle description JSON that ties each particle type to its sprite textures,
 * building each sprite list in the ava namespace from the particle's registry path.
 */
package dice.ava.datagen.assets;

import dice.ava.particle.AVAParticles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.ParticleDescriptionProvider;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ParticleDataProvider extends ParticleDescriptionProvider {
    public ParticleDataProvider(PackOutput output, ExistingFileHelper fileHelper) {
        super(output, fileHelper);
    }

    @Override
    protected void addDescriptions() {
        simpleSpriteSet(AVAParticles.M18_SMOKE, 1);
    }

    /**
     * Builds count sprite names from the particle's path: for path p and count 3 the list is
     * ava:p, ava:p_1, ava:p_2, while count 1, as used here, yields only ava:p and count 0 an empty
     * list.
     */
    private void simpleSpriteSet(DeferredHolder<ParticleType<?>, ? extends ParticleType<?>> particle, int count) {
        String name = particle.getId().getPath();
        List<ResourceLocation> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(ResourceLocation.fromNamespaceAndPath("ava", name + (i == 0 ? "" : "_" + i)));
        }
        spriteSet(particle.get(), list);
    }
}
