// Stand-in for Minecraft 1.21.1's BlockPosArgument: a block position "x y z", with ~ for the command's own position.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

/**
 * Parses only WorldCoordinates, not the game's ^ local form, and floors the resolved position to a
 * block.
 */
public class BlockPosArgument implements ArgumentType<WorldCoordinates> {
    public static BlockPosArgument blockPos() {
        return new BlockPosArgument();
    }

    public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
        return BlockPos.containing(context.getArgument(name, WorldCoordinates.class).getPosition(context.getSource()));
    }

    @Override
    public WorldCoordinates parse(StringReader reader) throws CommandSyntaxException {
        return WorldCoordinates.parse(reader, false);
    }
}
