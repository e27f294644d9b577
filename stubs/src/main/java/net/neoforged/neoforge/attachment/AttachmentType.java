// Stand-in for NeoForge 21.1's AttachmentType: the default value of a data attachment and how it is saved.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public final class AttachmentType<T> {
    final Function<IAttachmentHolder, T> defaultValue;
    @Nullable
    final IAttachmentSerializer<?, T> serializer;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.serializer = builder.serializer;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(holder -> defaultValue.get());
    }

    public static <T> Builder<T> builder(Function<IAttachmentHolder, T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static class Builder<T> {
        private final Function<IAttachmentHolder, T> defaultValue;
        private IAttachmentSerializer<?, T> serializer;

        private Builder(Function<IAttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * A null serializer or a second call is accepted here, unlike NeoForge, which throws on
         * either.
         */
        public Builder<T> serialize(IAttachmentSerializer<?, T> serializer) {
            this.serializer = serializer;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
