/*
 * Fixed scope settings: each constant carries an overlay texture, a field-of-view factor and a
 * double-zoom flag. The interface methods hand these back unchanged and ignore the stack passed
 * in, so every stack of one type aims alike.
 */
package dice.ava.gun.property;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The scope types of the mod's items.
 */
public enum AVAScopeTypes implements IScopeType {
    NONE(null, 1F, false),
    IRON_SIGHT(null, 0.8F, false),
    X2("x2", 0.5F, false),
    X4("x4", 0.3F, false),
    /**
     * A sniper scope: the first zoom level at 0.3, the second closer in.
     */
    X8("x8", 0.1F, true);

    @Nullable
    private final ResourceLocation texture;
    private final float magnification;
    private final boolean doubleZoom;

    AVAScopeTypes(@Nullable String texture, float magnification, boolean doubleZoom) {
        // A texture name becomes ava:textures/overlay/scope_<name>.png, so X2 draws
        // ava:textures/overlay/scope_x2.png; a null name, as for NONE and IRON_SIGHT, leaves no
        // overlay.
        this.texture = texture == null ? null : ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/scope_" + texture + ".png");
        this.magnification = magnification;
        this.doubleZoom = doubleZoom;
    }

    @Nullable
    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public boolean noAim(ItemStack stack) {
        return this == NONE;
    }

    @Override
    public boolean isIronSight() {
        return this == IRON_SIGHT;
    }

    @Override
    public boolean isDoubleZoom() {
        return doubleZoom;
    }

    @Override
    public float getMagnification(ItemStack stack) {
        return magnification;
    }
}
