/*
 * Tracks a barrel's health and whether it has blown up, on the server only. attack lowers health
 * and remembers the living attacker, and heal raises health and re-arms the barrel. Each tick maps
 * health onto the block's PHASE property: 0 at 100 or more, 1 from 1 to 99, and 2 at 0. At 0 the
 * barrel also explodes, and the exploded flag blocks repeat blasts until heal clears it. Health,
 * the flag and the attacker UUID are saved and loaded with the block entity.
 */
package dice.ava.block.entity;

import api.dice.game.common.io.DataTypes;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVATEContainers;
import dice.ava.block.game.ExplosiveBarrelBlock;
import dice.ava.entity.AVADamageSources;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVACalculator;
import dice.ava.util.AVAWorldUtil;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class ExplosiveBarrelTE extends BlockEntity implements ITickableTileEntity {

    /**
     * Health starts at 180; heal caps it at 180 and attack clamps it at 0.
     */
    private int health = 180;
    private boolean exploded = false;
    /**
     * The attacker is kept as a UUID so it can be saved, and getLastAttacker resolves it to an
     * entity only when needed.
     */
    private UUID lastAttacker;

    public ExplosiveBarrelTE(BlockPos pos, BlockState state) {
        super(AVATEContainers.EXPLOSIVE_BARREL_TE.get(), pos, state);
    }

    @Override
    public void tick() {
        if (level == null || level.isClientSide()) return;
        if (!this.exploded) {
            // Example: health 150 gives phase 0, health 40 gives phase 1, and health 0 gives phase
            // 2 plus explode. explode sets exploded, so this branch cannot fire again until heal
            // runs.
            if (this.health >= 100) {
                checkAndSet(0);
            } else if (this.health >= 1) {
                checkAndSet(1);
            } else {
                checkAndSet(2);
                explode();
            }
        }
    }

    public void attack(@Nullable LivingEntity attacker, float damage) {
        // The compound assignment casts the float result back to int, truncating it: 180 minus 0.5
        // is 179.5, which becomes 179. The phase changes only on the next tick.
        this.health -= damage;
        this.health = Math.max(0, this.health);

        // A null attacker keeps the previous one, so the explosion is credited to the last living
        // entity that hit the barrel.
        if (attacker != null) {
            this.lastAttacker = attacker.getUUID();
        }
    }

    /**
     * Healing always clears exploded, so a healed barrel that drops back to 0 explodes again.
     */
    public void heal(float amount) {
        this.health += amount;
        this.health = Math.min(180, this.health);
        this.exploded = false;
    }

    private void explode() {
        // Nothing happens unless the level is a ServerLevel; the flag is set before the explosion,
        // which is credited to the last attacker (possibly null) and the barrel item, and hits
        // only living entities that are alive.
        if (level instanceof ServerLevel world) {

            this.exploded = true;
            RandomSource rand = this.level.random;
            AVAWorldUtil.createBlockExplosion(world, getBlockPos(), AVADamageSources.causeProjectileExplodeDamage(
                            world, getLastAttacker(), null, AVABlocks.EXPLOSIVE_BARREL.get().asItem(), 0.75f),
                    3f, AVACalculator.EXIT_LOW_FALL_OFF, 60f, 10, AVASounds.EXPLOSIVE_BARREL_EXPLODE.getDelegate(),
                    entity -> entity.isAlive() && entity instanceof LivingEntity);


            Vec3 vec = Vec3.atCenterOf(getBlockPos());
            // There are 30 rounds, each with one large smoke and three flame particles. Each
            // particle lands within half a block of the centre on x and z (centre - 0.5 plus a
            // value in [0,1)) and 0.1 above the centre.
            for (int i = 0; i < 30; i++) {
                world.sendParticles(ParticleTypes.LARGE_SMOKE, vec.x - 0.5 + rand.nextFloat(), vec.y + 0.1f, vec.z - 0.5 + rand.nextFloat(), 1, 0, 0, 0, 0.5f);
                world.sendParticles(ParticleTypes.FLAME, vec.x - 0.5 + rand.nextFloat(), vec.y + 0.1f, vec.z - 0.5 + rand.nextFloat(), 3, 0, 0, 0, 0.5f);
            }
        }
    }

    /**
     * Sets PHASE; the state is only rewritten on change to avoid a block update every tick.
     */
    private void checkAndSet(int phase) {
        if (level == null) return;
        BlockState state = getBlockState();
        if (state.getValue(ExplosiveBarrelBlock.PHASE) != phase) {
            level.setBlockAndUpdate(worldPosition, state.setValue(ExplosiveBarrelBlock.PHASE, phase));
        }
    }

    @Nullable
    public LivingEntity getLastAttacker() {
        // Returns null on the client, when no attacker has been recorded, or when the UUID does
        // not resolve to a living entity in this level.
        if (level == null || lastAttacker == null || level.isClientSide()) return null;
        Entity entity = ((ServerLevel) level).getEntity(this.lastAttacker);
        return entity instanceof LivingEntity ? (LivingEntity) entity : null;
    }

    @Override
    public void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        DataTypes.INT.write(compound, "health", this.health);
        DataTypes.BOOLEAN.write(compound, "exploded", this.exploded);
        if (this.lastAttacker != null) DataTypes.UUID.write(compound, "attacker", this.lastAttacker);
    }

    @Override
    public void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        this.health = DataTypes.INT.read(compound, "health");
        this.exploded = DataTypes.BOOLEAN.read(compound, "exploded");
        // The attacker is read only when the key is present; otherwise the current field is kept.
        if (compound.contains("attacker")) this.lastAttacker = DataTypes.UUID.read(compound, "attacker");
    }
}
