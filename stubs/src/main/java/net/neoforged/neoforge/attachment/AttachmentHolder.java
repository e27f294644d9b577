// Stand-in for NeoForge 21.1's AttachmentHolder: the data attachments of a level, entity or block entity, saved into a tag.
package net.neoforged.neoforge.attachment;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import java.util.IdentityHashMap;
import java.util.Map;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue.apply(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) {
        // Null values and unregistered types are accepted here, unlike NeoForge, which rejects
        // both.
        return (T) attachments.put(type, value);
    }

    /** The attachments that have a serializer, keyed by their registry id; null when there are none. */
    @SuppressWarnings("unchecked")
    public CompoundTag serializeAttachments(HolderLookup.Provider provider) {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (type.serializer != null) {
                Tag written = ((IAttachmentSerializer<?, Object>) type.serializer).write(value, provider);
                if (written != null)
                    tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), written);
            }
        });
        return tag.isEmpty() ? null : tag;
    }

    @SuppressWarnings("unchecked")
    public void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            // An unknown key is skipped silently, unlike NeoForge, which logs an error for it.
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null && type.serializer != null)
                attachments.put(type, ((IAttachmentSerializer<Tag, ?>) type.serializer).read(this, tag.get(key), provider));
        }
    }
}
