/*
 * Computes a player's per-shot recoil, spread and shake from the held gun's GunFirePattern: each
 * is a stat term from stability or accuracy plus the pattern curve evaluated at the player's
 * accumulated shot count. Shake also carries a side stored on the ItemStack that flips at the
 * pattern's turn points.
 */
package dice.ava.gun.fire_pattern;

import api.prongon.func.Func;
import api.prongon.func.TriConsumer;
import api.prongon.func.TriFunction;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.gun.property.GunStatFunctions;
import dice.ava.item.gun.AVAGunItem;

import java.util.function.Function;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AVAPlayerFirePatternCalculator extends IFirePatternCalculator.SimpleImpl<Player, AVAGunItem> {

    @Override
    public float calculateRecoil(Player player, AVAGunItem gun, ItemStack stack, boolean doAccumulation) {
        return calcFirePattern(player, gun, stack, gun.firePattern.recoil(), gun.firePattern.recoilMaxTarget(), GunStatFunctions.STABILITY_TO_RECOIL, gun::getStability, this::accumulateRecoil, 0.5F, minimumRecoil(player, stack), doAccumulation);
    }

    @Override
    public float calculateSpread(Player player, AVAGunItem gun, ItemStack stack, boolean doAccumulation) {
        return calcFirePattern(player, gun, stack, gun.firePattern.spread(), gun.firePattern.spreadMaxTarget(), GunStatFunctions.ACCURACY_TO_SPREAD, gun::getAccuracy, this::accumulateSpread, 1F, minimumSpread(player, stack), doAccumulation);
    }

    @Override
    public float calculateShake(Player player, AVAGunItem gun, ItemStack stack, boolean doAccumulation) {
        float shake = calcFirePattern(player, gun, stack, gun.firePattern.shake(), gun.firePattern.shakeMaxTarget(), GunStatFunctions.STABILITY_TO_SHAKE, gun::getStability, this::accumulateShake, 0.45F, minimumShake(player, stack), false);
        // The shot being fired counts as one past those already accumulated, so the first shot
        // tests as 1.
        int accumulatedShots = AVAPlayerData.player(player).getAccumulatedShots() + 1;
        boolean lastShakeLeft = stack.getOrDefault(AVADataComponents.TAG_ITEM_SHAKE_TURN, true);
        // The stored side applies to this shot, with true (the default) negating it; a flip below
        // only takes effect on the next shot.
        if (lastShakeLeft) {
            shake = -shake;
        }
        if (doAccumulation) {
            // A turn point wins over the first-shot random pick, so under SINGLE_SHOT shot 1 flips
            // the side instead.
            if (gun.firePattern.turnPoints().test(accumulatedShots)) {
                lastShakeLeft = !lastShakeLeft;
                stack.set(AVADataComponents.TAG_ITEM_SHAKE_TURN, lastShakeLeft);
            } else if (accumulatedShots == 1) {
                lastShakeLeft = player.getRandom().nextBoolean();
                stack.set(AVADataComponents.TAG_ITEM_SHAKE_TURN, lastShakeLeft);
            }
            // Shake is accumulated here, after its sign is set, so opposite sides cancel in the
            // running total.
            accumulateShake(player, stack, shake);
        }
        return shake;
    }

    @Override
    public float minimumRecoil(Player player, ItemStack stack) {
        return -1;
    }

    @Override
    public float minimumSpread(Player player, ItemStack stack) {
        // A non-gun stack gives -1, which calcFirePattern treats as no minimum.
        return stack.getItem() instanceof AVAGunItem gun
                ? GunStatFunctions.INITIAL_ACCURACY_TO_SPREAD.apply(gun.getInitialAccuracy(stack, player, true))
                : -1;
    }

    @Override
    public float minimumShake(Player player, ItemStack stack) {
        return -1;
    }

    private float calcFirePattern(Player player, AVAGunItem gun, ItemStack stack, Func patternFunc, float maxTarget, Function<Float, Float> statFunc, TriFunction<ItemStack, Player, Boolean, Float> statGetter, TriConsumer<Player, ItemStack, Float> accumulateFunc, float baseMultiplier, float min, boolean accumulateTo) {
        int accumulatedShots = AVAPlayerData.player(player).getAccumulatedShots();
        // For example, capacity 30 with recoilMaxTarget 0.8 gives an x maximum of 24.
        float xMax = gun.getCapacity(stack, true) * maxTarget;
        float statValue = statFunc.apply(statGetter.apply(stack, player, true));
        // A non-negative minimum replaces the first shot's value; recoil and shake pass -1, so
        // they always use the stat value times baseMultiplier plus the curve.
        float value = accumulatedShots == 0 && min >= 0
                ? min
                : statValue * baseMultiplier + patternFunc.apply((float) accumulatedShots, xMax, statValue);
        if (accumulateTo) {
            accumulateFunc.accept(player, stack, value);
        }
        return value;
    }

}
