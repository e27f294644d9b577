// Stand-in for Minecraft 1.21.1's DataComponents: the game's components this mod uses.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.intRange(1, 99));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.intRange(1, Integer.MAX_VALUE));
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.intRange(0, Integer.MAX_VALUE));
    /** What the next anvil repair of the stack adds to its cost. */
    public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost", Codec.intRange(0, Integer.MAX_VALUE));

    /** The stack's enchantments; the stand-in does not save them. */
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace("enchantments"),
            DataComponentType.<ItemEnchantments>builder().build());

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), DataComponentType.<T>builder().persistent(codec).build());
    }
}
