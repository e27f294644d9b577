package api.dice.game.common.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class ModEntityUtil {
    //Returns the rotation of the mobs head in this case as positive degrees
    public static float getPositiveYaw(Entity entity) {
        // Java's % keeps the sign, so -90 % 360 is -90, and adding 360 gives 270. The result is in
        // [0, 360).
        float yaw = entity.getYHeadRot() % 360.0f;
        if(yaw < 0) yaw += 360.0f;
        return yaw;
    }

    //Returns an angle in degrees representing the rotation of the mobs view towards another point in space relative to where the mob is looking.
    //Rotation vertical (up and down)
    public static float getRelativeDegreesVertical(Entity origin, Vec3 target){
        //Get the distance of the points on the X and Z plane
        double distance = Math.sqrt(Math.pow(target.x - origin.getX(), 2) + Math.pow(target.z - origin.getZ(), 2));
        // Minecraft pitch is positive when looking down, so adding it to the upward elevation
        // gives the angle relative to the current view.
        return (float) (Math.toDegrees(Math.atan2(target.y - origin.getY(), distance)) + origin.getXRot());
    }

    //Returns an angle in degrees representing the rotation of the mobs view towards another point in space relative to where the mob is looking.
    //Rotation horizontal (left and right)
    public static float getRelativeDegreesHorizontal(Entity origin, Vec3 target){
        float playerYaw = getPositiveYaw(origin);
        // The base angle per quadrant follows Minecraft yaw (0 = +Z, 90 = -X). -X/+Z gives 0,
        // -X/-Z gives 90, +X/-Z gives 180, and +X/+Z gives 270.
        float relativeTiltValue = 90.0f;
        //Set the quadrant that the target is relative to the mob
        if (target.x < origin.getX() && target.z > origin.getZ())
            relativeTiltValue *= 0;
        else if (target.x < origin.getX())
            relativeTiltValue *= 1;
        else if(target.z > origin.getZ())
            relativeTiltValue *= 3;
        else
            relativeTiltValue *= 2;

        //Get the distance from the origin on the Z and X axis
        double deltaZ = Math.abs(target.z - origin.getZ());
        double deltaX = Math.abs(target.x - origin.getX());
        //Convert the result to degrees
        float angle;
        // The 0 and 180 quadrants measure from the Z axis, the others from X, so every offset
        // grows the same way yaw does. For example, dx=-1, dz=-1 gives 90+45=135.
        if (relativeTiltValue == 0 || relativeTiltValue == 180)
            angle = (float) Math.atan2(deltaX, deltaZ);
        else
            angle = (float) Math.atan2(deltaZ, deltaX);

        angle = (float)((angle * 180.0 / Math.PI));
        angle += relativeTiltValue;

        float returnVal = Math.abs(angle - playerYaw);

        //Calculates how far away the the entity needs to turn to look at the player
        returnVal = angle < playerYaw ? 360.0f - returnVal : returnVal;
        // Folds a result of exactly 360 back to 0.
        returnVal %= 360;
        return returnVal;
    }

    /**
     * Returns an angle from a set of coordinates, accounts for the negative areas of space
     * @param x - Z value of the coordinate
     * @param y - X value of the coordinate
     * @return - An angle in positive degrees of the coordinate
     */
    public static double getAngleFromCoord(double x, double y){
        // For example, x=-1, y=0: atan2 gives -90, abs gives 90, and the x<0 branch makes it 270.
        double angle = Math.abs(Math.atan2(x, y) * 180.0 / Math.PI);
        if(x < 0) angle = 360 - angle;
        return angle;
    }

    /**
     * A null entity returns false rather than throwing.
     */
    public static boolean isEntityNormal(Entity entity) {
        return entity != null && entity.isAlive() && !entity.isSpectator();
    }

    /**
     *
     * @param entity The entity to check
     * @return Whether the entity is on the ground or has a block collision within half a block below its bounding box
     */
    public static boolean isOnGroundNotStrict(Entity entity) {
        // expandTowards grows the box downward only, so only blocks up to half a block below
        // count.
        return entity.onGround() || !entity.level().noBlockCollision(entity, entity.getBoundingBox().expandTowards(0.0, -0.5, 0.0));
    }

    /**
     * Goes through an inventory's slots and consumes a certain number of the given item, taken from as many stacks as needed
     * @param inventory - the inventory to check
     * @param item - The item to check
     * @param requiredCount - The amount of items required
     * @param test - If true it will not actually modify the inventory
     * @return true if the inventory held the required amount of the item
     */
    public static boolean consumeStack(Inventory inventory, Item item, int requiredCount, boolean test){
        int remainingCount = requiredCount;
        // Stops once enough is counted. A requiredCount of 0 or less returns true without touching
        // the inventory.
        for(int i = 0; i < inventory.getContainerSize() && remainingCount > 0; i++){
            ItemStack stack = inventory.getItem(i);
            int count = 0;
            if(stack.getItem() == item){
                // With stacks of 3 and 5 and a requiredCount of 6, this takes 3 then 3 and leaves
                // 2.
                count = Math.min(remainingCount, stack.getCount());
                if(!test)
                    stack.shrink(count);
            }
            remainingCount -= count;
        }
        return remainingCount <= 0;
    }
}
