// Stand-in for Minecraft 1.21.1's /setblock: puts a block's default state at a position.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class SetBlockCommand {
    /** A block id such as minecraft:stone or ava:repairable_flower_pot. */
    static final ArgumentType<Block> BLOCK = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null || !BuiltInRegistries.BLOCK.containsKey(location)) {
            reader.setCursor(start);
            throw CommandSyntaxException.create(reader, "Unknown block type '" + id + "'");
        }
        return BuiltInRegistries.BLOCK.get(location);
    };

    /**
     * Only a block id is taken and its default state is placed; Minecraft's /setblock also takes
     * block states and data and the destroy, keep and replace modes.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("setblock")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .then(Commands.argument("block", BLOCK)
                                .executes(context -> {
                                    BlockPos pos = BlockPosArgument.getBlockPos(context, "pos");
                                    Block block = context.getArgument("block", Block.class);
                                    if (!context.getSource().getLevel().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL))
                                        throw new CommandSyntaxException(() -> "Could not set the block");
                                    context.getSource().sendSuccess(() -> Component.literal("Changed the block at " + pos.getX() + ", " + pos.getY() + ", " + pos.getZ()), true);
                                    return 1;
                                }))));
    }
}
