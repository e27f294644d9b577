/*
 * Runs the held gun's action state machine on the client. Input callbacks in GunInput call the
 * try* methods, which check the active status and start a timed status (draw, fire, aim, reload or
 * silencer) through start. Each tick plays the sound for the active status, advances it in the
 * superclass and counts down fireInterval and idle. When a status ends, onComplete applies its
 * effect and may chain the next reload stage. Zoom level, pendingReload, fireInterval and idle
 * live on the shared INSTANCE and are reset by clear when the held stack's id changes. Per-stack
 * timers are separate data components that tickItem counts down or zeroes.
 */
package dice.ava.status;

import api.dice.game.common.item.ItemStatusManager;
import api.prongon.data.Loop;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.input.AVAClientInput;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.game.team.TeamSide;
import dice.ava.gun.fire_pattern.ClientFirePatternHandler;
import dice.ava.gun.property.IScopeType;
import dice.ava.item.armour.AVAArmourItem;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.network.c2s.PlaySoundMessage;
import dice.ava.network.c2s.PlayerActionMessage;
import dice.ava.sound.AVASoundTracks;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAGunUtil;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GunStatusManager extends AVAItemStatusManager<AVAGunItem> {
    /**
     * Shared instance; GunInput passes it to its superclass and tryFire writes fireInterval
     * through it.
     */
    public static final GunStatusManager INSTANCE = new GunStatusManager();
    /**
     * onRightClick steps this with next() and acts on 0 (exit aim), 1 (aim) and 2 (second zoom,
     * kept only for double-zoom scopes).
     */
    public Loop zoomLevel = new Loop(2);
    /**
     * Set when ammo runs low or empty, or when a reload was asked for while aiming; tick retries
     * tryReload each tick while it is set, and a started reload or clear resets it.
     */
    public boolean pendingReload = false;
    /**
     * Ticks left before the next shot; fractional because it comes from 20 divided by the fire
     * rate, and a shot is allowed once it reaches zero or below.
     */
    public float fireInterval = 0;
    /**
     * Set to 2 on each shot and counted down in tick; an automatic gun whose fireInterval is still
     * running holds it at 2.
     */
    public int idle = 0;

    public GunStatusManager() {
    }

    /**
     * Returns false only when the player is aiming, holds a gun and its scope has a texture, so
     * hands are hidden behind a scope overlay but shown with iron sights.
     */
    public boolean shouldRenderHands(Player player, ItemStack itemStack) {
        return !AVAPlayerData.player(player).isADS() || !(itemStack.getItem() instanceof AVAGunItem gun) || gun.getScopeType(itemStack, true).getTexture() == null;
    }

    public boolean isRightItem(Item item) {
        return item instanceof AVAGunItem;
    }

    @Override
    public void tickItem(AVAGunItem item, Entity entity, ItemStack stack, Level world, int itemSlot, boolean isSelected) {
        super.tickItem(item, entity, stack, world, itemSlot, isSelected);
        if (!isSelected) {
            stack.set(AVADataComponents.TAG_ITEM_RELOAD, 0);
            stack.set(AVADataComponents.TAG_ITEM_DRAW, 0);
            stack.set(AVADataComponents.TAG_ITEM_TICKS, 0f);
            stack.set(AVADataComponents.TAG_ITEM_FIRE, 0);
            stack.set(AVADataComponents.TAG_ITEM_SILENCER_INSTALL, 0);
        } else {
            countDown(stack, AVADataComponents.TAG_ITEM_RELOAD);
            countDown(stack, AVADataComponents.TAG_ITEM_FIRE);
            countDown(stack, AVADataComponents.TAG_ITEM_DRAW);
            countDown(stack, AVADataComponents.TAG_ITEM_SILENCER_INSTALL);
            countDown(stack, AVADataComponents.TAG_ITEM_PRE_RELOAD);
            countDown(stack, AVADataComponents.TAG_ITEM_POST_RELOAD);

            if (stack.has(DataComponents.DAMAGE))
                stack.remove(DataComponents.DAMAGE);
        }
    }

    @Override
    protected Runnable onComplete(Player player, AVAGunItem gun, ItemStack stack) {
        if (status == GunStatus.ADS_IN)
            AVAPlayerData.player(player).setIsADS(player.level(), true);
        else if (status == GunStatus.INSTALL_SILENCER || status == GunStatus.UNINSTALL_SILENCER) {
            // The silencer message is sent for both directions; the installed flag is set here
            // only for installs, since tick clears it partway through an uninstall.
            PlayerActionMessage.silencer();
            if (status == GunStatus.INSTALL_SILENCER)
                stack.set(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, true);
        } else if (status == GunStatus.RELOAD) {
            gun.reload(player, stack);
            PlayerActionMessage.reload();
            if (gun.hasExtraReloadSteps(stack)) {
                if (AVAGunUtil.canPlayerReload(player, gun, stack))
                    return () -> start(player, gun, stack, GunStatus.RELOAD, gun.getReloadTime(stack));
                else
                    return () -> start(player, gun, stack, GunStatus.RELOAD_POST, gun.getPostReloadTime(stack));
            }
        } else if (status == GunStatus.RELOAD_PRE)
            return () -> start(player, gun, stack, GunStatus.RELOAD, gun.getReloadTime(stack));
        return null;
    }

    @Override
    protected void tick(Player player, AVAGunItem gun, ItemStack stack) {

        if (isActive(GunStatus.DRAW))
            playSound(player, gun.getDrawSound(stack), progress);
        else if (isActive(GunStatus.FIRE))
            playSound(player, gun.getShootSound(stack), progress, 1f, 0.8f + random.nextFloat() * 0.4f);
        else if (isActive(GunStatus.RELOAD_PRE))
            playSound(player, gun.getPreReloadSound(stack), progress);
        else if (isActive(GunStatus.RELOAD))
            playSound(player, gun.getReloadSound(stack), progress);
        else if (isActive(GunStatus.RELOAD_POST))
            playSound(player, gun.getPostReloadSound(stack), progress);

        super.tick(player, gun, stack);

        // Aim transitions zero the inherited run, walk and steady values.
        if (isActive(GunStatus.ADS_IN, GunStatus.ADS_OUT))
            run = walk = steady = 0;

        // A stack that no longer matches the tracked id means the held gun changed: state is
        // cleared, the new id is adopted and a draw starts.
        if (this.matchesID(stack, this.id)) {
            if (this.fireInterval > 0)
                this.fireInterval -= 1;
            if (this.idle > 0)
                this.idle--;
            if (this.fireInterval > 0)
                if (gun.isAuto(stack))
                    this.idle = 2;
            if (this.pendingReload) this.tryReload(player, gun, stack);
            // The uninstall started by tryInstallSilencer lasts 20 ticks; the installed flag is
            // cleared when progress reaches 14, not on completion.
            if (this.status == GunStatus.UNINSTALL_SILENCER) {
                int startTime = 14;
                if (this.progress == startTime)
                    stack.set(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false);
            }
        } else {
            this.clear(player);
            if (this.isRightItem(stack)) {
                this.id = getID(stack);
                this.tryDraw(player, gun, stack);
            }
        }
    }

    /**
     * Firing is refused during any listed status and during a reload unless the gun allows reload
     * interaction. A shot sends the fire message, starts FIRE for the gun's animation length, may
     * drop zoom, and queues a reload when the stack's ammo, read after gun.fire, is 1 or less.
     */
    public boolean tryFire(Player player, AVAGunItem gun, ItemStack stack) {
        if (this.matchesID(stack, this.id)) {
            if (this.isActive(GunStatus.ADS_IN, GunStatus.ADS_OUT, GunStatus.DRAW, GunStatus.UNINSTALL_SILENCER, GunStatus.INSTALL_SILENCER, GunStatus.RELOAD_PRE, GunStatus.RELOAD_POST, GunStatus.MELEE))
                return false;
            if (this.isReloading())
                if (!gun.isReloadInteractable(stack)) return false;
            if (AVAGunUtil.canPlayerFire(player, gun, stack) && this.fireInterval <= 0) {
                PlayerActionMessage.fire();
                gun.fire(player.level(), player, null, stack, AVAPlayerData.player(player).getFirePatternCalculator(), ClientFirePatternHandler.INSTANCE);
                // With a fire rate of 8 the interval is 20/8 = 2.5 and drops 2.5, 1.5, 0.5, -0.5
                // before the next shot. In stable mode it is then reset to 2.5; otherwise the -0.5
                // carries over and it becomes 2.0.
                if (AVAServerConfig.STABLE_FIRERATE.get())
                    INSTANCE.fireInterval = 20f / gun.getFireRate(stack, true);
                else
                    INSTANCE.fireInterval +=  20f / gun.getFireRate(stack, true);
                this.idle = 2;
                this.start(player, gun, stack, GunStatus.FIRE, gun.getFireAnimation(stack));
                if (gun.exitAimOnFire(stack))
                    this.zoomLevel.set(0);
                if (stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) <= 1)
                    this.pendingReload = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Drawing drops aim and starts DRAW. An empty magazine sets pendingReload, and tick retries
     * the reload until DRAW ends, since tryReload refuses during DRAW.
     */
    public boolean tryDraw(Player player, AVAGunItem gun, ItemStack stack) {
        if (this.matchesID(stack, this.id)) {
            AVAPlayerData.player(player).setIsADS(player.level(), false);
            this.start(player, gun, stack, GunStatus.DRAW, gun.getDrawSpeed(stack, true));
            if (stack.getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) <= 0)
                this.pendingReload = true;
            return true;
        }
        return false;
    }

    /**
     * Iron sights set ADS at once with no animation; other scopes start ADS_IN, and onComplete
     * sets ADS when it ends. A double-zoom scope at level 2 is already aimed, so only the aim
     * sound plays.
     */
    public boolean tryADS(Player player, AVAGunItem gun, ItemStack stack) {
        if (this.matchesID(stack, this.id)) {
            IScopeType scope = gun.getScopeType(stack, true);
            if (scope.noAim(stack)) return false;
            if (scope.isIronSight())
                AVAPlayerData.player(player).setIsADS(player.level(), true);
            else if (!(scope.isDoubleZoom() && this.zoomLevel.current() == 2))
                this.start(player, gun, stack, GunStatus.ADS_IN, gun.getAimTime(stack, true));
            playSound(player, AVASoundTracks.AIM, 0);
            return true;
        }
        return false;
    }

    /**
     * Only scopes that are not iron sights play ADS_OUT; in every case zoom resets to 0 and ADS is
     * cleared straight away.
     */
    public boolean tryExitADS(Player player, AVAGunItem gun, ItemStack stack) {
        if (this.matchesID(stack, this.id)) {
            if (!this.isADS(player)) return false;
            IScopeType scope = gun.getScopeType(stack, true);
            if (scope.noAim(stack)) return false;
            if (!scope.isIronSight())
                this.start(player, gun, stack, GunStatus.ADS_OUT, gun.getAimTime(stack, true));
            this.zoomLevel.set(0);
            AVAPlayerData.player(player).setIsADS(player.level(), false);
            playSound(player, AVASoundTracks.AIM);
            return true;
        }
        return false;
    }

    /**
     * Returns false on every path; success shows only as a started status. While aiming, it exits
     * ADS and sets pendingReload so tick retries once ADS_OUT is over.
     */
    public boolean tryReload(Player player, AVAGunItem gun, ItemStack stack) {
        if (this.matchesID(stack, this.id)) {
            if (this.isActive(GunStatus.ADS_IN, GunStatus.ADS_OUT, GunStatus.RELOAD, GunStatus.DRAW, GunStatus.FIRE, GunStatus.UNINSTALL_SILENCER, GunStatus.INSTALL_SILENCER, GunStatus.RELOAD, GunStatus.RELOAD_PRE, GunStatus.RELOAD_POST, GunStatus.MELEE))
                return false;
            if (AVAGunUtil.canPlayerReload(player, gun, stack)) {
                if (this.isADS(player)) {
                    this.tryExitADS(player, gun, stack);
                    this.pendingReload = true;
                    return false;
                }
                if (gun.hasExtraReloadSteps(stack)) {
                    this.start(player, gun, stack, GunStatus.RELOAD_PRE, gun.getPreReloadTime(stack));
                    // A fully armoured player has a 25% chance of a team-specific reload voice
                    // line, sent to the server.
                    if (AVAArmourItem.isFullEquipped(player))
                        if (player.getRandom().nextFloat() <= 0.25f)
                            PlaySoundMessage.playToServer(true, TeamSide.EU.isSameSide(player) ? AVASounds.RELOAD_EU.get() : AVASounds.RELOAD_NRF.get());
                } else
                    this.start(player, gun, stack, GunStatus.RELOAD, gun.getReloadTime(stack));
                this.pendingReload = false;
            }

        }
        return false;
    }

    /**
     * Toggles the silencer over 20 ticks, refusing while aiming or during any other action; the
     * stored flag picks the direction and the sound.
     */
    public boolean tryInstallSilencer(Player player, AVAGunItem gun, ItemStack stack) {
        if (this.matchesID(stack, this.id)) {
            if (gun.hasOptionalSilencer(stack, true) && !this.isADS(player)
                    && !this.isActive(GunStatus.ADS_IN, GunStatus.ADS_OUT, GunStatus.DRAW, GunStatus.FIRE, GunStatus.UNINSTALL_SILENCER, GunStatus.INSTALL_SILENCER, GunStatus.RELOAD, GunStatus.RELOAD_PRE, GunStatus.RELOAD_POST, GunStatus.MELEE)) {
                boolean installed = stack.getOrDefault(AVADataComponents.TAG_ITEM_SILENCER_INSTALLED, false);
                start(player, gun, stack, installed ? GunStatus.UNINSTALL_SILENCER : GunStatus.INSTALL_SILENCER, 20);
                PlaySoundMessage.playToServer(true, installed ? AVASounds.SILENCER_UNINSTALLS.get() : AVASounds.SILENCER_INSTALLS.get());
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void start(Player player, AVAGunItem item, ItemStack stack, IStatus status, int duration) {
        super.start(player, item, stack, status, duration);
        if (status == GunStatus.RELOAD_PRE)
            PlayerActionMessage.statusPreReload();
        else if (status == GunStatus.RELOAD)
            PlayerActionMessage.statusReload();
        else if (status == GunStatus.RELOAD_POST)
            PlayerActionMessage.statusPostReload();
        else if (status == GunStatus.DRAW)
            PlayerActionMessage.statusDraw();
    }

    public boolean isReloading() {
        return this.isActive(GunStatus.RELOAD, GunStatus.RELOAD_PRE, GunStatus.RELOAD_POST);
    }

    @Override
    protected void clear(Player player) {
        super.clear(player);
        this.zoomLevel.set(0);
        this.fireInterval = 0;
        this.idle = 0;
        this.pendingReload = false;
    }

    protected Input<?, ?> createInputManager() {
        return new GunInput();
    }

    /**
     * IDLE, RUN and WALK are never started or checked in this class.
     */
    public enum GunStatus implements IStatus {
        ADS_IN, ADS_OUT, DRAW, FIRE, INSTALL_SILENCER, UNINSTALL_SILENCER, RELOAD, RELOAD_PRE, RELOAD_POST, MELEE,
        IDLE, RUN, WALK
    }

    /**
     * Routes client input for the held gun to the enclosing manager's try* methods.
     */
    public class GunInput extends Input<AVAGunItem, GunStatusManager> {
        public GunInput() {
            super(INSTANCE);
        }

        @Override
        public void clientTick(Player player, AVAGunItem item, ItemStack stack) {
            // Each loop drains all queued presses, calling the action once per press.
            while (AVAClientInput.RELOAD.consumeClick())
                GunStatusManager.this.tryReload(player, item, stack);
            while (AVAClientInput.INSTALL_SILENCER.consumeClick())
                GunStatusManager.this.tryInstallSilencer(player, item, stack);
        }

        /**
         * Automatic guns fire while the button is held; onLeftClick fires only guns that are not
         * automatic.
         */
        public void whileLeftDown(Player player, AVAGunItem item, ItemStack stack) {
            if (item.isAuto(stack)) GunStatusManager.this.tryFire(player, item, stack);
        }

        public boolean onLeftClick(Player player, AVAGunItem item, ItemStack stack) {
            return !item.isAuto(stack) && GunStatusManager.this.tryFire(player, item, stack);
        }

        /**
         * Cycles zoom on each right click unless an action or a non-interactable reload is
         * running. If next() gives 2 for a scope without double zoom, the level is forced to 0, so
         * the second click exits aim instead of zooming further.
         */
        public boolean onRightClick(Player player, AVAGunItem item, ItemStack stack) {
            if (GunStatusManager.this.isActive(GunStatus.ADS_IN, GunStatus.ADS_OUT, GunStatus.DRAW, GunStatus.FIRE, GunStatus.UNINSTALL_SILENCER, GunStatus.INSTALL_SILENCER, GunStatus.RELOAD_PRE, GunStatus.RELOAD_POST, GunStatus.MELEE))
                return false;
            if (GunStatusManager.this.isReloading())
                if (!item.isReloadInteractable(stack)) {
                    return false;
                }
            IScopeType scope = item.getScopeType(stack, true);
            if (scope.noAim(stack)) return false;
            int level = GunStatusManager.this.zoomLevel.next();
            if (level == 2 && !item.getScopeType(stack, true).isDoubleZoom()) {
                GunStatusManager.this.zoomLevel.set(0);
                level = 0;
            }
            if (level == 1 || level == 2)
                return GunStatusManager.this.tryADS(player, item, stack);
            else if (level == 0)
                return GunStatusManager.this.tryExitADS(player, item, stack);
            return false;
        }

        /**
         * Any action status stops sprinting.
         */
        public void tick(Player player) {
            if (GunStatusManager.this.isActive(GunStatus.ADS_IN, GunStatus.ADS_OUT, GunStatus.DRAW, GunStatus.FIRE, GunStatus.UNINSTALL_SILENCER, GunStatus.INSTALL_SILENCER, GunStatus.RELOAD, GunStatus.RELOAD_PRE, GunStatus.RELOAD_POST, GunStatus.MELEE)) {
                if (player.isSprinting())
                    AVAClientGameHandler.stopSprinting(player);
            }
        }
    }
}
