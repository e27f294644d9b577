/*
 * Holds whether an RPG box still has a weapon and how many ticks it stays open. open refills it,
 * sets the block's OPEN property (and that of an RPG box directly above), starts a 100-tick timer
 * and plays a sound. tick counts down and, on the server, closes the box when the timer runs out;
 * pickUp empties it. Changes go through notifyClient, which marks the entity dirty and resends it,
 * so clients get both fields through getUpdateTag and the data packet.
 */
package dice.ava.block.entity;

import api.dice.game.common.io.DataTypes;

import dice.ava.block.AVATEContainers;
import dice.ava.block.game.RPGBoxBlock;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.AVAItems;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAGunUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class RPGBoxTE extends BlockEntity implements ITickableTileEntity {

    /**
     * open sets this to 100, keeping the box open for about five seconds at 20 ticks per second.
     */
    public int openingTime = 0;
    /**
     * Starts true, is cleared by pickUp, and is set again only by open.
     */
    public boolean hasWeapon = true;

    public RPGBoxTE(BlockPos pos, BlockState state) {
        super(AVATEContainers.RPG_BOX_TE.get(), pos, state);
    }

    @Override
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        DataTypes.INT.write(compound, "openingTime", this.openingTime);
        DataTypes.BOOLEAN.write(compound, "hasWeapon", this.hasWeapon);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // A fresh tag holding just the two fields, under the same keys handleUpdateTag reads.
        CompoundTag compound = new CompoundTag();
        DataTypes.INT.write(compound, "openingTime", this.openingTime);
        DataTypes.BOOLEAN.write(compound, "hasWeapon", this.hasWeapon);
        return compound;
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // ClientboundBlockEntityDataPacket.create(this) fills the packet from getUpdateTag, so
        // both client paths share handleUpdateTag.
        handleUpdateTag(pkt.getTag(), registries);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        this.openingTime = DataTypes.INT.read(tag, "openingTime");
        this.hasWeapon = DataTypes.BOOLEAN.read(tag, "hasWeapon");
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    protected void notifyClient() {
        this.setChanged();
        // The level is not yet set while the block entity is being loaded
        if (getLevel() != null) {
            // Passing the same old and new state just makes clients resend the block; UPDATE_ALL
            // notifies neighbours and clients.
            getLevel().sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    public void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        this.openingTime = DataTypes.INT.read(compound, "openingTime");
        this.hasWeapon = DataTypes.BOOLEAN.read(compound, "hasWeapon");
        // Loading resends the entity to clients, but notifyClient skips the block update while the
        // level is still unset.
        notifyClient();
    }

    /**
     * Builds the stack the box hands out: an RPG7 that is force-reloaded, with its inner-capacity
     * component set to 2.
     */
    public static ItemStack createRPGStack() {
        ItemStack stack = AVAGunUtil.forceReload(AVAItems.RPG7.get());
        stack.set(AVADataComponents.TAG_ITEM_INNER_CAPACITY, 2);
        return stack;
    }

    public void pickUp() {
        // Only the weapon flag changes; the box stays open and its timer keeps running.
        this.hasWeapon = false;
        notifyClient();
    }

    public void open() {
        // hasWeapon is set before setState runs; if the box is already open, setState returns at
        // once, so the timer is not restarted and no sound plays.
        this.hasWeapon = true;
        setState(true);
    }

    public void close() {
        setState(false);
    }

    public boolean isOpened() {
        return getBlockState().getValue(RPGBoxBlock.OPEN);
    }

    private void setState(boolean open) {
        // Returns when the state already matches or on the client; level must be non-null by this
        // point.
        if (isOpened() == open || level.isClientSide()) return;
        level.setBlock(worldPosition, level.getBlockState(worldPosition).setValue(RPGBoxBlock.OPEN, open), Block.UPDATE_ALL);
        // Only the block directly above is synced, so a lower box updates an RPG box on top of it,
        // while an upper box leaves the one below untouched.
        if (level.getBlockState(worldPosition.above()).getBlock() instanceof RPGBoxBlock) {
            level.setBlock(worldPosition.above(), level.getBlockState(worldPosition.above()).setValue(RPGBoxBlock.OPEN, open), Block.UPDATE_ALL);
        }
        if (open) {
            // Only opening restarts the timer; closing leaves whatever remains, normally 0.
            this.openingTime = 100;
            level.playSound(null, worldPosition, AVASounds.RPG_BOX_OPEN.get(), SoundSource.BLOCKS, 1, 1);
        } else {
            level.playSound(null, worldPosition, AVASounds.RPG_BOX_CLOSE.get(), SoundSource.BLOCKS, 1, 1);
        }
        notifyClient();
    }

    @Override
    public void tick() {
        if (level == null) return;
        // The countdown runs on both sides, but only the server closes the box. Example: after
        // open sets 100, the server reaches 0 after 100 ticks; OPEN is still true, so close runs
        // and setState switches it off.
        if (this.openingTime > 0) this.openingTime--;
        // The isOpened check stops close from running every tick once the timer sits at 0.
        if (this.openingTime <= 0 && !level.isClientSide() && isOpened()) {
            close();
        }
    }
}
