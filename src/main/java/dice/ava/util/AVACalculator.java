package dice.ava.util;

import api.prongon.func.Func;

import dice.ava.config.AVAServerConfig;
import dice.ava.datagen.data.tags.AVAEntityTagsProvider;

import java.util.function.DoubleUnaryOperator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Curves f(x, max, stat) used for damage and effect fall-off: x is the distance from the source
 * and max the radius. The fire-pattern curves instead rise from 0 at x = 0 to stat at x >= max,
 * x being the shots fired so far. Also the damage a bullet loses passing blocks and entities.
 */
public class AVACalculator {

    /**
     * No fall-off: stat at any distance.
     */
    public static final Func NONE = (x, max, stat) -> stat;
    /**
     * Full at the source, falling off slowly at first and fast towards the edge, to 0 at max.
     */
    public static final Func EXIT_FALL_OFF = (x, max, stat) -> stat * (1 - (float) Math.pow(Math.min(x / max, 1), 2));
    /**
     * Like EXIT_FALL_OFF but keeping more for longer: at half the radius 7/8 of stat is left.
     */
    public static final Func EXIT_LOW_FALL_OFF = curve(t -> 1 - t * t * t);

    public static final Func LINEAR = curve(t -> t);
    public static final Func EXPONENTIAL_2 = curve(t -> t * t);
    /**
     * Slow start, steep end: t cubed.
     */
    public static final Func ENTER_SLOW = curve(t -> t * t * t);
    /**
     * Steep start, flat end: 1 - (1 - t) squared.
     */
    public static final Func ENTER_FAST = curve(t -> 1 - (1 - t) * (1 - t));
    /**
     * sin(0.5 pi t) squared: flat at both ends, half way at t = 0.5.
     */
    public static final Func SIN0_5_X2 = curve(t -> Math.pow(Math.sin(0.5 * Math.PI * t), 2));
    /**
     * Logistic S-curves around t = 0.5, scaled to run exactly from 0 to 1; the steeper ones stay
     * near 0 longer and reach 1 sooner.
     */
    public static final Func SIGMOID = sigmoid(10);
    public static final Func SIGMOID_SHALLOW = sigmoid(5);
    public static final Func SIGMOID_STEEP = sigmoid(20);

    /**
     * Trace samples per block of the bullet tracer; a block's cost is shared among the samples
     * that fall inside it.
     */
    private static final float SAMPLES_PER_BLOCK = 20;

    /**
     * The damage a bullet loses for one trace sample inside the block, so a whole block costs
     * (2 x hardness + explosion resistance) x 2, scaled by what the penetration leaves: stone
     * (1.5, 6) costs 18 at penetration 0 and 9 at 0.5, glass 1.8 at 0. Blocks that cannot be
     * broken, and every block while doBulletWallPenetration is off, stop the bullet.
     */
    public static float blockPenCalculator(Level world, BlockPos pos, float penetration) {
        BlockState state = world.getBlockState(pos);
        if (state.isAir()) return 0;
        float hardness = state.getDestroySpeed(world, pos);
        if (hardness < 0 || !AVAServerConfig.DO_BULLET_WALL_PENETRATION.get()) return Float.MAX_VALUE;
        return (hardness * 2 + state.getBlock().getExplosionResistance()) * 2 * unpenetrated(penetration) / SAMPLES_PER_BLOCK;
    }

    /**
     * The damage a bullet loses passing an entity, by its ava:hardness/* tag: hard 1, soft 0.2,
     * negligible 0 and any other type 0.5 (medium), scaled by what the penetration leaves.
     * Indestructible types stop the bullet. The bullet tracer charges this for each of its
     * samples inside the entity (about 18 in a zombie), which decides whether the bullet gets
     * through at all: a rifle's (6 damage, penetration 0.5) does, a pistol's (5, 0.3) does not.
     */
    public static float entityPenCalculator(EntityType<?> type, float penetration) {
        if (type.is(AVAEntityTagsProvider.TAG_HARDNESS_INDESTRUCTIBLE)) return Float.MAX_VALUE;
        float cost = type.is(AVAEntityTagsProvider.TAG_HARDNESS_NEGLIGIBLE) ? 0 : type.is(AVAEntityTagsProvider.TAG_HARDNESS_SOFT) ? 0.2F : type.is(AVAEntityTagsProvider.TAG_HARDNESS_HARD) ? 1 : 0.5F;
        return cost * unpenetrated(penetration);
    }

    /**
     * Share of the cost a bullet still pays: 1 - penetration, never below 0.05.
     */
    private static float unpenetrated(float penetration) {
        return 1 - Math.max(0, Math.min(penetration, 0.95F));
    }

    /**
     * stat times the shape at t = x / max, t kept within 0 and 1.
     */
    private static Func curve(DoubleUnaryOperator shape) {
        return (x, max, stat) -> stat * (float) shape.applyAsDouble(max <= 0 ? 1 : Math.max(0, Math.min(x / max, 1)));
    }

    private static Func sigmoid(double steepness) {
        double low = logistic(steepness, 0);
        double high = logistic(steepness, 1);
        return curve(t -> (logistic(steepness, t) - low) / (high - low));
    }

    private static double logistic(double steepness, double t) {
        return 1 / (1 + Math.exp(-steepness * (t - 0.5)));
    }
}
