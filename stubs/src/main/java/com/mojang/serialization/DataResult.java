// Stand-in for DataFixerUpper's DataResult: a value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public final class DataResult<R> {
    // The value on success; the partial value, if any, on error.
    private final Optional<R> value;
    // Null on success.
    private final Supplier<String> message;

    private DataResult(Optional<R> value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(Optional.ofNullable(value), null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(Optional.empty(), message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) {
        return new DataResult<>(Optional.ofNullable(partial), message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    public Optional<R> result() {
        return isSuccess() ? value : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return isError() ? Optional.of(new Error<>(message, value)) : Optional.empty();
    }

    /** The value, or on error the partial value after the message is given to onError. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (isError())
            onError.accept(message.get());
        return value;
    }

    public Optional<R> resultOrPartial() {
        return value;
    }

    public R getOrThrow() {
        return getOrThrow(IllegalStateException::new);
    }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (isError())
            throw exception.apply(message.get());
        return value.orElse(null);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(value.map(function), message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        if (isSuccess())
            return value.isPresent() ? function.apply(value.get()) : new DataResult<>(Optional.empty(), null);
        // If the function fails on the partial value, its message is dropped and only the first
        // message stays, while DataFixerUpper joins both messages with "; ".
        return new DataResult<>(value.flatMap(partial -> function.apply(partial).resultOrPartial()), message);
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return isError() ? new DataResult<>(value, () -> function.apply(message.get())) : this;
    }

    public DataResult<R> ifError(Consumer<Error<R>> action) {
        error().ifPresent(action);
        return this;
    }

    @Override
    public String toString() {
        return isSuccess() ? "DataResult.Success[" + value.orElse(null) + "]" : "DataResult.Error['" + message.get() + "'" + value.map(v -> ": " + v).orElse("") + "]";
    }

    public record Error<R>(Supplier<String> messageSupplier, Optional<R> partialValue) {
        public String message() {
            return messageSupplier.get();
        }
    }
}
