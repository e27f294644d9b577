// Stand-in for Minecraft 1.21.1's DamageSource: who caused a hurt, and through what.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;

public class DamageSource {
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(@Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    /** Of the given kind; the stand-in treats every kind alike, so it keeps none. */
    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(directEntity, causingEntity);
    }

    @Nullable
    public Entity getEntity() {
        return causingEntity;
    }
}
