package dice.ava.gun.mastery;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A mastery a gun can be given: a task for each level from 0 to MAX_LEVEL - 1, and an effect on
 * the gun's hits that grows with the level.
 */
public interface IMastery {
    int MAX_LEVEL = 5;

    /**
     * The name the command and the mastery screen use.
     */
    String getName();

    /**
     * The task that raises the gun from this level to the next; null at MAX_LEVEL.
     */
    @Nullable
    Task getTask(int level);

    /**
     * Called when the shooter's bullet from a gun with this mastery hits a block.
     */
    void checkHitBlock(Player shooter, BlockHitResult result, int level);

    /**
     * Called when the shooter's bullet from a gun with this mastery hits an entity.
     */
    void checkHitEntity(Player shooter, Entity target, int level);

    /**
     * A task counts up to its target: hits, kills, headshots or damage, as its class says.
     */
    interface Task {
        int target();
    }
}
