// Stand-in for Minecraft 1.21.1's PathNavigation: walks a mob in a straight line to where its path leads, without looking at blocks on the way.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.pathfinder.Path;

import javax.annotation.Nullable;

public class PathNavigation {
    protected final Mob mob;
    @Nullable
    private Path path;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        return moveTo(new Path(entity.blockPosition()), speedModifier);
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        return moveTo(new Path(BlockPos.containing(x, y, z)), speedModifier);
    }

    /** Follows the path at the speed; a null path stops. */
    public boolean moveTo(@Nullable Path path, double speedModifier) {
        this.path = path;
        this.speedModifier = speedModifier;
        return path != null;
    }

    public boolean isDone() {
        return path == null;
    }

    public boolean isInProgress() {
        return path != null;
    }

    public void stop() {
        path = null;
    }

    /** One step toward the middle of the path's end block, facing it: half the mob's movement speed times the speed asked for; the path ends there. */
    public void tick() {
        if (path == null)
            return;
        double dx = path.getTarget().getX() + 0.5 - mob.getX();
        double dz = path.getTarget().getZ() + 0.5 - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier * 0.5;
        if (distance <= step) {
            mob.setPos(mob.getX() + dx, mob.getY(), mob.getZ() + dz);
            path = null;
            return;
        }
        mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.setPos(mob.getX() + dx / distance * step, mob.getY(), mob.getZ() + dz / distance * step);
    }
}
