package dice.ava.gun.property;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * How an item aims: not at all, over iron sights, or through a scope with an overlay.
 */
public interface IScopeType {

    /**
     * The scope overlay drawn while aiming; null when aiming shows no overlay.
     */
    @Nullable
    ResourceLocation getTexture();

    boolean noAim(ItemStack stack);

    boolean isIronSight();

    /**
     * A second click zooms further in before the third aims out.
     */
    boolean isDoubleZoom();

    /**
     * The field-of-view factor while aiming, one of 0.1 to 0.8 (the keys of
     * AVAClientConfig.MAGNIFS_MAP), or 1 when the item does not zoom.
     */
    float getMagnification(ItemStack stack);
}
