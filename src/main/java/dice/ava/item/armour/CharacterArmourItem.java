/*
 * Armour item that supplies its own texture and a custom model in place of the defaults when the
 * client config enables complicated armour models. setModel has to run to fill both the texture
 * and model fields; until then the texture is null. getHumanoidArmorModel calls armourModels when
 * the model is still unset.
 */
package dice.ava.item.armour;

import dice.ava.client.model.item.armour.AVAArmourModel;
import dice.ava.config.AVAClientConfig;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.NotNull;

public class CharacterArmourItem extends AVAArmourItem {
    /**
     * Built in setModel and null before that call, so getArmorTexture also returns null until
     * then.
     */
    private ResourceLocation texture;
    @OnlyIn(Dist.CLIENT)
    private AVAArmourModel<?> model;

    public CharacterArmourItem(DeferredHolder<ArmorMaterial, ArmorMaterial> materialIn, ArmorItem.Type slot, Item.Properties builder) {
        super(materialIn, slot, builder);
    }

    @OnlyIn(Dist.CLIENT)
    public void setModel(AVAArmourModel<?> model) {
        // Takes the path half of the material's registry key, so a material keyed "ava:example"
        // gives ava:textures/armours/example.png; the holder must carry a key, since get() on an
        // empty Optional throws.
        this.texture = ResourceLocation.fromNamespaceAndPath("ava", "textures/armours/" + material.unwrapKey().get().location().toString().split(":")[1] + ".png");
        this.model = model;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public @Nullable ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // Returning null when the option is off leaves the texture choice to the default
        // behaviour.
        if (!AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.get()) return null;
        return texture;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            @NotNull
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // With the option off, the model passed in is used unchanged.
                if (!AVAClientConfig.ENABLE_COMPLICATED_ARMOUR_MODEL.get()) return original;
                // Models are set up lazily on first use
                if (model == null) armourModels();
                // applySlot receives this item's own equipment slot from its armour type, not the
                // equipmentSlot argument.
                return model.applySlot(type.getSlot());
            }
        });
    }
}
