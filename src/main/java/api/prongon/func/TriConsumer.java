/*
 * Takes three arguments and returns nothing, like BiConsumer with one more.
 */
package api.prongon.func;

@FunctionalInterface
public interface TriConsumer<A, B, C> {
    void accept(A a, B b, C c);
}
