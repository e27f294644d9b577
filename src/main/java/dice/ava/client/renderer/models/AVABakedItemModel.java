package dice.ava.client.renderer.models;

import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.IModelVariables;
import api.dice.game.client.model.ISubModels;
import api.dice.game.client.model.ModBakedItemModel;
import api.dice.game.client.model.ModItemModelTypes;
import api.dice.game.client.model.RegularModelProperty;
import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.item.ItemStatusManager;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * The mod's baked item model: whether the holder runs, the sway of the first-person pose, and the
 * sub-models all taken in, their animators showing or hiding them (the simple model takes only those
 * added by default).
 */
public abstract class AVABakedItemModel<I extends AnimatedItem<I>, V extends IModelVariables<?>, S extends ISubModels<I>, P extends RegularModelProperty<I, ?, ?, P>, M extends ItemStatusManager<I>>
        extends ModBakedItemModel<I, V, S, P, M> {
    protected final boolean run;
    protected final PoseSway poseSway = new PoseSway();

    public AVABakedItemModel(ModItemModelTypes<I, V, S, P, M, ?> type, BakedModel origin, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity) {
        super(type, origin, stack, level, entity);
        run = entity != null && entity.isSprinting();
    }

    @Override
    protected boolean shouldAddSubModel(S subModel) {
        return !useSimpleModel || super.shouldAddSubModel(subModel);
    }

    /** The property's bob scale; none while aiming. */
    protected float getBobScale(Player player, boolean aiming) {
        return aiming ? 0 : properties.bobScale;
    }

    /** The first-person pose the property was built with (the idle pose). */
    protected Perspective getOriginalFpRight() {
        return properties.display.getOrDefault(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, Perspective.EMPTY);
    }

    /** The sway of the first-person pose by the holder's age: a swing while running, a slow rise and fall at rest. */
    public class PoseSway {
        /** The run pose swinging sideways and bouncing, scaled by the bob scale; still when told. */
        public Perspective getRunBob(Perspective runPos, float bobScale, boolean still) {
            Perspective pose = runPos.copy();
            if (!still && entity != null) {
                float t = entity.tickCount * 0.6F;
                pose.translation.add(Mth.sin(t) * 0.4F * bobScale, Math.abs(Mth.cos(t)) * 0.3F * bobScale, 0);
            }
            return pose;
        }

        /** The current pose rising and falling by up to a tenth of a pixel times the bob scale; still when told. */
        public Perspective getIdleBob(Perspective original, Perspective current, float bobScale, boolean still) {
            Perspective pose = current.copy();
            if (!still && entity != null)
                pose.translation.y += Mth.sin(entity.tickCount * 0.1F) * 0.1F * bobScale;
            return pose;
        }
    }
}
