// Stand-in for Minecraft 1.21.1's DamageType: the kind of a damage, named by its death-message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
