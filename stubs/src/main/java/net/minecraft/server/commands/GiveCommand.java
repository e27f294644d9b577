// Stand-in for Minecraft 1.21.1's GiveCommand: /give <players> <item> [count], players being @s, @p, @a or a name.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.List;

public class GiveCommand {
    /** An item id such as minecraft:stick or ava:m4a1. */
    private static final ArgumentType<Item> ITEM = reader -> {
        int start = reader.getCursor();
        String id = readWord(reader);
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null || !BuiltInRegistries.ITEM.containsKey(location)) {
            reader.setCursor(start);
            throw CommandSyntaxException.create(reader, "Unknown item '" + id + "'");
        }
        return BuiltInRegistries.ITEM.get(location);
    };

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("give")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("item", ITEM)
                                .executes(context -> give(context, 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(context -> give(context, IntegerArgumentType.getInteger(context, "count")))))));
    }

    /** Puts the items into each player's inventory; what does not fit is lost. Returns the number of players. */
    private static int give(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
        Item item = context.getArgument("item", Item.class);
        List<ServerPlayer> players = List.copyOf(EntityArgument.getPlayers(context, "targets"));
        // What the inventory cannot take is lost in this stub, unlike Minecraft, which drops the
        // rest at the player; Minecraft also refuses a count above 100 stacks of the item, which
        // is not checked here.
        for (ServerPlayer player : players)
            player.getInventory().add(new ItemStack(item, count));
        Component name = new ItemStack(item).getHoverName();
        context.getSource().sendSuccess(() -> Component.literal("Gave " + count + " [" + name.getString() + "] to "
                + (players.size() == 1 ? players.get(0).getName().getString() : players.size() + " players")), true);
        return players.size();
    }

    private static String readWord(StringReader reader) {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        return reader.getString().substring(start, reader.getCursor());
    }
}
