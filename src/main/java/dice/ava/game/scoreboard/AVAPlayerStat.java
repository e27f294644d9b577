/*
 * Keeps one player's running tallies of points, deaths and damage, which the add methods raise or
 * lower in place. The tallies are stored in a compound tag under the keys score, death and damage,
 * so serializeNBT and deserializeNBT round-trip them.
 */
package dice.ava.game.scoreboard;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;

import net.minecraft.nbt.CompoundTag;

/**
 * A player's competitive stats: kills scored, deaths, and the damage dealt to the other side.
 */
public class AVAPlayerStat implements INBTSerializable<CompoundTag> {
    private int score;
    private int death;
    private float damage;

    public void addScore(int score) {
        // The amount is added as given, so a negative amount lowers the score.
        this.score += score;
    }

    public void addDeath() {
        death++;
    }

    public void addDamage(float damage) {
        this.damage += damage;
    }

    public int getScore() {
        return score;
    }

    public int getDeath() {
        return death;
    }

    public float getDamage() {
        return damage;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = DataTypes.INT.write(new CompoundTag(), "score", score);
        DataTypes.INT.write(compound, "death", death);
        return DataTypes.FLOAT.write(compound, "damage", damage);
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Reads the keys that serializeNBT writes, and each value replaces the current tally
        // rather than adding to it.
        score = DataTypes.INT.read(nbt, "score");
        death = DataTypes.INT.read(nbt, "death");
        damage = DataTypes.FLOAT.read(nbt, "damage");
    }
}
