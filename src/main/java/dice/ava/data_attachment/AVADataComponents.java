package dice.ava.data_attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The data the mod keeps on item stacks. Every value is saved with the stack and sent with it.
 */
public class AVADataComponents {

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "ava");

    /**
     * Rounds in the magazine.
     */
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_AMMO = register("ammo", Codec.INT, ByteBufCodecs.INT);
    /**
     * Reserve rounds kept on the gun itself in competitive mode.
     */
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_INNER_CAPACITY = register("inner_capacity", Codec.INT, ByteBufCodecs.INT);
    // Animation timers, counted down once a tick while the item is selected.
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_RELOAD = register("reload", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_PRE_RELOAD = register("pre_reload", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_POST_RELOAD = register("post_reload", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_DRAW = register("draw", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_FIRE = register("fire", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_SILENCER_INSTALL = register("silencer_install", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_ATTACK_LIGHT = register("attack_light", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_ATTACK_HEAVY = register("attack_heavy", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Float>> TAG_ITEM_TICKS = register("ticks", Codec.FLOAT, ByteBufCodecs.FLOAT);
    public static final Supplier<DataComponentType<Boolean>> TAG_ITEM_SILENCER_INSTALLED = register("silencer_installed", Codec.BOOL, ByteBufCodecs.BOOL);
    /**
     * Which side the next shot's shake goes: true is left.
     */
    public static final Supplier<DataComponentType<Boolean>> TAG_ITEM_SHAKE_TURN = register("shake_turn", Codec.BOOL, ByteBufCodecs.BOOL);
    /**
     * Marks a stack the game hands out itself, such as the round's C4.
     */
    public static final Supplier<DataComponentType<Boolean>> TAG_ITEM_SPECIAL = register("special", Codec.BOOL, ByteBufCodecs.BOOL);
    /**
     * The gun's mastery and its progress, as GunMasteryManager saves it.
     */
    public static final Supplier<DataComponentType<CompoundTag>> TAG_ITEM_MASTERY = register("mastery", CompoundTag.CODEC, ByteBufCodecs.COMPOUND_TAG);
    /**
     * The attachments installed on the gun, as GunAttachmentManager saves them.
     */
    public static final Supplier<DataComponentType<CompoundTag>> TAG_ITEM_ATTACHMENTS = register("attachments", CompoundTag.CODEC, ByteBufCodecs.COMPOUND_TAG);
    // The item's place within its equipment category, one per category (AVAEquipmentSlot).
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_PRIMARY = register("primary", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_SECONDARY = register("secondary", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_MELEE = register("melee", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_PROJECTILE = register("projectile", Codec.INT, ByteBufCodecs.INT);
    public static final Supplier<DataComponentType<Integer>> TAG_ITEM_SPECIAL_WEAPON = register("special_weapon", Codec.INT, ByteBufCodecs.INT);

    private static <T> Supplier<DataComponentType<T>> register(String name, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        return DATA_COMPONENT_TYPES.register(name, () -> DataComponentType.<T>builder().persistent(codec).networkSynchronized(streamCodec).build());
    }
}
