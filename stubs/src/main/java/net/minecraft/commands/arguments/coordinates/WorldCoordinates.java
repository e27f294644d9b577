// Stand-in for Minecraft 1.21.1's WorldCoordinates: three coordinates, each absolute or relative (~) to the command's position.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

/**
 * A record of arrays compares them by identity, so the same coordinates parsed twice are unequal;
 * Minecraft's WorldCoordinates compares the values.
 */
public record WorldCoordinates(double[] values, boolean[] relative) {
    /** Reads "x y z"; a whole absolute x or z is moved to the block's centre when centre is true. */
    public static WorldCoordinates parse(StringReader reader, boolean centre) throws CommandSyntaxException {
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ')
                    throw CommandSyntaxException.create(reader, "Incomplete (expected 3 coordinates)");
                reader.skip();
            }
            if (!reader.canRead())
                throw CommandSyntaxException.create(reader, "Incomplete (expected 3 coordinates)");
            relative[i] = reader.peek() == '~';
            if (relative[i])
                reader.skip();
            if (reader.canRead() && reader.peek() != ' ') {
                int start = reader.getCursor();
                values[i] = reader.readDouble();
                String number = reader.getString().substring(start, reader.getCursor());
                if (centre && !relative[i] && i != 1 && !number.contains("."))
                    values[i] += 0.5;
            } else if (!relative[i]) {
                throw CommandSyntaxException.create(reader, "Expected double");
            }
        }
        return new WorldCoordinates(values, relative);
    }

    public Vec3 getPosition(CommandSourceStack source) {
        Vec3 origin = source.getPosition();
        return new Vec3(value(0, origin.x), value(1, origin.y), value(2, origin.z));
    }

    private double value(int axis, double origin) {
        return relative[axis] ? origin + values[axis] : values[axis];
    }
}
