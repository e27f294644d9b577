// Stand-in for Minecraft 1.21.1's MobEffect: a kind of status effect; the stand-in's have no behaviour of their own.
package net.minecraft.world.effect;

public class MobEffect {
}
