/*
 * Holds a point with a facing and a pick radius, and stores all four values in a compound tag
 * under fixed keys, so deserializeNBT reads back what serializeNBT wrote.
 */
package api.dice.game.common.world;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.Vec3;

/**
 * A position with the yaw and pitch to face there, and the radius around it to pick a point in;
 * a radius of 0 or less means the caller's default.
 */
public class PositionWithRotation implements INBTSerializable<CompoundTag> {
    /**
     * Not final, because deserializeNBT replaces each field in place rather than building a new
     * object.
     */
    private Vec3 vec;
    private float yaw;
    private float pitch;
    private int radius;

    public PositionWithRotation(Vec3 vec, float yaw, float pitch, int radius) {
        this.vec = vec;
        this.yaw = yaw;
        this.pitch = pitch;
        this.radius = radius;
    }

    public Vec3 getVec() {
        return vec;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Renaming one of these keys means an older tag no longer lines up with what
        // deserializeNBT reads.
        DataTypes.VEC3.write(nbt, "vec", vec);
        DataTypes.FLOAT.write(nbt, "yaw", yaw);
        DataTypes.FLOAT.write(nbt, "pitch", pitch);
        DataTypes.INT.write(nbt, "radius", radius);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Overwrites each field from the tag, using the same keys and data types that serializeNBT
        // writes.
        vec = DataTypes.VEC3.read(nbt, "vec");
        yaw = DataTypes.FLOAT.read(nbt, "yaw");
        pitch = DataTypes.FLOAT.read(nbt, "pitch");
        radius = DataTypes.INT.read(nbt, "radius");
    }

    @Override
    public String toString() {
        return "{pos=" + vec + ", yaw=" + yaw + ", pitch=" + pitch + ", radius=" + radius + "}";
    }
}
