package api.prongon.data;

/**
 * A pair of two values of one type, one of which is picked by a flag.
 */
public class EitherPair<T> extends Pair<T, T> {

    protected EitherPair(T first, T second) {
        super(first, second);
    }

    /**
     * The first value when true, the second when false.
     */
    public T apply(boolean first) {
        return first ? getA() : getB();
    }
}
