// Stand-in for Minecraft 1.21.1's Ingredient: items and item tags that a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    /** One {"item": id} or {"tag": id} entry, or a list of them; an empty list is refused. */
    public static final Codec<Ingredient> CODEC_NONEMPTY = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Ingredient ingredient) {
            List<T> entries = new ArrayList<>();
            for (Value value : ingredient.values)
                entries.add(ops.createMap(Map.of(value.tag() != null ? "tag" : "item", ops.createString(value.id().toString()))));
            return DataResult.success(entries.size() == 1 ? entries.get(0) : ops.createList(entries));
        }

        @Override
        public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
            List<T> entries = ops.getList(input).result().orElse(List.of(input));
            if (entries.isEmpty())
                return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
            List<Value> values = new ArrayList<>();
            for (T entry : entries) {
                DataResult<Value> value = ops.getMap(entry).flatMap(map -> parseValue(ops, map));
                if (value.isError())
                    return DataResult.error(value.error().get().messageSupplier());
                values.add(value.getOrThrow());
            }
            return DataResult.success(new Ingredient(values));
        }

        private <T> DataResult<Value> parseValue(DynamicOps<T> ops, Map<String, T> map) {
            if (map.containsKey("tag"))
                return ResourceLocation.CODEC.parse(ops, map.get("tag")).map(id -> new Value(null, TagKey.create(Registries.ITEM, id)));
            if (map.containsKey("item"))
                return BuiltInRegistries.ITEM.byNameCodec().parse(ops, map.get("item")).map(item -> new Value(item, null));
            return DataResult.error(() -> "Expected an item or a tag: " + map.keySet());
        }
    };

    /** The items the ingredient accepts. */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buffer, ingredient) -> buffer.writeCollection(Arrays.asList(ingredient.getItems()), (b, stack) -> ItemStack.OPTIONAL_STREAM_CODEC.encode((RegistryFriendlyByteBuf) b, stack)),
            buffer -> of(buffer.readList(b -> ItemStack.OPTIONAL_STREAM_CODEC.decode((RegistryFriendlyByteBuf) b)).stream().map(ItemStack::getItem).toArray(Item[]::new)));

    /** An item, or all items of a tag; exactly one of the two is set. */
    private record Value(Item item, TagKey<Item> tag) {
        ResourceLocation id() {
            return tag != null ? tag.location() : BuiltInRegistries.ITEM.getKey(item);
        }
    }

    private final List<Value> values;

    private Ingredient(List<Value> values) {
        this.values = values;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(item -> new Value(item.asItem(), null)).toList());
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(new Value(null, tag)));
    }

    /** One stack of each accepted item; a tag gives its members as they are now. */
    public ItemStack[] getItems() {
        // Rebuilt on each call, unlike the game's Ingredient, which computes its stacks once and
        // keeps them, so here a tag's members are read again every time.
        List<ItemStack> stacks = new ArrayList<>();
        for (Value value : values) {
            if (value.item() != null)
                stacks.add(new ItemStack(value.item()));
            else
                for (Holder<Item> member : BuiltInRegistries.ITEM.getTagOrEmpty(value.tag()))
                    stacks.add(new ItemStack(member.value()));
        }
        return stacks.toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        // A null stack throws here, where the game's test returns false for null.
        if (isEmpty())
            return stack.isEmpty();
        for (Value value : values)
            if (value.item() != null ? stack.is(value.item()) : stack.is(value.tag()))
                return true;
        return false;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public String toString() {
        return "Ingredient" + values.stream().map(Value::id).toList();
    }
}
