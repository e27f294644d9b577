// Stand-in for Minecraft 1.21.1's Enemy: marks a hostile mob.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
