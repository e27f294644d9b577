// Stand-in for Minecraft 1.21.1's Entity: position, motion, rotation, bounding box and team of a thing in a level.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.attachment.AttachmentHolder;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

public abstract class Entity extends AttachmentHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected Level level;
    protected final RandomSource random = RandomSource.create();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private boolean removed;
    public float fallDistance;
    /** Position and yaw at the start of the last tick, between which and now a frame is drawn. */
    public double xo, yo, zo;
    public float yRotO;
    public int tickCount;
    /** Ticks left in which a hurt is ignored. */
    public int invulnerableTime;
    private boolean sprinting;
    private final SynchedEntityData entityData;
    @Nullable
    private Component customName;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        defineSynchedData(builder);
        entityData = builder.build();
    }

    /** Where a subclass gives the defaults of its synced values; called from the constructor. */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    /** Whether a client draws the entity at that squared distance: within 64 times its size; the stand-in's client draws nothing. */
    public boolean shouldRenderAtSqrDistance(double distance) {
        double range = (getBbWidth() * 2 + getBbHeight()) / 3 * 64.0;
        return distance < range * range;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        customName = name;
    }

    /** Drops the stack as an item at the entity, on the server; null for an empty stack. */
    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide())
            return null;
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        return level.addFreshEntity(item) ? item : null;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public RandomSource getRandom() {
        return random;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void setPos(Vec3 pos) {
        position = pos;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        xo = getX();
        yo = getY();
        zo = getZ();
        yRotO = getYRot();
    }

    public float distanceTo(Entity entity) {
        return (float) Math.sqrt(distanceToSqr(entity));
    }

    public double distanceToSqr(Entity entity) {
        return position.distanceToSqr(entity.position());
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYHeadRot() {
        return yRot;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    /** Adds to its motion. */
    public void push(double x, double y, double z) {
        setDeltaMovement(getDeltaMovement().add(x, y, z));
    }

    /** Whether entities that overlap it push it away; of the stand-in's entities only living ones are pushed. */
    public boolean isPushable() {
        return false;
    }

    /**
     * Pushes this entity and the other apart sideways, each that is pushable, along the line between
     * them: the larger of the x and z steps is 0.05 blocks when they are a block or more apart on
     * that axis, and 0.05 times the square root of that distance when nearer; two less than 0.01
     * apart on both x and z stay.
     */
    public void push(Entity entity) {
        double dx = entity.getX() - getX(), dz = entity.getZ() - getZ();
        double distance = Math.max(Math.abs(dx), Math.abs(dz));
        if (distance < 0.01)
            return;
        double scale = 0.05 / Math.sqrt(distance) * Math.min(1.0, 1.0 / Math.sqrt(distance));
        if (isPushable())
            push(-dx * scale, 0, -dz * scale);
        if (entity.isPushable())
            entity.push(dx * scale, 0, dz * scale);
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    /** The box of the entity's size, standing at its position. */
    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getY() + getEyeHeight(), getZ());
    }

    /** The unit vector the entity looks along: yaw 0 looks to +Z, pitch 90 looks down. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** Whether the entity crouches; only the client's player does, while its sneak key is held. */
    public boolean isCrouching() {
        return false;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isAlive() {
        return !removed;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    /** The entity leaves its level, and (see Scoreboard.entityRemoved) its team. */
    public void remove(RemovalReason reason) {
        removed = true;
        level.getScoreboard().entityRemoved(this);
    }

    /** Why an entity left its level. */
    public enum RemovalReason {
        DISCARDED
    }

    /** Gravity does not pull the entity; the stand-in's entities all have gravity. */
    public boolean isNoGravity() {
        return false;
    }

    /** An x within the entity's width times scale of its own, at random. */
    public double getRandomX(double scale) {
        return getX() + getBbWidth() * (2 * random.nextDouble() - 1) * scale;
    }

    public double getRandomZ(double scale) {
        return getZ() + getBbWidth() * (2 * random.nextDouble() - 1) * scale;
    }

    /** Where a subclass writes its own fields when the entity is saved; the stand-in saves no entity. */
    protected void addAdditionalSaveData(CompoundTag compound) {
    }

    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    /** The player's right click on the entity with the hand's stack; a plain entity takes no use. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** Counts the tick, and tells each block the entity's box is in that the entity is inside it. */
    public void tick() {
        setOldPosAndRot();
        tickCount++;
        AABB box = getBoundingBox();
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX + 1.0E-7, box.minY + 1.0E-7, box.minZ + 1.0E-7),
                BlockPos.containing(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7)))
            level.getBlockState(pos).entityInside(level, pos, this);
    }

    /** Shows the message to the entity, if it reads messages; only players do. */
    public void sendSystemMessage(Component message) {
    }

    /** Plays the sound at the entity, for those near it. */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level().playSound(null, getX(), getY(), getZ(), Holder.direct(sound), getSoundSource(), volume, pitch);
    }

    /** Tells listeners such as sculk sensors of the event; the stand-in has none. */
    public void gameEvent(Holder<GameEvent> event, @Nullable Entity entity) {
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /** Moves the entity as the transition says; the stand-in has one level, so it stays in it. */
    public Entity changeDimension(DimensionTransition transition) {
        setPos(transition.pos());
        setDeltaMovement(transition.speed());
        setYRot(transition.yRot());
        setXRot(transition.xRot());
        transition.postDimensionTransition().onTransition(this);
        return this;
    }

    public void resetFallDistance() {
        fallDistance = 0;
    }

    /** The custom name if it has one, else the name of its class. */
    public Component getName() {
        return hasCustomName() ? getCustomName() : Component.literal(getClass().getSimpleName());
    }

    public Component getDisplayName() {
        return getName();
    }

    public String getScoreboardName() {
        return uuid.toString();
    }

    @Nullable
    public PlayerTeam getTeam() {
        return level().getScoreboard().getPlayersTeam(getScoreboardName());
    }

    public boolean isAlliedTo(Entity other) {
        return isAlliedTo(other.getTeam());
    }

    public boolean isAlliedTo(@Nullable Team team) {
        return getTeam() != null && getTeam().isAlliedTo(team);
    }
}
