package dice.ava.game.radio;

import dice.ava.game.team.TeamSide;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;

/**
 * The radio calls a speaker makes, each in the voice of the EU and of the NRF.
 */
public enum RadioMessage {
    /**
     * The first call of the radio key Z's list (orders), the one that key makes.
     */
    Z1("z1"),
    /**
     * Acknowledges an order ("follow me", a ping); the first of the radio key X's list (answers).
     */
    X1("x1");

    private final SoundEvent eu;
    private final SoundEvent nrf;

    RadioMessage(String name) {
        this.eu = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("ava", "radio_" + name + "_eu"));
        this.nrf = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("ava", "radio_" + name + "_nrf"));
    }

    /**
     * The call in the speaker's voice: NRF for a speaker of the NRF, EU for anyone else.
     */
    public SoundEvent getSound(LivingEntity speaker) {
        return TeamSide.NRF.isSameSide(speaker) ? this.nrf : this.eu;
    }
}
