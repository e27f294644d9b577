package api.prongon.data;

import java.util.function.Supplier;

/**
 * A value computed on the first get and kept from then on.
 */
public class Lazy<T> implements Supplier<T> {

    private Supplier<T> supplier;
    private T value;

    protected Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> Lazy<T> of(Supplier<T> supplier) {
        return new Lazy<>(supplier);
    }

    @Override
    public T get() {
        if (this.supplier != null) {
            this.value = this.supplier.get();
            this.supplier = null;
        }
        return this.value;
    }

    /**
     * Whether the value has been computed.
     */
    public boolean isPresent() {
        return this.supplier == null;
    }
}
