/*
 * Registers the world, player and entity attachment types in the "ava" namespace. Each is built by
 * serializable, so its data is saved as a CompoundTag. The player factory casts its holder to
 * Player, so PLAYER must only be attached to players.
 */
package dice.ava.data_attachment;

import api.dice.game.common.io.INBTSerializable;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The data the mod attaches to levels and entities. Each is saved with what it belongs to.
 */
public class AVADataAttachments {

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "ava");

    public static final Supplier<AttachmentType<AVAWorldData>> WORLD = ATTACHMENT_TYPES.register("world", () -> serializable(holder -> new AVAWorldData()));
    public static final Supplier<AttachmentType<AVAPlayerData>> PLAYER = ATTACHMENT_TYPES.register("player", () -> serializable(holder -> new AVAPlayerData((Player) holder)));
    public static final Supplier<AttachmentType<AVAEntityData>> ENTITY = ATTACHMENT_TYPES.register("entity", () -> serializable(holder -> new AVAEntityData()));

    /**
     * The factory makes the data for its holder, when first asked for or when read.
     */
    private static <T extends INBTSerializable<CompoundTag>> AttachmentType<T> serializable(Function<IAttachmentHolder, T> factory) {
        // The factory gives the default data on first access. Reading also starts from a fresh
        // factory instance for the same holder, so loaded data keeps its link to that holder, such
        // as the player.
        return AttachmentType.builder(factory).serialize(new IAttachmentSerializer<CompoundTag, T>() {
            @Override
            public T read(IAttachmentHolder holder, CompoundTag tag, HolderLookup.Provider provider) {
                return INBTSerializable.deserialize(factory.apply(holder), tag);
            }

            @Override
            public CompoundTag write(T attachment, HolderLookup.Provider provider) {
                // Only what serializeNBT writes survives a save; fields it leaves out start from
                // the factory's defaults on load.
                return attachment.serializeNBT();
            }
        }).build();
    }
}
