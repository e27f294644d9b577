package dice.ava.gun.mastery.tasks;

import dice.ava.gun.mastery.IMastery;

import net.minecraft.world.entity.EntityType;

/**
 * Counts the kills made with the gun of one entity type only.
 */
public record KillTypeMasteryTask(EntityType<?> type, int target) implements IMastery.Task {
}
