/*
 * Takes four arguments and returns a result, like BiFunction with two more.
 */
package api.prongon.func;

@FunctionalInterface
public interface QuadFunction<A, B, C, D, R> {
    R apply(A a, B b, C c, D d);
}
