package api.dice.game.common.item;

import api.dice.game.common.sound.SoundTrack;
import api.prongon.data.Lazy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The client-side state machine of one kind of item held by the local player: one status at a
 * time (a draw, a shot, a reload...), which runs for its duration in ticks and then completes.
 * Ticked from the item's inventoryTick; its {@link Input} takes the player's mouse and keys.
 */
public abstract class ItemStatusManager<I extends Item> {
    /**
     * Every manager, in the order made; each adds itself when constructed.
     */
    public static final List<ItemStatusManager<?>> MANAGERS = new ArrayList<>();

    /**
     * The input handler, made on first use: a manager's input may name the manager's own INSTANCE,
     * which is still null while the manager is constructed. Raw, so that it takes the held item
     * from a caller that knows the manager only as {@code ItemStatusManager<?>}.
     */
    @SuppressWarnings("rawtypes")
    public final Supplier<Input> input = Lazy.<Input>of(this::createInputManager);

    public final RandomSource random = RandomSource.create();
    /**
     * The running status, null when idle.
     */
    @Nullable
    public IStatus status;
    /**
     * Ticks the status has run.
     */
    public int progress;
    /**
     * Ticks the status runs before it completes.
     */
    public int duration;
    /**
     * The stack this manager follows (see {@link #getID}), null when none, and its inventory slot.
     */
    @Nullable
    protected ItemStack id;
    private int idSlot;
    /**
     * Sway of the first-person view while running, walking and standing still, kept here for the
     * item's first-person animation; cleared with the followed stack.
     */
    public float run, walk, steady;

    protected ItemStatusManager() {
        MANAGERS.add(this);
    }

    protected abstract Input<?, ?> createInputManager();

    public boolean isRightItem(ItemStack stack) {
        return isRightItem(stack.getItem());
    }

    public abstract boolean isRightItem(Item item);

    /**
     * Runs on both sides for every stack of the item in an inventory. On the client, the local
     * player's selected stack runs the status tick and the input's tick, from nothing when the
     * manager did not follow that stack; a followed stack that is no longer selected is let go, so
     * selecting it again starts it anew.
     */
    public void tickItem(I item, Entity entity, ItemStack stack, Level world, int slot, boolean selected) {
        if (!world.isClientSide() || !(entity instanceof Player player) || Minecraft.getInstance() == null || Minecraft.getInstance().player != player)
            return;
        if (selected && stack == player.getMainHandItem()) {
            // When the server changes the followed stack, the copy it sends takes the stack's place
            // in its slot: that is still the same gun.
            if (id != null && slot == idSlot && stack.getItem() == id.getItem())
                id = stack;
            if (!matchesID(stack, id))
                clear(player);
            tick(player, item, stack);
            idSlot = slot;
            input.get().tick(player);
        } else if (matchesID(stack, id))
            clear(player);
    }

    /**
     * One tick of the status: at the end of its duration, onComplete runs and then the Runnable it
     * returns, which may start the next status.
     */
    protected void tick(Player player, I item, ItemStack stack) {
        if (status == null || ++progress < duration)
            return;
        Runnable next = onComplete(player, item, stack);
        status = null;
        progress = duration = 0;
        if (next != null)
            next.run();
    }

    /**
     * Called when the status has run its duration, while it is still set; returns what follows
     * (null for nothing).
     */
    @Nullable
    protected Runnable onComplete(Player player, I item, ItemStack stack) {
        return null;
    }

    public void start(Player player, I item, ItemStack stack, IStatus status, int duration) {
        this.status = status;
        this.duration = duration;
        this.progress = 0;
    }

    /**
     * Drops the status and the followed stack.
     */
    protected void clear(Player player) {
        status = null;
        progress = duration = 0;
        id = null;
        run = walk = steady = 0;
    }

    public boolean isActive(IStatus... statuses) {
        return status != null && Arrays.asList(statuses).contains(status);
    }

    /**
     * How far the status has run, 0 to 1; 0 when idle.
     */
    public float getProgressFactor() {
        return duration <= 0 ? 0 : Math.min(1F, (float) progress / duration);
    }

    /**
     * The stack itself: the client keeps the same stack object until the stack is replaced.
     */
    protected ItemStack getID(ItemStack stack) {
        return stack;
    }

    protected boolean matchesID(ItemStack stack, @Nullable ItemStack id) {
        return id != null && stack == id;
    }

    /**
     * Plays the track's entry for the tick on the client player, its volume and pitch multiplied
     * by the given ones.
     */
    protected void playSound(Player player, @Nullable SoundTrack track, int progress, float volume, float pitch) {
        SoundTrack.Track entry = track == null ? null : track.get(progress);
        if (entry != null && player.level().isClientSide())
            player.playSound(entry.sound().get(), entry.volume() * volume, entry.pitch() * pitch);
    }

    protected void playSound(Player player, @Nullable SoundTrack track, int progress) {
        playSound(player, track, progress, 1F, 1F);
    }

    /**
     * Plays the track's first entry.
     */
    protected void playSound(Player player, @Nullable SoundTrack track) {
        playSound(player, track, 0);
    }

    /**
     * A status of a manager, such as drawing or reloading.
     */
    public interface IStatus {
    }

    /**
     * The player's input to the manager while its item is in the main hand; every method does
     * nothing by default. The click methods return whether the click was used, which cancels it.
     */
    public abstract static class Input<I extends Item, M extends ItemStatusManager<I>> {
        protected final M manager;

        public Input(M manager) {
            this.manager = manager;
        }

        public void clientTick(Player player, I item, ItemStack stack) {
        }

        public void whileLeftDown(Player player, I item, ItemStack stack) {
        }

        public void whileLeftUp(Player player, I item, ItemStack stack) {
        }

        public void whileRightDown(Player player, I item, ItemStack stack) {
        }

        public void whileRightUp(Player player, I item, ItemStack stack) {
        }

        public boolean onLeftClick(Player player, I item, ItemStack stack) {
            return false;
        }

        public boolean onRightClick(Player player, I item, ItemStack stack) {
            return false;
        }

        /**
         * Once a tick while the item is selected.
         */
        public void tick(Player player) {
        }
    }
}
