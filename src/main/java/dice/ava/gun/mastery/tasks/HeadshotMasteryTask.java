package dice.ava.gun.mastery.tasks;

import dice.ava.gun.mastery.IMastery;

/**
 * Counts the gun's headshots.
 */
public record HeadshotMasteryTask(int target) implements IMastery.Task {
}
