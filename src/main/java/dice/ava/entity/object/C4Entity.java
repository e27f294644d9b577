package dice.ava.entity.object;

import dice.ava.entity.AVADamageSources;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.base.AVAEntity;
import dice.ava.game.mode.AVAGameModes;
import dice.ava.game.mode.DemolishMode;
import dice.ava.game.obj.IInteractable;
import dice.ava.item.AVAItems;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVACalculator;
import dice.ava.util.AVAWorldUtil;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A planted C4 charge: it explodes FUSE ticks after it was set, unless someone not allied to its
 * setter defuses it first by holding the interaction on it. While demolish runs, the detonation
 * ends the round as target destroyed and the defusing as charge defused.
 */
public class C4Entity extends AVAEntity implements IInteractable<EntityHitResult>, ItemSupplier {
    public static final int FUSE = 800, DEFUSE_TIME = 100;
    @Nullable
    private UUID setter;

    public C4Entity(EntityType<? extends C4Entity> type, Level level) {
        super(type, level);
    }

    /**
     * Drawn as the C4 item.
     */
    @Override
    public ItemStack getItem() {
        return new ItemStack(AVAItems.C4.get());
    }

    /**
     * A charge set by the entity where it stands.
     */
    public C4Entity(Level level, LivingEntity setter) {
        this(AVAEntityTypes.C4.get(), level);
        this.setter = setter.getUUID();
        this.moveTo(setter.getX(), setter.getY(), setter.getZ(), setter.getYRot(), 0);
    }

    /**
     * The player who set it, if it is in the level.
     */
    @Nullable
    public Player getSetter() {
        return level().players().stream().filter(player -> player.getUUID().equals(setter)).findFirst().orElse(null);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level() instanceof ServerLevel world && this.tickCount >= FUSE) {
            AVAWorldUtil.createEntityExplosion(AVADamageSources.causeProjectileExplodeDamage(world, getSetter(), this, AVAItems.C4.get(), 1),
                    this, 8, AVACalculator.EXIT_FALL_OFF, 120, 10, AVASounds.GENERIC_GRENADE_EXPLODE, entity -> true);
            this.discard();
            if (AVAGameModes.DEMOLISH.isRunning())
                AVAGameModes.DEMOLISH.nextRound(world, DemolishMode.DemolishEndReasons.TARGET_DESTROYED);
        }
    }

    @Override
    public String getInteractTip() {
        return "ava.interaction.defuse";
    }

    @Override
    public int getInteractDuration() {
        return DEFUSE_TIME;
    }

    @Override
    public boolean canInteract(EntityHitResult result, LivingEntity interactor, BlockPos pos) {
        Player setter = getSetter();
        return this.isAlive() && interactor != setter && (setter == null || !interactor.isAlliedTo(setter));
    }

    /**
     * Defuses the charge.
     */
    @Override
    public void tryInteract(Level world, EntityHitResult result, @Nullable BlockPos pos, @Nullable Vec3 vec, LivingEntity interacter) {
        if (world instanceof ServerLevel server && canInteract(result, interacter, this.blockPosition())) {
            this.discard();
            this.playSound(AVASounds.C4_LEVER_UP.get(), 1, 1);
            if (AVAGameModes.DEMOLISH.isRunning())
                AVAGameModes.DEMOLISH.nextRound(server, DemolishMode.DemolishEndReasons.CHARGE_DEFUSED);
        }
    }
}
