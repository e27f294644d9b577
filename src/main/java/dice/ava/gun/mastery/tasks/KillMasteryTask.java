package dice.ava.gun.mastery.tasks;

import dice.ava.gun.mastery.IMastery;

/**
 * Counts the kills made with the gun.
 */
public record KillMasteryTask(int target) implements IMastery.Task {
}
