// Stand-in for Minecraft 1.21.1's ParticleRenderType: how a particle is drawn; the stand-in draws nothing.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType() {
    };
}
