// Stand-in for NeoForge 21.1's DamageContainer: one hurt's source, its original and new damage, and what reductions took off.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

import java.util.EnumMap;
import java.util.Map;

public class DamageContainer {
    private final DamageSource source;
    private final float originalDamage;
    private float newDamage;
    private final Map<Reduction, Float> reductions = new EnumMap<>(Reduction.class);

    public DamageContainer(DamageSource source, float originalDamage) {
        this.source = source;
        this.originalDamage = originalDamage;
        this.newDamage = originalDamage;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getOriginalDamage() {
        return originalDamage;
    }

    public float getNewDamage() {
        return newDamage;
    }

    public void setNewDamage(float damage) {
        newDamage = damage;
    }

    /** Takes the reduction off the new damage (at most down to 0) and keeps it. */
    public void setReduction(Reduction type, float reduction) {
        reductions.put(type, reduction);
        newDamage = Math.max(0, newDamage - reduction);
    }

    /** What the reduction took off this hurt; the stand-in applies none, so 0 unless set. */
    public float getReduction(Reduction type) {
        return reductions.getOrDefault(type, 0F);
    }

    public enum Reduction {
        INVULNERABILITY, MOB_EFFECTS, ARMOR, ENCHANTMENTS, ABSORPTION
    }
}
