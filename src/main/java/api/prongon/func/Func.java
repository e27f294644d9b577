package api.prongon.func;

/**
 * A curve f(x, max, stat): x runs from 0 towards max, and stat scales the result.
 */
@FunctionalInterface
public interface Func extends TriFunction<Float, Float, Float, Float> {
}
