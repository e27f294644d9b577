// Stand-in for Minecraft 1.21.1's SummonCommand: /summon <entity> [x y z], at the source's position when none is given; a mob is readied as a spawned one (finalizeSpawn).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.phys.Vec3;

public class SummonCommand {
    /** An entity type id such as minecraft:zombie. */
    private static final ArgumentType<EntityType<?>> ENTITY = reader -> {
        int start = reader.getCursor();
        while (reader.canRead() && reader.peek() != ' ')
            reader.skip();
        String id = reader.getString().substring(start, reader.getCursor());
        ResourceLocation location = ResourceLocation.tryParse(id);
        if (location == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(location)) {
            reader.setCursor(start);
            throw CommandSyntaxException.create(reader, "Unknown entity '" + id + "'");
        }
        return BuiltInRegistries.ENTITY_TYPE.get(location);
    };

    /**
     * No entity data argument follows the position here, as it can in Minecraft.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("summon")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("entity", ENTITY)
                        .executes(context -> summon(context.getSource(), context.getArgument("entity", EntityType.class), context.getSource().getPosition()))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(context -> summon(context.getSource(), context.getArgument("entity", EntityType.class), Vec3Argument.getVec3(context, "pos"))))));
    }

    private static int summon(CommandSourceStack source, EntityType<?> type, Vec3 pos) throws CommandSyntaxException {
        // Minecraft refuses a position outside the world's spawnable bounds and an entity whose
        // UUID is already in use; neither is checked here.
        Entity entity = type.create(source.getLevel());
        if (entity == null)
            throw new CommandSyntaxException(() -> "Unable to summon entity");
        entity.moveTo(pos.x, pos.y, pos.z, 0, 0);
        if (entity instanceof Mob mob)
            mob.finalizeSpawn(source.getLevel(), source.getLevel().getCurrentDifficultyAt(mob.blockPosition()), MobSpawnType.COMMAND, null);
        source.getLevel().addFreshEntity(entity);
        source.sendSuccess(() -> Component.literal("Summoned new " + entity.getName().getString()), true);
        return 1;
    }
}
