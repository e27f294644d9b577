// Stand-in for NeoForge 21.1's IAttachmentHolder: only the members this mod calls.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public interface IAttachmentHolder {
    boolean hasData(AttachmentType<?> type);

    /** The holder's value, created from the type's default on first use. */
    <T> T getData(AttachmentType<T> type);

    <T> T setData(AttachmentType<T> type, T value);

    default boolean hasData(Supplier<? extends AttachmentType<?>> type) {
        return hasData(type.get());
    }

    default <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    default <T> T setData(Supplier<AttachmentType<T>> type, T value) {
        return setData(type.get(), value);
    }
}
