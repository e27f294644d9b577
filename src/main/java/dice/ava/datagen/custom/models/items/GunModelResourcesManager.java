package dice.ava.datagen.custom.models.items;

import api.dice.game.client.model.ModItemModelResourcesManager;
import api.dice.game.client.model.ModItemModelTypes;

import dice.ava.client.renderer.models.guns.GunSubModels;
import dice.ava.client.renderer.models.guns.RegularGunModelProperty;
import dice.ava.client.renderer.models.init.PistolModels;
import dice.ava.client.renderer.models.init.SpecialWeaponModels;
import dice.ava.item.gun.AVAGunItem;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;

/**
 * The guns' model data, built by the model files under client.renderer.models.init.
 */
public class GunModelResourcesManager extends ModItemModelResourcesManager<AVAGunItem, GunSubModels, RegularGunModelProperty> {
    public GunModelResourcesManager(ModItemModelTypes<AVAGunItem, ?, ?, RegularGunModelProperty, ?, ?> type) {
        super(type);
    }

    @Override
    public void generate() {
        PistolModels.put(this);
        SpecialWeaponModels.put(this);
    }

    /**
     * A skin takes its master gun's model data, with its own sub-models (the parts the skin paints).
     * The master must have been put before.
     */
    public void putSkinned(DeferredItem<Item> skin, GunSubModels... subModels) {
        copyFrom(skin, () -> ((AVAGunItem) skin.get()).getMaster(), subModels);
    }
}
