// Stand-in for Minecraft 1.21.1's DamageType: the kind of a damage, named by its death-message id.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** The scaling with the difficulty is kept by its data name, as the game writes it; the stand-in does not scale. */
public record DamageType(String msgId, String scaling, float exhaustion) {
    /** A damage type's data file: its death-message id, scaling and exhaustion. */
    public static final Codec<DamageType> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("message_id").forGetter(DamageType::msgId),
            Codec.STRING.fieldOf("scaling").forGetter(DamageType::scaling),
            Codec.FLOAT.fieldOf("exhaustion").forGetter(DamageType::exhaustion)
    ).apply(instance, DamageType::new));

    /** Scaled with the difficulty when a living non-player causes it, as the game's default. */
    public DamageType(String msgId, float exhaustion) {
        this(msgId, "when_caused_by_living_non_player", exhaustion);
    }
}
