/*
 * Lets an entity supply a vision-blocking box and say whether it currently blocks.
 */
package api.dice.game.common.entity;

import net.minecraft.world.phys.AABB;

public interface IVisionBlockingEntity {
    AABB getVisionBlockingBox();

    boolean shouldBeBlockingVision();
}
