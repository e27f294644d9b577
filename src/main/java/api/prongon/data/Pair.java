/*
 * Holds two values that can be read and replaced. Equality and hash code follow both values, so a
 * pair kept in a hash map or set must not be changed while it is stored. The static factories
 * build plain pairs, sorted pairs and EitherPair.
 */
package api.prongon.data;

import java.util.Objects;

/**
 * A mutable pair of two values, equal to another pair with equal values.
 */
public class Pair<A, B> {

    private A a;
    private B b;

    protected Pair(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public static <A, B> Pair<A, B> of(A a, B b) {
        return new Pair<>(a, b);
    }

    /**
     * A pair holding the same value twice.
     */
    public static <T> Pair<T, T> of(T value) {
        return new Pair<>(value, value);
    }

    /**
     * The smaller value goes first.
     */
    public static <T extends Comparable<? super T>> Pair<T, T> ascending(T a, T b) {
        // Equal values keep the given order, and ascending(5, 3) gives (3, 5).
        return a.compareTo(b) <= 0 ? new Pair<>(a, b) : new Pair<>(b, a);
    }

    public static <T, U extends T> EitherPair<T> either(T first, U second) {
        return new EitherPair<>(first, second);
    }

    public A getA() {
        return this.a;
    }

    public B getB() {
        return this.b;
    }

    public void setA(A a) {
        this.a = a;
    }

    public void setB(B b) {
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        // Any Pair subclass with equal values matches, so an EitherPair equals a plain Pair
        // holding the same values.
        return o instanceof Pair<?, ?> pair && Objects.equals(this.a, pair.a) && Objects.equals(this.b, pair.b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.a, this.b);
    }

    @Override
    public String toString() {
        return "(" + this.a + ", " + this.b + ")";
    }
}
