// Stand-in for Minecraft 1.21.1's TntBlock: TNT that fire sets off; the stand-in has no primed TNT, so it explodes at once.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import javax.annotation.Nullable;

public class TntBlock extends Block {
    private static final Holder<SoundEvent> EXPLODE = Holder.direct(SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.generic.explode")));

    public TntBlock(Properties properties) {
        super(properties);
    }

    /** NeoForge's hook for fire reaching the block: a blast of radius 4 at its centre; the caller removes the block. */
    public void onCaughtFire(BlockState state, Level level, BlockPos pos, @Nullable Direction face, @Nullable LivingEntity igniter) {
        level.explode(igniter, null, null, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 4.0F, false, Level.ExplosionInteraction.TNT,
                ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER, EXPLODE);
    }
}
