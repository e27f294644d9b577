package dice.ava.gun.mastery;

import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.gun.mastery.tasks.DamageMasteryTask;
import dice.ava.gun.mastery.tasks.HeadshotMasteryTask;
import dice.ava.gun.mastery.tasks.HitMasteryTask;
import dice.ava.gun.mastery.tasks.KillMasteryTask;
import dice.ava.gun.mastery.tasks.KillTypeMasteryTask;
import dice.ava.item.gun.AVAGunItem;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The mastery of one gun stack: which mastery it has, its level and the progress of the current
 * level's task, kept in the stack's TAG_ITEM_MASTERY and written back on every change.
 */
public class GunMasteryManager {
    private final ItemStack stack;
    @Nullable
    public IMastery mastery;
    public int masteryLevel;
    private int progress;

    private GunMasteryManager(ItemStack stack) {
        this.stack = stack;
        CompoundTag tag = stack.getOrDefault(AVADataComponents.TAG_ITEM_MASTERY, new CompoundTag());
        this.mastery = getMasteries().stream().filter(m -> m.getName().equals(tag.getString("mastery"))).findFirst().orElse(null);
        this.masteryLevel = tag.getInt("level");
        this.progress = tag.getInt("progress");
    }

    public static Collection<IMastery> getMasteries() {
        return List.of(Mastery.values());
    }

    /**
     * Empty for a stack that is not a gun, and for every stack while the mastery system is
     * disabled.
     */
    public static Optional<GunMasteryManager> of(ItemStack stack) {
        if (!(stack.getItem() instanceof AVAGunItem) || AVAServerConfig.DISABLE_MASTERY_SYSTEM.get())
            return Optional.empty();
        return Optional.of(new GunMasteryManager(stack));
    }

    /**
     * Reads any stack, gun or not.
     */
    public static GunMasteryManager ofUnsafe(ItemStack stack) {
        return new GunMasteryManager(stack);
    }

    /**
     * Whether the gun's current task is of the given class.
     */
    public static boolean isTaskRunning(ItemStack stack, Class<?> task) {
        return of(stack).map(manager -> task.isInstance(manager.getTask())).orElse(false);
    }

    /**
     * As above; a KillTypeMasteryTask must also be about the given entity type.
     */
    public static boolean isTaskRunning(ItemStack stack, Class<?> task, EntityType<?> type) {
        return of(stack).map(manager -> task.isInstance(manager.getTask())
                && (!(manager.getTask() instanceof KillTypeMasteryTask kill) || kill.type() == type)).orElse(false);
    }

    public boolean hasMasteryUnlocked() {
        return mastery != null;
    }

    /**
     * The task of the current level; null without a mastery or at the last level.
     */
    @Nullable
    public IMastery.Task getTask() {
        return mastery == null ? null : mastery.getTask(masteryLevel);
    }

    /**
     * How far the current task has come.
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets the mastery and level and starts that level's task from nothing.
     */
    public void setMastery(IMastery mastery, int level) {
        this.mastery = mastery;
        this.masteryLevel = level;
        this.progress = 0;
        save();
    }

    public void setMastery(IMastery mastery) {
        setMastery(mastery, 0);
    }

    /**
     * Adds to the current task on the server; once its target is reached the gun goes up a level,
     * the next task starts from nothing.
     */
    public void progress(Level level, LivingEntity shooter, int amount) {
        IMastery.Task task = getTask();
        if (level.isClientSide() || task == null)
            return;
        progress += amount;
        if (progress >= task.target()) {
            masteryLevel++;
            progress = 0;
        }
        save();
    }

    private void save() {
        CompoundTag tag = new CompoundTag();
        if (mastery != null)
            tag.putString("mastery", mastery.getName());
        tag.putInt("level", masteryLevel);
        tag.putInt("progress", progress);
        stack.set(AVADataComponents.TAG_ITEM_MASTERY, tag);
    }

    /**
     * One mastery for each weapon role. Each effect starts at level 3 and grows with each level
     * above it.
     */
    public enum Mastery implements IMastery {
        /**
         * Close quarters: each hit on a living target heals the shooter by half a point per level
         * above 2.
         */
        POINTMAN(new HitMasteryTask(50), new DamageMasteryTask(500), new KillMasteryTask(20), new HeadshotMasteryTask(10), new KillTypeMasteryTask(EntityType.PLAYER, 5)) {
            @Override
            public void checkHitEntity(Player shooter, Entity target, int level) {
                if (level >= 3 && target instanceof LivingEntity)
                    shooter.setHealth(Math.min(shooter.getMaxHealth(), shooter.getHealth() + (level - 2) * 0.5F));
            }
        },
        /**
         * Suppressing fire: a bullet landing on a block stops the living entities, other than the
         * shooter, within level - 2 blocks of it.
         */
        RIFLEMAN(new DamageMasteryTask(300), new HitMasteryTask(100), new KillMasteryTask(15), new HeadshotMasteryTask(15), new KillTypeMasteryTask(EntityType.PLAYER, 10)) {
            @Override
            public void checkHitBlock(Player shooter, BlockHitResult result, int level) {
                if (level >= 3)
                    for (LivingEntity living : shooter.level().getEntitiesOfClass(LivingEntity.class, new AABB(result.getLocation(), result.getLocation()).inflate(level - 2), living -> living != shooter))
                        living.setDeltaMovement(Vec3.ZERO);
            }
        },
        /**
         * Stopping power: a hit pushes the target along the shot by 0.2 blocks a tick per level
         * above 2.
         */
        SNIPER(new HeadshotMasteryTask(5), new KillMasteryTask(10), new DamageMasteryTask(400), new HitMasteryTask(30), new KillTypeMasteryTask(EntityType.PLAYER, 5)) {
            @Override
            public void checkHitEntity(Player shooter, Entity target, int level) {
                if (level >= 3)
                    target.setDeltaMovement(target.getDeltaMovement().add(shooter.getLookAngle().scale(0.2F * (level - 2))));
            }
        };

        /**
         * One task for each level below MAX_LEVEL.
         */
        private final IMastery.Task[] tasks;

        Mastery(IMastery.Task... tasks) {
            this.tasks = tasks;
        }

        @Override
        public String getName() {
            return name().toLowerCase();
        }

        @Override
        @Nullable
        public IMastery.Task getTask(int level) {
            return level >= 0 && level < tasks.length ? tasks[level] : null;
        }

        @Override
        public void checkHitBlock(Player shooter, BlockHitResult result, int level) {
        }

        @Override
        public void checkHitEntity(Player shooter, Entity target, int level) {
        }
    }
}
