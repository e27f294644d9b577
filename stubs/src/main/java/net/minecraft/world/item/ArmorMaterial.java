// Stand-in for Minecraft 1.21.1's ArmorMaterial: the kind of an armour piece; its defense and toughness go into the armour calculation (LivingEntity.getDamageAfterArmorAbsorb).
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, Holder<SoundEvent> equipSound, Supplier<Ingredient> repairIngredient,
                            List<Layer> layers, float toughness, float knockbackResistance) {

    /** A texture layer of the worn armour. */
    public static final class Layer {
        private final ResourceLocation assetName;

        public Layer(ResourceLocation assetName) {
            this.assetName = assetName;
        }
    }
}
