// Stand-in for Minecraft 1.21.1's TeleportCommand: /tp <x y z> [yaw pitch], which moves the entity running it.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class TeleportCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the entity running the command is moved; Minecraft's /tp also takes targets, an
        // entity as destination and a facing.
        dispatcher.register(Commands.literal("tp")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("location", Vec3Argument.vec3())
                        .executes(context -> {
                            Entity entity = self(context.getSource());
                            return teleport(context.getSource(), entity, Vec3Argument.getVec3(context, "location"), entity.getYRot(), entity.getXRot());
                        })
                        .then(Commands.argument("yaw", DoubleArgumentType.doubleArg(-360, 360))
                                .then(Commands.argument("pitch", DoubleArgumentType.doubleArg(-90, 90))
                                        .executes(context -> teleport(context.getSource(), self(context.getSource()), Vec3Argument.getVec3(context, "location"),
                                                (float) DoubleArgumentType.getDouble(context, "yaw"), (float) DoubleArgumentType.getDouble(context, "pitch")))))));
    }

    private static Entity self(CommandSourceStack source) throws CommandSyntaxException {
        if (source.getEntity() == null)
            throw new CommandSyntaxException(() -> "An entity is required to run this command here");
        return source.getEntity();
    }

    private static int teleport(CommandSourceStack source, Entity entity, Vec3 pos, float yaw, float pitch) {
        entity.moveTo(pos.x, pos.y, pos.z, yaw, pitch);
        // Vertical motion is cleared even for an entity flying with elytra, which Minecraft leaves
        // as it is.
        entity.setDeltaMovement(entity.getDeltaMovement().multiply(1, 0, 1));
        source.sendSuccess(() -> Component.literal("Teleported " + entity.getName().getString() + " to " + pos.x + ", " + pos.y + ", " + pos.z), true);
        return 1;
    }
}
