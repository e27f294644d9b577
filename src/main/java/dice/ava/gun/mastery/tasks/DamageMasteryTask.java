package dice.ava.gun.mastery.tasks;

import dice.ava.gun.mastery.IMastery;

/**
 * Counts the damage the gun's bullets deal, before fall-off.
 */
public record DamageMasteryTask(int target) implements IMastery.Task {
}
