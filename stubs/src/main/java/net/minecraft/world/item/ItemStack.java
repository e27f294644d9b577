// Stand-in for Minecraft 1.21.1's ItemStack: an item, a count and the data components set on it.
package net.minecraft.world.item;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Objects;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.slf4j.Logger;

public final class ItemStack {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    /** The components set on a stack, by component id, each saved with its own codec. */
    private static final Codec<Map<DataComponentType<?>, Object>> PATCH_CODEC = new Codec<>() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<DataComponentType<?>, Object> patch) {
            Map<String, T> entries = new LinkedHashMap<>();
            for (Map.Entry<DataComponentType<?>, Object> entry : patch.entrySet()) {
                Codec<Object> codec = (Codec<Object>) entry.getKey().codec();
                // Removed components (null values) and types without a codec are left out, so a
                // saved removal is lost; the game writes a removal as the component id with a
                // leading '!'.
                if (codec == null || entry.getValue() == null)
                    continue;
                DataResult<T> value = codec.encodeStart(ops, entry.getValue());
                if (value.isError())
                    return value;
                entries.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(entry.getKey()).toString(), value.getOrThrow());
            }
            return DataResult.success(ops.createMap(entries));
        }

        @Override
        public <T> DataResult<Map<DataComponentType<?>, Object>> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(entries -> {
                Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();
                for (Map.Entry<String, T> entry : entries.entrySet()) {
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.tryParse(entry.getKey()));
                    if (type == null || type.codec() == null)
                        return DataResult.error(() -> "Unknown component " + entry.getKey());
                    DataResult<?> value = type.codec().parse(ops, entry.getValue());
                    if (value.isError())
                        return DataResult.error(() -> "Bad component " + entry.getKey() + ": " + value.error().get().message());
                    patch.put(type, value.getOrThrow());
                }
                return DataResult.success(patch);
            });
        }
    };

    /** An item other than air, by its id. */
    public static final Codec<Holder<Item>> ITEM_NON_AIR_CODEC = BuiltInRegistries.ITEM.byNameCodec().comapFlatMap(
            item -> item == Items.AIR ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(item.builtInRegistryHolder()),
            Holder::value);

    /** A stack of at least one item: its id, count and set components. */
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
            Codec.intRange(1, 99).optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(stack -> stack.patch)
    ).apply(instance, (item, count, patch) -> new ItemStack(item, count, new LinkedHashMap<>(patch))));

    /** Sends the item id, count and the components that have a network codec; the empty stack is a count of 0. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buffer, stack) -> {
                buffer.writeVarInt(stack.getCount());
                if (stack.isEmpty())
                    return;
                // The item goes as its id text, and each component as its id, a presence flag and
                // its value; the game sends items and component types by numeric registry id and
                // lists removals apart.
                buffer.writeResourceLocation(BuiltInRegistries.ITEM.getKey(stack.getItem()));
                List<Map.Entry<DataComponentType<?>, Object>> synced = stack.patch.entrySet().stream().filter(entry -> entry.getKey().streamCodec() != null).toList();
                buffer.writeVarInt(synced.size());
                for (Map.Entry<DataComponentType<?>, Object> entry : synced)
                    writeComponent(buffer, entry.getKey(), entry.getValue());
            },
            buffer -> {
                int count = buffer.readVarInt();
                if (count <= 0)
                    return EMPTY;
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(buffer.readResourceLocation()), count);
                for (int i = buffer.readVarInt(); i > 0; i--) {
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(buffer.readResourceLocation());
                    stack.patch.put(type, buffer.readBoolean() ? type.streamCodec().decode(buffer) : null);
                }
                return stack;
            });

    /** As OPTIONAL_STREAM_CODEC, for a stack that is never empty. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    @SuppressWarnings("unchecked")
    private static void writeComponent(RegistryFriendlyByteBuf buffer, DataComponentType<?> type, @Nullable Object value) {
        buffer.writeResourceLocation(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type));
        buffer.writeBoolean(value != null);
        if (value != null)
            ((StreamCodec<? super RegistryFriendlyByteBuf, Object>) type.streamCodec()).encode(buffer, value);
    }

    private final Item item;
    private int count;
    /** The stack's own values, over the item's defaults; a null value removes a default. */
    private final Map<DataComponentType<?>, Object> patch;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new LinkedHashMap<>());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == Items.AIR || count <= 0;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count, new LinkedHashMap<>(patch));
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        if (!copy.isEmpty())
            copy.setCount(count);
        return copy;
    }

    /** Adds the enchantment at the level, or sets its level. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).with(enchantment, level));
    }

    /** NeoForge's: every enchantment on the stack; the lookup lets mods add enchantments that are not stored, which the stand-in has none of. */
    public ItemEnchantments getAllEnchantments(HolderLookup.RegistryLookup<Enchantment> lookup) {
        return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.isInTag(tag, getItem());
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize(this);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) (patch.containsKey(type) ? patch.get(type) : getItem().components.get(type));
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        T old = (T) get(type);
        patch.put(type, value);
        return old;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        patch.put(type, null);
        return old;
    }

    @Nullable
    public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) {
        return get(type.get());
    }

    public <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) {
        return getOrDefault(type.get(), defaultValue);
    }

    public boolean has(Supplier<? extends DataComponentType<?>> type) {
        return has(type.get());
    }

    @Nullable
    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, @Nullable T value) {
        return set(type.get(), value);
    }

    @Nullable
    public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) {
        return remove(type.get());
    }

    public boolean isDamageableItem() {
        // Ignores the UNBREAKABLE component, which in the game also makes a stack not damageable.
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage())));
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public boolean hasCraftingRemainingItem() {
        return getItem().hasCraftingRemainingItem(this);
    }

    public ItemStack getCraftingRemainingItem() {
        return getItem().getCraftingRemainingItem(this);
    }

    /**
     * Always gives the item's name; the game first gives the stack's CUSTOM_NAME, then its
     * ITEM_NAME component.
     */
    public Component getHoverName() {
        return getItem().getName(this);
    }

    /** The stack as a tag; the empty stack cannot be saved. */
    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty())
            throw new IllegalStateException("Cannot encode empty ItemStack");
        // The registries are ignored and plain NbtOps is used; the game encodes through a
        // registry-aware context made from them.
        return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow();
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        // As in save, the registries are ignored here.
        return CODEC.parse(NbtOps.INSTANCE, tag).resultOrPartial(LOGGER::error);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Two empty stacks whose patches differ compare unequal here; the game counts any two
        // empty stacks alike.
        return a.getItem() == b.getItem() && Objects.equals(a.patch, b.patch);
    }

    /** Both empty, or the same item, count and components. */
    public static boolean matches(ItemStack a, ItemStack b) {
        return a.isEmpty() ? b.isEmpty() : a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
