package dice.ava.client.renderer.models.guns;

import api.dice.game.client.model.ISubModels;

import dice.ava.item.gun.AVAGunItem;

import java.util.Locale;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * The parts of a gun model that move on their own. Each is a model of its own at
 * ava:item/&lt;gun&gt;/&lt;gun&gt;_&lt;part&gt;; the muzzle flash and the silencer are not part of the simple
 * (inventory) model.
 */
public enum GunSubModels implements ISubModels<AVAGunItem> {
    MAGAZINE, SLIDE, FIRE(false), SILENCER(false), BULLET, BULLETS, WHEEL, MAGAZINE_CLIP, LID, GRENADE, ROCKET;

    private final boolean byDefault;

    GunSubModels() {
        this(true);
    }

    GunSubModels(boolean byDefault) {
        this.byDefault = byDefault;
    }

    @Override
    public ModelResourceLocation generateFor(AVAGunItem item) {
        String name = BuiltInRegistries.ITEM.getKey(item).getPath();
        return ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("ava", "item/" + name + "/" + name + "_" + getRLName()));
    }

    @Override
    public boolean addedToModelByDefault() {
        return byDefault;
    }

    @Override
    public String getRLName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
