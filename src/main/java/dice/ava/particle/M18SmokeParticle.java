/*
 * A client smoke particle whose size and transparency follow a smoke grenade's grow, steady and
 * shrink timings. The Provider builds each particle, takes the grenade from the item data (falling
 * back to the first colour smoke grenade), tints the particle and starts it with live set to the
 * grow time. tick counts live down and moves to the next phase, resetting live to that phase's
 * duration. render and getQuadSize derive alpha and size from the current phase and live.
 */
package dice.ava.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import dice.ava.entity.object.PlainSmokeEntity;
import dice.ava.item.AVAItems;
import dice.ava.item.projectile.SmokeGrenade;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class M18SmokeParticle extends TextureSheetParticle {

    /**
     * The Provider sets this right after construction; render, tick and percentage all dereference
     * it.
     */
    private SmokeGrenade grenade;
    private PlainSmokeEntity.Phase phase = PlainSmokeEntity.Phase.GROW;
    /**
     * Ticks remaining in the current phase.
     */
    private int live;

    protected M18SmokeParticle(ClientLevel clientLevel, double x, double y, double z) {
        super(clientLevel, x, y, z);
    }

    protected M18SmokeParticle(ClientLevel world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        // Particle.tick multiplies the velocity by friction every tick, so the drift halves each
        // tick.
        this.friction = 0.5F;
    }

    @Override
    public void render(VertexConsumer consumer, Camera renderInfo, float partialTicks) {
        // In SHRINK, alpha is live/shrinkTime, interpolated toward live-1, so the particle fades
        // out. In other phases alpha follows percentage. The factor .5 caps alpha at 0.5. Example:
        // shrinkTime 20, live 10, partialTicks 0.5 gives 9.5/20 = 0.475, and the alpha is 0.2375.
        this.alpha = ((phase == PlainSmokeEntity.Phase.SHRINK
            ? (Mth.lerp(partialTicks, live, live - 1) / grenade.type.shrinkTime)
            : percentage(partialTicks))) * .5f;
        super.render(consumer, renderInfo, partialTicks);
    }

    @Override
    public void tick() {
        super.tick();
        live--;
        if (live <= 0) {
            // wrapping back to GROW means the smoke has fully shrunk
            phase = phase.next();
            switch (phase) {
                case GROW -> remove();
                // Entering a new phase reloads live with that phase's duration.
                case STEADY -> live = grenade.type.steadyTime;
                case SHRINK -> live = grenade.type.shrinkTime;
            }
        }
    }

    /**
     * In GROW, the result is the fraction of growTime already elapsed. Example: with growTime 10
     * it runs from 0/10 at the start (live 10) to 10/10 when live reaches 1. Every other phase
     * returns 1.
     */
    private float percentage(float partialTicks) {
        return phase == PlainSmokeEntity.Phase.GROW
            ? Mth.lerp(partialTicks, grenade.type.growTime - live, grenade.type.growTime - live + 1) / grenade.type.growTime
            : 1f;
    }

    @Override
    public float getQuadSize(float partialTicks) {
        // The quad grows to a size of 5 and keeps that size while shrinking, because only alpha
        // changes in SHRINK.
        return percentage(partialTicks) * 5;
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<ItemParticleOption> {

        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Nullable
        @Override
        public Particle createParticle(ItemParticleOption data, ClientLevel level, double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed) {
            M18SmokeParticle smokeParticle = new M18SmokeParticle(level, x, y, z, xSpeed, ySpeed, zSpeed);
            SmokeGrenade item = data.getItem().getItem() instanceof SmokeGrenade s
                ? s
                : AVAItems.getColourSmokeGrenades().getFirst().get();
            smokeParticle.grenade = item;
            smokeParticle.setColor(item.colour.colour.rf(), item.colour.colour.gf(), item.colour.colour.bf());
            // Particle.tick removes the particle once its age reaches lifetime, so phases that
            // together run longer than 5000 ticks are cut short.
            smokeParticle.lifetime = 5000;
            // The particle starts in GROW with the full grow duration to count down.
            smokeParticle.live = item.type.growTime;
            smokeParticle.pickSprite(this.sprites);
            return smokeParticle;
        }
    }

}
