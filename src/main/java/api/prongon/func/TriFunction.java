/*
 * Takes three arguments and returns a result; Func fixes every type to Float.
 */
package api.prongon.func;

@FunctionalInterface
public interface TriFunction<A, B, C, R> {
    R apply(A a, B b, C c);
}
