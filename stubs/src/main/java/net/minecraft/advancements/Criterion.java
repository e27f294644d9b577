// Stand-in for Minecraft 1.21.1's Criterion: an advancement trigger; recipes here keep no advancements.
package net.minecraft.advancements;

public class Criterion<T> {
}
