// Stand-in for Minecraft 1.21.1's DamageSource: who caused a hurt, and through what.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;

public class DamageSource {
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    /** Of the given kind, or of none (null), which is in no tag. */
    @Nullable
    private Holder<DamageType> type;

    public DamageSource(@Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(directEntity, causingEntity);
        this.type = type;
    }

    /** Whether its kind is in the tag; a kind held directly is in none. */
    public boolean is(TagKey<DamageType> tag) {
        return type != null && type.is(tag);
    }

    /** Whether its kind is the registered one of that key. */
    public boolean is(ResourceKey<DamageType> key) {
        return type != null && key.equals(type.getKey());
    }

    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }
}
