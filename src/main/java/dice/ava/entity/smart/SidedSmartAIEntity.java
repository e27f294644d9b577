/*
 * Provides the shared behaviour of team-sided bots that carry guns: targeting rules, chained alarm
 * calls to allies, following a player as leader, parachuting, gun timer upkeep and save data. Each
 * server tick, aiStep first updates the gun manager and the sight cache, then updates the active
 * flag, the leader check, the gun counters, the path timeout, long-range target search and the
 * parachute, and finally drops targets that are no longer valid. Leader, parachute and active
 * state live in synced entity data, so clients read the same values the server writes. Subclasses
 * supply the concrete team side and getThis.
 */
package dice.ava.entity.smart;

import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.io.DataTypes;
import api.dice.game.common.raytrace.VisionTracer;
import api.prongon.CommonUtil;
import api.prongon.data.Lazy;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.AVAEntityAttributes;
import dice.ava.entity.base.IDifficultyScaledHostile;
import dice.ava.entity.livings.AVABotEntity;
import dice.ava.entity.object.C4Entity;
import dice.ava.game.mode.AVAGameModes;
import dice.ava.game.obj.IInteractable;
import dice.ava.game.player.AVAEquipmentSlot;
import dice.ava.game.radio.RadioMessage;
import dice.ava.game.team.ITeamSided;
import dice.ava.game.team.TeamSide;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAConstants;
import dice.ava.util.AVAEntityUtil;
import dice.ava.util.AVAGunUtil;
import dice.ava.util.AVAItemUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredItem;

import org.jetbrains.annotations.Nullable;

