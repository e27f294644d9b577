// Stand-in for Minecraft 1.21.1's TextureSheetParticle: a particle drawn as one textured square; the stand-in draws nothing.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;

public abstract class TextureSheetParticle extends Particle {
    protected float quadSize = 0.1F;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        super(level, x, y, z, xd, yd, zd);
    }

    /** Half the width of the square. */
    public float getQuadSize(float partialTicks) {
        return quadSize;
    }

    public void pickSprite(SpriteSet sprites) {
    }

    @Override
    public void render(VertexConsumer consumer, Camera camera, float partialTicks) {
    }
}
