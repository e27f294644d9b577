// Stand-in for Minecraft 1.21.1's Level: block states, block entities and entities kept in memory, ticked by the host.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Scoreboard;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public abstract class Level extends AttachmentHolder implements BlockAndTintGetter, LevelHeightAccessor {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final RandomSource random = RandomSource.create();
    private long gameTime;
    /** The time of day in ticks, 24000 a day: 0 sunrise, 6000 noon, 18000 midnight. */
    private long dayTime;
    /** Whether this is a client's level; the same as isClientSide(). */
    public final boolean isClientSide = isClientSide();

    public abstract boolean isClientSide();

    public abstract Scoreboard getScoreboard();

    public abstract RecipeManager getRecipeManager();

    public RandomSource getRandom() {
        return random;
    }

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public RegistryAccess registryAccess() {
        return RegistryAccess.EMPTY;
    }

    /** The stand-in's worlds are all played on normal. */
    public Difficulty getDifficulty() {
        return Difficulty.NORMAL;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(getDifficulty());
    }

    /** One above the highest block of the column that is not air; the lowest build height if there is none. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--)
            if (!getBlockState(new BlockPos(x, y, z)).isAir())
                return y + 1;
        return getMinBuildHeight();
    }

    /** Of the living entities of the class in the area that the conditions let the entity target, the nearest to x y z. */
    @Nullable
    public <T extends LivingEntity> T getNearestEntity(Class<? extends T> type, TargetingConditions conditions, @Nullable LivingEntity entity, double x, double y, double z, AABB area) {
        T nearest = null;
        for (T candidate : getEntitiesOfClass(type, area, e -> conditions.test(entity, e)))
            if (nearest == null || candidate.position().distanceToSqr(new Vec3(x, y, z)) < nearest.position().distanceToSqr(new Vec3(x, y, z)))
                nearest = candidate;
        return nearest;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Puts the state at the position. A change of block replaces the block entity; the old state
     * hears of its removal and the new one of its placing.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight())
            return false;
        BlockState old = getBlockState(pos);
        if (old == state)
            return false;
        if (state.isAir())
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (!old.is(state.getBlock()) && blockEntity != null) {
            blockEntity.setRemoved();
            blockEntities.remove(pos);
            blockEntity = null;
        }
        old.onRemove(this, pos, state, false);
        if (blockEntity != null) {
            blockEntity.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
                blockEntity.onLoad();
            }
        }
        state.onPlace(this, pos, old, false);
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    @Nullable
    public BlockHitResult clipWithInteractionOverride(Vec3 from, Vec3 to, BlockPos pos, VoxelShape shape, BlockState state) {
        return shape.clip(from, to, pos);
    }

    /**
     * An explosion that breaks the blocks in its radius its calculator allows; TRIGGER and NONE
     * break none. The stand-in draws no particles and plays no sound.
     */
    public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator calculator, double x, double y, double z, float radius,
                             boolean fire, ExplosionInteraction interaction, ParticleOptions smallParticles, ParticleOptions largeParticles, Holder<SoundEvent> sound) {
        Explosion explosion = new Explosion(this, source, calculator == null ? new ExplosionDamageCalculator() : calculator, new Vec3(x, y, z), radius,
                interaction != ExplosionInteraction.NONE && interaction != ExplosionInteraction.TRIGGER);
        explosion.explode();
        explosion.finalizeExplosion();
        return explosion;
    }

    /** The stand-in plays no sound. */
    public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, Holder.direct(sound), source, volume, pitch);
    }

    /** The sound at the entity. */
    public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /** Tells the clients of a changed block; the stand-in's client reads the server's blocks, so there is nothing to send. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** Tells the six neighbours that the block changed; no block of the stand-in reacts to that. */
    public void updateNeighborsAt(BlockPos pos, Block block) {
    }

    /** The strong power the block at pos gives its neighbour at pos.relative(direction.getOpposite()). */
    public int getDirectSignal(BlockPos pos, Direction direction) {
        return getBlockState(pos).getDirectSignal(this, pos, direction);
    }

    /** The strongest strong power the neighbours give into the block at pos. */
    public int getDirectSignalTo(BlockPos pos) {
        int signal = 0;
        for (Direction direction : Direction.values())
            signal = Math.max(signal, getDirectSignal(pos.relative(direction), direction));
        return signal;
    }

    /** The power the block at pos gives that neighbour; a full block passes on the strong power it receives. */
    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = getBlockState(pos);
        int signal = state.getSignal(this, pos, direction);
        return state.canOcclude() && !state.isSignalSource() ? Math.max(signal, getDirectSignalTo(pos)) : signal;
    }

    /** Whether a neighbour powers the block at pos. */
    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values())
            if (getSignal(pos.relative(direction), direction) > 0)
                return true;
        return false;
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER
    }

    /** Posts NeoForge's EntityJoinLevelEvent first; a cancelled join adds nothing and returns false. */
    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled())
            return false;
        entities.add(entity);
        return true;
    }

    /** The entity known by that id; null if none. */
    @Nullable
    public Entity getEntity(int id) {
        for (Entity entity : entities)
            if (entity.getId() == id)
                return entity;
        return null;
    }

    public List<? extends Player> players() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities)
            if (entity instanceof Player player && !player.isRemoved())
                players.add(player);
        return players;
    }

    /** The entities other than except whose box meets the area and which pass the filter. */
    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities)
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(entity))
                found.add(entity);
        return found;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB area) {
        return getEntities(except, area, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities(null, area, type::isInstance))
            if (filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    /** No block's collision shape meets the box. */
    public boolean noBlockCollision(@Nullable Entity entity, AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ)))
            for (AABB shape : getBlockState(pos).getCollisionShape(this, pos).toAabbs())
                if (shape.move(pos).intersects(box))
                    return false;
        return true;
    }

    /** One game tick: entities first, each followed by NeoForge's EntityTickEvent.Post, then the block entities that have a ticker. */
    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities))
            if (!entity.isRemoved()) {
                entity.tick();
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        entities.removeIf(Entity::isRemoved);
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (!blockEntity.isRemoved() && state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) blockEntity.getType());
                if (ticker != null)
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }
}