public abstract class SidedSmartAIEntity extends AVABotEntity
        implements ITeamSided, RangedAttackMob, IDifficultyScaledHostile, IInteractable<EntityHitResult> {

    /**
     * Last known block of the target; aiStep clears it when a long path is abandoned, and it is
     * saved only when set.
     */
    public BlockPos lastTargetPos;
    /**
     * UUID of a C4 entity tied to this bot; getC4Entity resolves it each call, and a non-null
     * result stops periodic far-target searches.
     */
    protected UUID c4Entity;
    /**
     * Gun firing and reload logic; ticked at the start of each aiStep, used by
     * performRangedAttack, and saved under "aiGunManager".
     */
    private final AIGunManager manager = new AIGunManager(this);

    /**
     * Synced so clients can see the parachute state; setParachuted also changes the gravity
     * attribute.
     */
    private static final EntityDataAccessor<Boolean> IS_PARACHUTED = SynchedEntityData.defineId(
            SidedSmartAIEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * True while the bot has a target and for about 60 ticks after losing it, counted by
     * activeTicks in aiStep.
     */
    public static final EntityDataAccessor<Boolean> IS_ACTIVE = SynchedEntityData.defineId(
            SidedSmartAIEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Leader UUID, used by the server to resolve the leader through ServerLevel.getEntity.
     */
    public static final EntityDataAccessor<Optional<UUID>> LEADER = SynchedEntityData.defineId(SidedSmartAIEntity.class,
            EntityDataSerializers.OPTIONAL_UUID);
    /**
     * Leader network id, -1 when there is none; clients resolve the leader with it because they
     * look entities up by id.
     */
    public static final EntityDataAccessor<Integer> LEADER_ID = SynchedEntityData.defineId(SidedSmartAIEntity.class, EntityDataSerializers.INT);

    /**
     * Name pools per side built from translation keys: eu_1 to eu_8 and nrf_1 to nrf_16; the other
     * two sides get empty lists.
     */
    public static final Map<TeamSide, List<MutableComponent>> NPC_NAMES = Map.of(
            TeamSide.EU, Util.make(new ArrayList<MutableComponent>(), c -> {
                for (int i = 0; i < 8; i++) {
                    c.add(Component.translatable("ava.entity.nicknames.eu_" + (i + 1)));
                }
            }),
            TeamSide.NRF, Util.make(new ArrayList<MutableComponent>(), c -> {
                for (int i = 0; i < 16; i++) {
                    c.add(Component.translatable("ava.entity.nicknames.nrf_" + (i + 1)));
                }
            }),
            TeamSide.AGGRESSIVE, new ArrayList<>(),
            TeamSide.NEUTRAL, new ArrayList<>()
    );

    /**
     * Base filter shared by every targeting condition below: rejects creative players, abnormal
     * entities, armour stands, the bot itself, and anything farther than five times the attack
     * distance (a gun reach of 70 allows 350 blocks).
     */
    protected final Predicate<Entity> entityPredicate = (entity) -> {
        if (entity instanceof Player p && p.getAbilities().instabuild) return false;
        return ModEntityUtil.isEntityNormal(entity) && distanceTo(entity) <= getMaxAttackDistance() * 5 &&
                !(entity instanceof ArmorStand) && entity != this;
    };
    /**
     * Hostile mobs that are not bots themselves; line of sight is ignored here so canSee can apply
     * its own cached check in the next condition.
     */
    public final TargetingConditions entityTargetPredicate = TargetingConditions.forNonCombat().ignoreLineOfSight().selector(entity -> {
        if (!entityPredicate.test(entity)) return false;
        return entity instanceof Enemy && !(entity instanceof AVABotEntity);
    });
    /**
     * Same as the hostile rule but also requires the cached canSee result.
     */
    public final TargetingConditions entityAttackTargetPredicate = TargetingConditions.forNonCombat().ignoreLineOfSight().selector(entity -> entityTargetPredicate.test(this, entity) && this.canSee(entity));
    /**
     * Entities on the opposite team side, without a sight check; findFarTarget searches with this.
     */
    public final TargetingConditions entityOpponentTargetPredicate = TargetingConditions.forNonCombat().ignoreLineOfSight().selector(entity -> {
        if (!entityPredicate.test(entity)) return false;
        return getTeamSide().isOppositeSide(entity);
    });
    /**
     * Opponents that the bot can also currently see, per canSee.
     */
    public final TargetingConditions entityAttackOpponentTargetPredicate = TargetingConditions.forNonCombat().ignoreLineOfSight().selector(entity -> entityOpponentTargetPredicate.test(this, entity) && this.canSee(entity));
    /**
     * Any entity passing the base filter; the creative-player check repeats the one in
     * entityPredicate.
     */
    public final TargetingConditions entityAttackPredicate = TargetingConditions.forNonCombat().ignoreLineOfSight().selector(entity -> {
        if (!entityPredicate.test(entity)) return false;
        return !(entity instanceof Player p) || !p.getAbilities().instabuild;
    });
    /**
     * Per-tick cache of canSee answers keyed by UUID; aiStep clears it at the start of each step.
     */
    protected final Map<UUID, Boolean> visibilities = new HashMap<>();
    /**
     * Remaining grace ticks per UUID; set to 40 whenever the sight trace succeeds and counted down
     * in aiStep.
     */
    protected final Map<UUID, Integer> visibilityTolerance = new HashMap<>();
    /**
     * Countdown used in aiStep to keep IS_ACTIVE true for a while after the target is lost.
     */
    protected int activeTicks;
    protected Lazy<BlockPos> sitePos;
    /**
     * Consecutive ticks with navigation in progress; after 900 the path may be dropped.
     */
    protected int pathFindDuration = 0;
    /**
     * Last ping destination; saved and, on load, navigation toward it is started again.
     */
    public Vec3 pingLoc = null;

    public SidedSmartAIEntity(EntityType<? extends PathfinderMob> type, Level worldIn) {
        super(type, worldIn);
    }

    /**
     * Maps the attacked entity's side to the bot class of that side (EU or NRF) and starts a
     * chained warning in a box 10 blocks wide on each side and 4 high around it; other sides warn
     * no one.
     */
    public static void warnNearbySmarts(LivingEntity attacked, LivingEntity attacker) {
        final TeamSide side = TeamSide.getSideFor(attacked);
        if (side == null) {
            return;
        }
        Class<? extends SidedSmartAIEntity> clazz = null;
        if (side == TeamSide.EU) {
            clazz = EUSmartEntity.class;
        } else if (side == TeamSide.NRF) {
            clazz = NRFSmartEntity.class;
        }
        if (clazz != null) {
            warnNearbySmarts(clazz, attacked, attacked.getBoundingBox().inflate(10.0D, 4.0D, 10.0D), attacker);
        }
    }

    /**
     * Starts a chain with an empty visited list.
     */
    public static <C extends SidedSmartAIEntity> void warnNearbySmarts(Class<C> clazz, LivingEntity attacked, AABB range, LivingEntity attacker) {
        warnNearbySmarts(clazz, attacked, range, attacker, new ArrayList<>());
    }

    /**
     * Every same-side bot of the class in the range is warned once, then searches its own inflated
     * box, so an alarm spreads from bot to bot across a group; the shared called list stops
     * revisits and ends the recursion when no new bot is found.
     */
    public static <C extends SidedSmartAIEntity> void warnNearbySmarts(Class<C> clazz, LivingEntity attacked, AABB range, LivingEntity attacker, List<SidedSmartAIEntity> called) {
        for (SidedSmartAIEntity entity : attacked.level().getEntitiesOfClass(clazz, range, i ->
                ModEntityUtil.isEntityNormal(i) && i.getTeamSide().isSameSide(attacked) && !called.contains(i))) {
            called.add(entity);
            // Only takes effect for bots that have no target yet.
            entity.setCommonAttackTarget(attacker);
            warnNearbySmarts(clazz, attacked, entity.getBoundingBox().inflate(10.0D, 4.0D, 10.0D), attacker, called);
        }
    }

    @Override
    public String getInteractTip() {
        return "ava.interaction.smart_entity";
    }

    @Override
    public int getInteractDuration() {
        // Zero duration with a 40-tick cooldown between interactions.
        return 0;
    }

    @Override
    public int getInteractCD() {
        return 40;
    }

    @Override
    public double maxInteractDistance() {
        // Four times the default reach of the interface.
        return IInteractable.super.maxInteractDistance() * 4;
    }

    @Override
    public boolean canInteract(EntityHitResult result, LivingEntity interactor, BlockPos pos) {
        // Only same-side entities may give orders.
        return this.getTeamSide().isSameSide(interactor);
    }

    @Override
    public void tryInteract(Level world, EntityHitResult result, @Nullable BlockPos pos, @Nullable Vec3 vec, LivingEntity interacter) {
        // The change is made only on the server; synced data carries it to clients.
        if (!this.level().isClientSide()) {
            // Toggles: the current leader interacting again clears the leader, anyone else
            // replaces it.
            this.setLeader(this.getLeader() == interacter ? null : interacter);
            interacter.sendSystemMessage(Component.translatable("ava.chat.entity_now_following_leader",
                    this.hasCustomName() ? this.getCustomName() : this.getDisplayName(), this.getLeader() == null ? "[]" : interacter.getDisplayName()));
            this.playSound(RadioMessage.X1.getSound(this), 1.0F, 1.0F);
        }
    }

    public void moveToPing(Vec3 pingLoc) {
        this.pingLoc = pingLoc;
        // Speed factor 1.0 is the normal walking speed for this mob.
        this.getNavigation().moveTo(pingLoc.x, pingLoc.y, pingLoc.z, 1.0D);
    }

    public Vec3 getPingLoc() {
        return this.pingLoc;
    }

    @Override
    public boolean isPersistenceRequired() {
        // Bots are kept loaded only in competitive mode.
        return AVAServerConfig.isCompetitiveModeActivated();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_PARACHUTED, false);
        builder.define(IS_ACTIVE, false);
        builder.define(LEADER, Optional.empty());
        // -1 marks no leader for the id lookup in getLeader.
        builder.define(LEADER_ID, -1);
    }

    /**
     * On the server, a leader that no longer resolves (gone or unloaded) is written back as null,
     * so clients stop showing a stale leader.
     */
    protected boolean hasLeader() {
        if (this.getLeader() == null) {
            if (!this.level().isClientSide()) {
                this.setLeader(null);
            }
            return false;
        }
        return true;
    }

    protected void setLeader(Entity leader) {
        // Writes UUID and id together so server and client lookups stay paired.
        this.getEntityData().set(LEADER, Optional.ofNullable(leader == null ? null : leader.getUUID()));
        this.setLeaderID(leader == null ? -1 : leader.getId());
    }

    protected int getLeaderID() {
        return this.getEntityData().get(LEADER_ID);
    }

    protected void setLeaderID(int id) {
        this.getEntityData().set(LEADER_ID, id);
    }

    /**
     * The server looks up by UUID; the client looks up by the synced id because only the id
     * reaches it. Returns null when the entity is not loaded.
     */
    public @Nullable LivingEntity getLeader() {
        final Optional<UUID> leader = this.getEntityData().get(LEADER);
        Entity entity = null;
        if (this.level() instanceof ServerLevel s) {
            entity = leader.map(s::getEntity).orElse(null);
        } else {
            if (this.getLeaderID() != -1) {
                entity = this.level().getEntity(this.getLeaderID());
            }
        }
        return entity == null ? null : (LivingEntity) entity;
    }

    /**
     * Appends the leader's name, e.g. "Name following X"; through hasLeader this may clear an
     * unresolvable leader on the server.
     */
    @Override
    public Component getDisplayName() {
        return this.hasLeader() ? super.getDisplayName().copy().append(" ").append(Component.translatable("ava." +
                "chat.entity_following_leader", this.getLeader().getDisplayName().getString())) :
                super.getDisplayName();
    }

    public boolean shouldShowName() {
        return false;
    }

    public void rotateTowardsEntity(Entity entity) {
        // Sets the look control target and then turns body and head at once, since 360 degrees
        // allows any turn in one call.
        this.lookAtEntity(entity);
        this.lookAt(entity, 360.0F, 360.0F);
    }

    public void lookAtEntity(Entity entity) {
        this.getLookControl().setLookAt(entity, 30.0F, 30.0F);
    }

    /**
     * Warns allies whenever a living entity caused the hit, even when super.hurt reports no damage
     * was applied.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        final boolean attacked = super.hurt(source, amount);
        if (!this.level().isClientSide()) {
            if (source.getEntity() instanceof LivingEntity attacker) {
                this.warnNearbyAllies(attacker);
            }
        }
        return attacked;
    }

    /**
     * Sets the attacker as own target if none, then alarms bots of this exact class nearby; the
     * box is a unit cube at the position grown by r sideways and r/2 up and down, so r = 5 gives
     * an 11 by 6 by 11 block area.
     */
    public void warnNearbyAllies(@Nullable LivingEntity attacker) {
        // Hits from the same entity type start no alarm.
        if ((attacker == null || attacker.getType() == this.getType())) {
            return;
        }
        // In competitive mode, hits from the own side start no alarm.
        if (AVAServerConfig.isCompetitiveModeActivated() && this.getTeamSide().isSameSide(attacker)) {
            return;
        }
        this.setCommonAttackTarget(attacker);
        double r = getWarningRadius();
        warnNearbySmarts(this.getClass(), this, AABB.unitCubeFromLowerCorner(this.position()).inflate(r,
                r / 2.0, r), attacker);
    }

    protected double getWarningRadius() {
        // Escort mode uses a smaller radius of 2 instead of 5.
        return AVAGameModes.ESCORT.isRunning() ? 2 : 5;
    }

    /**
     * Keeps any existing target, so warnings never override current engagements.
     */
    public void setCommonAttackTarget(LivingEntity target) {
        if (this.getTarget() == null) {
            this.setTarget(target);
        }
    }

    @Override
    public ItemStack getInitialMainWeapon() {
        // Picks a random item from the side's weapon tag and passes it through
        // AVAGunUtil.forceReload.
        return AVAGunUtil.forceReload(AVAItemUtil.getItemFromTag(this.random, this.getTeamSide().getWeaponTag(), true));
    }

    public abstract Class<?> getThis();

    /**
     * FOLLOW_RANGE value (50 by default from registerAttributes), or 0 if the attribute is absent.
     */
    public double getTrackingRange() {
        AttributeInstance attribute = this.getAttribute(Attributes.FOLLOW_RANGE);
        if (attribute == null) {
            return 0.0D;
        }
        return attribute.getValue();
    }

    /**
     * With a gun, 70% of its range (a range of 100 gives 70); otherwise the follow range.
     */
    public double getMaxAttackDistance() {
        return this.getMainHandItem().getItem() instanceof AVAGunItem gun ? gun.getRange(this.getMainHandItem(),
                true) * 0.7F :
                this.getTrackingRange();
    }

    // Cached per tick; an entity stays visible for 40 ticks after it was last in sight
    public final boolean canSee(Entity entity) {
        // Null targets are never visible, which also lets aiStep pass a missing target.
        if (entity == null) {
            return false;
        }
        // Traces only on the first query for a UUID in a tick; later queries reuse the answer. The
        // result is true while a grace entry exists, even if this tick's trace failed.
        return this.visibilities.computeIfAbsent(entity.getUUID(), id -> {
            boolean inSight = this.inSight(entity);
            if (inSight) {
                this.visibilityTolerance.put(id, 40);
            }
            return this.visibilityTolerance.containsKey(id);
        });
    }

    protected boolean inSight(Entity entity) {
        return VisionTracer.isInSight(this, entity, true, 70, 50, 5, false, false);
    }

    /**
     * Footsteps use the shared AVA footstep logic at volume 0.85.
     */
    protected void playStepSound(BlockPos pos, BlockState blockIn) {
        AVAEntityUtil.playFootstepSound(this, s -> this.playSound(s, 0.85F, 1.0F));
    }

    protected boolean isActive() {
        return this.getEntityData().get(IS_ACTIVE);
    }

    protected void setActive(boolean active) {
        this.getEntityData().set(IS_ACTIVE, active);
    }

    @Override
    public void aiStep() {
        // The sight cache is cleared after the manager's tick and before the rest of the step, so
        // later canSee calls in this step trace anew.
        this.manager.tick();
        this.visibilities.clear();
        CommonUtil.decreaseAndRemove(this.visibilityTolerance);
        super.aiStep();
        if (!this.level().isClientSide()) {
            if (this.getTarget() == null) {
                if (this.isActive()) {
                    // Post-decrement: from 60 the flag turns off on the 61st tick without a
                    // target.
                    if (this.activeTicks-- <= 0) {
                        this.setActive(false);
                    }
                }
            } else {
                // Any target refreshes the 60-tick grace.
                this.activeTicks = 60;
                if (!this.isActive()) {
                    this.setActive(true);
                }
            }
            // A leader that ends up on the opposite side is dropped.
            if (this.getLeader() != null && this.getTeamSide().isOppositeSide(this.getLeader())) {
                this.setLeader(null);
            }
        }
        if (!this.level().isClientSide()) {
            final ItemStack stack = this.getMainHandItem();
            if (stack.getItem() instanceof AVAGunItem gun) {
                // Counts the item tick value down by one per tick while it is positive.
                if (stack.getOrDefault(AVADataComponents.TAG_ITEM_TICKS, 0f) > 0) {
                   stack.set(AVADataComponents.TAG_ITEM_TICKS, stack.getOrDefault(AVADataComponents.TAG_ITEM_TICKS, 0f) -  1f);
                }
                // Once firing has started (value above 0) it counts up each tick and resets to 0
                // at fire animation length + 2; with a length of 3 it goes 1, 2, 3, 4, then 5
                // resets it.
                if (stack.getOrDefault(AVADataComponents.TAG_ITEM_FIRE, 0) > 0) {
                    stack.set(AVADataComponents.TAG_ITEM_FIRE, stack.getOrDefault(AVADataComponents.TAG_ITEM_FIRE, 0) + 1);
                    if (stack.getOrDefault(AVADataComponents.TAG_ITEM_FIRE, 0) >= gun.getFireAnimation(stack) + 2) {
                        stack.set(AVADataComponents.TAG_ITEM_FIRE, 0);
                    }
                }
                // A running reload counts up the same way and calls gun.reload at reload time + 2.
                if (stack.getOrDefault(AVADataComponents.TAG_ITEM_RELOAD, 0) > 0) {
                    stack.set(AVADataComponents.TAG_ITEM_RELOAD, 1 + stack.getOrDefault(AVADataComponents.TAG_ITEM_RELOAD, 0));
                    if (stack.getOrDefault(AVADataComponents.TAG_ITEM_RELOAD, 0) >= gun.getReloadTime(stack) + 2) {
                        gun.reload(this, stack);
                    }
                }
            }
            if (this.getNavigation().isInProgress()) {
                // After 900 ticks of continuous navigation (45 seconds at 20 ticks per second),
                // the path is abandoned unless the target is visible; without a target canSee is
                // false, so the path is abandoned.
                if (this.pathFindDuration++ >= 900) {
                    if (!this.canSee(this.getTarget())) {
                        // A null path ends the current navigation.
                        this.getNavigation().moveTo((Path) null, 0.7D);
                        if (this.lastTargetPos != null) {
                            this.lastTargetPos = null;
                        }
                    }
                }
            } else {
                // Resets only when navigation is idle, so an abandoned path starts counting again
                // from zero next tick.
                this.pathFindDuration = 0;
            }
            if (this.shouldFindFarTarget()) {
                this.findFarTarget();
            }
            if (!this.onGround()) {
                // Height of the top motion-blocking block in this column; a value at the minimum
                // build height means the column has no ground.
                int ground = this.level().getHeight(Heightmap.Types.MOTION_BLOCKING, this.blockPosition().getX(),
                        this.blockPosition().getZ());
                if (ground > this.level().getMinBuildHeight()) {
                    double height = this.getY() - ground;
                    // Opens the parachute only between more than 4 and at most 180 blocks above
                    // ground; the sound plays once, with pitch from 0.75 to 1.25.
                    if (height > 4.0D && height <= 180.0D) {
                        if (!this.parachuted()) {
                            this.setParachuted(true);
                            this.level().playSound(null, this, AVASounds.PARACHUTE_OPEN.get(), this.getSoundSource(),
                                    1.5F, 0.75F + 0.5F * this.random.nextFloat());
                        }
                    }
                }
            } else {
                // Landing closes the parachute and removes the gravity modifier.
                if (this.parachuted()) {
                    this.setParachuted(false);
                }
            }
        }
        // Runs on both sides: drops targets that are abnormal, 150 or more blocks away, or
        // rejected by the base filter.
        if (this.getTarget() != null) {
            if (!ModEntityUtil.isEntityNormal(this.getTarget()) || this.getTarget().distanceTo(this) >= 150.0F ||
                    !this.entityPredicate.test(this.getTarget())) {
                this.setTarget(null);
            }
        }
    }

    /**
     * Only in competitive mode: true on game ticks divisible by the mode's interval (160 in
     * Annihilation, 800 in Demolish, 200 in Escort, else 10000), while the bot has neither a
     * target nor a C4.
     */
    public boolean shouldFindFarTarget() {
        if (AVAServerConfig.isCompetitiveModeActivated()) {
            int cd = 10000;
            if (AVAGameModes.ANNIHILATION.isRunning()) {
                cd = 160;
            } else if (AVAGameModes.DEMOLISH.isRunning()) {
                cd = 800;
            } else if (AVAGameModes.ESCORT.isRunning()) {
                cd = 200;
            }
            return this.level().getGameTime() % cd == 0L && this.getTarget() == null
                    && this.getC4Entity() == null;
        }
        return false;
    }

    public boolean parachuted() {
        return this.getEntityData().get(IS_PARACHUTED);
    }

    /**
     * The transient -0.07 gravity modifier lowers the vanilla default of 0.08 to 0.01 while
     * parachuted; the hasModifier checks keep it from being added twice or removed when absent.
     */
    public void setParachuted(boolean value) {
        this.getEntityData().set(IS_PARACHUTED, value);
        AttributeInstance attribute = this.getAttribute(Attributes.GRAVITY);
        if (value && attribute != null && !attribute.hasModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER))
            attribute.addTransientModifier(new AttributeModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER,
                    -0.07, AttributeModifier.Operation.ADD_VALUE));
        else if (!value && attribute != null && attribute.hasModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER))
            attribute.removeModifier(AVAConstants.PARACHUTE_SLOW_FALLING_MODIFIER);
    }

    public boolean canFindFarTarget() {
        return this.getTarget() == null && AVAServerConfig.isCompetitiveModeActivated();
    }

    /**
     * Searches a box of r sideways and r/2 vertically for the nearest opponent; the base filter
     * within the predicate still caps distance at five times the attack distance.
     */
    public void findFarTarget() {
        if (this.canFindFarTarget()) {
            final double r = this.findFarTargetRange();
            if (r > 0.0) {
                LivingEntity target = this.level().getNearestEntity(LivingEntity.class,
                        this.entityOpponentTargetPredicate, this, this.getX(), this.getY(), this.getZ(), this.getBoundingBox().inflate(r, r / 2.0D, r));
                if (target != null)
                    this.setTarget(target);
            }
        }
    }

    protected double findFarTargetRange() {
        // 2.5 times the follow range, 125 blocks with the default 50.
        return this.getTrackingRange() * 2.5;
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        super.populateDefaultEquipmentSlots(random, difficulty);
        // EU and NRF bots get the matching armour set; other sides get none.
        final Map<ArmorItem.Type, DeferredItem<Item>> armourSet =
                this.getTeamSide() == TeamSide.EU ? AVAItems.EU_ARMOUR_SET :
                        (this.getTeamSide() == TeamSide.NRF ? AVAItems.NRF_ARMOUR_SET : Collections.emptyMap());
        armourSet.forEach((t, i) -> this.setItemSlot(t.getSlot(), i.get().getDefaultInstance()));
        // Each spawned bot gets a random name from its side's pool.
        this.setCustomName(this.getRandomNPCName(random));
    }

    public MutableComponent getRandomNPCName(RandomSource random) {
        final List<MutableComponent> names = NPC_NAMES.get(this.getTeamSide());
        // The index covers the whole pool, 0 to 7 for EU and 0 to 15 for NRF; copy gives each bot
        // its own component.
        return names.get(random.nextInt(names.size())).copy();
    }

    public static AttributeSupplier.Builder registerAttributes() {
        // Monster defaults with overrides; FOLLOW_RANGE here feeds tracking, far-search and render
        // distances.
        return Monster.createMonsterAttributes()
                .add(AVAEntityAttributes.GUN_SPREAD_SCALE, 2.0)
                .add(Attributes.MAX_HEALTH, 18.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.4D)
                .add(Attributes.ATTACK_KNOCKBACK, 0.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.FOLLOW_RANGE, 50.0D);
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        // Ranged attacks are delegated to the gun manager.
        this.manager.tryFire(target);
    }

    public @Nullable C4Entity getC4Entity() {
        // Resolves only on the server; clients always get null.
        if (this.level() instanceof ServerLevel s && s.getEntity(this.c4Entity) instanceof C4Entity e) {
            return e;
        }
        return null;
    }

    public void setC4Entity(UUID c4Entity) {
        this.c4Entity = c4Entity;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.put("aiGunManager", this.manager.serializeNBT());
        if (this.lastTargetPos != null) {
            DataTypes.BLOCKPOS.write(compound, "lastTargetPos", this.lastTargetPos);
        }
        if (this.c4Entity != null) {
            DataTypes.UUID.write(compound, "c4", this.c4Entity);
        }
        DataTypes.INT.write(compound, "pathFindDuration", this.pathFindDuration);
        // Saves the tick count so it survives reloads.
        DataTypes.INT.write(compound, "tickExisted", this.tickCount);
        DataTypes.BOOLEAN.write(compound, "parachute", this.parachuted());
        DataTypes.BOOLEAN.write(compound, "active", this.isActive());
        LivingEntity leader = this.getLeader();
        if (leader != null) {
            DataTypes.UUID.write(compound, "leader", leader.getUUID());
        }
        if (this.getPingLoc() != null) {
            DataTypes.VEC3.write(compound, "pingLoc", this.getPingLoc());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // Restores the manager state first, before the other fields.
        this.manager.deserializeNBT(DataTypes.COMPOUND.read(compound, "aiGunManager"));
        if (compound.contains("lastTargetPos")) {
            this.lastTargetPos = DataTypes.BLOCKPOS.read(compound, "lastTargetPos");
        }
        if (compound.contains("c4")) {
            this.c4Entity = DataTypes.UUID.read(compound, "c4");
        }
        this.pathFindDuration = DataTypes.INT.read(compound, "pathFindDuration");
        // Restores the tick count saved as "tickExisted".
        this.tickCount = DataTypes.INT.read(compound, "tickExisted");
        // Goes through setParachuted so the gravity modifier matches the stored flag.
        this.setParachuted(DataTypes.BOOLEAN.read(compound, "parachute"));
        this.setActive(DataTypes.BOOLEAN.read(compound, "active"));
        // Only the UUID is restored; the numeric id is not stored, since entity ids change between
        // sessions.
        this.getEntityData().set(LEADER, Optional.ofNullable(DataTypes.UUID.readSafe(compound, "leader", null)));
        if (compound.contains("pingLoc")) {
            // Besides storing the ping, this starts navigation toward it again.
            this.moveToPing(DataTypes.VEC3.read(compound, "pingLoc"));
        }
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double dist) {
        // dist is squared, so its root is compared with 2.5 times the follow range, e.g. within
        // 125 blocks by default.
        return Math.sqrt(dist) <= this.getTrackingRange() * 2.5;
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource damageSource, boolean recentlyHit) {
        // Outside competitive mode, normal loot rules apply.
        if (!AVAServerConfig.isCompetitiveModeActivated()) {
            super.dropCustomDeathLoot(level, damageSource, recentlyHit);
        } else {
            final ItemStack stack = this.getMainHandItem();
            // Only a primary gun is dropped; other held items do not drop this way.
            if (stack.getItem() instanceof AVAGunItem gun && AVAEquipmentSlot.PRIMARY.test(gun)) {
                this.spawnAtLocation(stack);
                // Reserve ammo is set from half to just under three full magazines: capacity 30
                // gives max 90 and a value of 45 + nextInt(45), so 45 to 89.
                final int max = gun.getCapacity(stack, true) * 3;
                stack.set(AVADataComponents.TAG_ITEM_INNER_CAPACITY, max / 2 + this.random.nextInt(max / 2));
                // Clears the main hand so the bot no longer holds the dropped gun.
                this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
            }
        }
    }


}
