package dice.ava.entity.base;

import net.minecraft.world.Difficulty;

/**
 * A hostile whose aim and damage follow the world's difficulty.
 */
public interface IDifficultyScaledHostile {

    /**
     * The spread of this hostile's shots at the difficulty.
     */
    float getSpread(Difficulty difficulty);

    /**
     * The factor this hostile's damage is scaled by at the difficulty.
     */
    float getDamageScale(Difficulty difficulty);
}
