package dice.ava.gun.mastery.tasks;

import dice.ava.gun.mastery.IMastery;

/**
 * Counts the gun's hits on entities.
 */
public record HitMasteryTask(int target) implements IMastery.Task {
}
