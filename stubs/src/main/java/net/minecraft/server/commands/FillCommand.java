// Stand-in for Minecraft 1.21.1's /fill: puts a block's default state at every position between two corners.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

public class FillCommand {
    /** The game's limit on the blocks one /fill may change. */
    private static final int MAX_BLOCKS = 32768;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("fill")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("from", BlockPosArgument.blockPos())
                        .then(Commands.argument("to", BlockPosArgument.blockPos())
                                .then(Commands.argument("block", SetBlockCommand.BLOCK)
                                        .executes(context -> fill(context.getSource(), BlockPosArgument.getBlockPos(context, "from"),
                                                BlockPosArgument.getBlockPos(context, "to"), context.getArgument("block", Block.class)))))));
    }

    /**
     * Only a block id is taken and its default state is placed; Minecraft's /fill also takes block
     * states and data and the replace, destroy, hollow, keep and outline modes.
     */
    private static int fill(CommandSourceStack source, BlockPos from, BlockPos to, Block block) throws CommandSyntaxException {
        long size = (long) (Math.abs(from.getX() - to.getX()) + 1) * (Math.abs(from.getY() - to.getY()) + 1) * (Math.abs(from.getZ() - to.getZ()) + 1);
        if (size > MAX_BLOCKS)
            throw new CommandSyntaxException(() -> "Too many blocks in the specified area (maximum " + MAX_BLOCKS + ", specified " + size + ")");
        int count = 0;
        for (BlockPos pos : BlockPos.betweenClosed(from, to))
            if (source.getLevel().setBlock(pos, block.defaultBlockState(), Block.UPDATE_ALL))
                count++;
        if (count == 0)
            throw new CommandSyntaxException(() -> "No blocks were filled");
        int filled = count;
        source.sendSuccess(() -> Component.literal("Successfully filled " + filled + " block(s)"), true);
        return filled;
    }
}
