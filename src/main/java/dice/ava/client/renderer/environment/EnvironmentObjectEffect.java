/*
 * Holds the placement data shared by effects drawn in the world: a block position, and an exact
 * point and a roll that each keep their previous value for interpolation. It also holds an
 * optional face, a per-instance random number and an optional texture. Moves go through updatePos
 * and updateRoll, so getVec and getRoll can blend between ticks, while serializeNBT and
 * deserializeNBT carry only the current values through the parent's NBT form.
 */
package dice.ava.client.renderer.environment;

import api.dice.game.client.render.ColourProvider;
import api.dice.game.common.ModCommonUtil;
import api.dice.game.common.io.DataTypes;

import dice.ava.client.overlay.BaseEffect;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class EnvironmentObjectEffect extends BaseEffect {
    private static final RandomSource RANDOM = RandomSource.create();

    private BlockPos pos;
    /**
     * Stays null until the first updatePos call, so getVec returns vec unblended until then.
     */
    private Vec3 prevVec = null;
    private Vec3 vec;
    protected float rollO = 0;
    protected float roll;
    @Nullable
    private Direction direction;

    /**
     * Drawn once at construction from the shared generator, and replaced by the saved value on
     * deserialization.
     */
    public float random = RANDOM.nextFloat();

    private ResourceLocation texture = null;

    public EnvironmentObjectEffect() {
        super();
    }

    public EnvironmentObjectEffect(BlockHitResult result) {
        this(result, false);
    }

    public EnvironmentObjectEffect(BlockHitResult result, boolean blend) {
        this(result.getBlockPos(), result.getLocation(), result.getDirection(), blend);
    }

    public EnvironmentObjectEffect(BlockPos pos, Vec3 vec, @Nullable Direction direction, boolean blend) {
        super(blend);
        this.pos = pos;
        this.vec = vec;
        this.direction = direction;
    }

    /**
     * Moves the current point into prevVec before storing the new one, so calling this once per
     * tick keeps the pair one tick apart for getVec.
     */
    protected void updatePos(Vec3 newVec){
        this.prevVec = this.vec;
        this.vec = newVec;
    }

    protected void updateRoll(float newRoll){
        this.rollO = this.roll;
        this.roll = newRoll;
    }

    public EnvironmentObjectEffect setTexture(ResourceLocation texture){
        this.texture = texture;
        return this;
    }

    public ResourceLocation getTexture(){
        return this.texture;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = super.serializeNBT();
        DataTypes.BLOCKPOS.write(compound, "pos", this.pos);
        // Only the current point and roll are written, not prevVec or rollO. A freshly
        // deserialized instance therefore draws at vec until the next updatePos, and its roll
        // blends from an initial rollO of 0.
        DataTypes.VEC3.write(compound, "vec", this.getVec(1));
        if (this.direction != null){
            DataTypes.DIRECTION.write(compound, "direction", this.direction);
        }
        DataTypes.FLOAT.write(compound, "random", this.random);
        DataTypes.FLOAT.write(compound, "roll", this.roll);
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        super.deserializeNBT(nbt);
        this.pos = DataTypes.BLOCKPOS.read(nbt, "pos");
        this.vec = DataTypes.VEC3.read(nbt, "vec");
        // Direction is optional on both sides. A missing key leaves the field unchanged, which is
        // null for an instance built by the no-argument constructor.
        if (nbt.contains("direction")){
            this.direction = DataTypes.DIRECTION.read(nbt, "direction");
        }
        this.random = DataTypes.FLOAT.read(nbt, "random");
        this.roll = DataTypes.FLOAT.read(nbt, "roll");
    }

    @Override
    public ColourProvider getColour(Level world) {
        // The block's map colour at pos is computed on the first call and then cached, so later
        // block changes at that position do not change it.
        if (this.colour == null){
            this.colour = ColourProvider.fromInt(world.getBlockState(this.getPos()).getMapColor(world, this.getPos()).col);
        }
        return this.colour;
    }

    public BlockPos getPos() {
        return this.pos;
    }

    public Vec3 getVec(float partialTicks) {
        // With a partial tick of exactly 1, or with no previous point, the current point is
        // returned as is. Otherwise the two points are blended.
        if (this.prevVec == null || partialTicks == 1){
            return this.vec;
        }
        return ModCommonUtil.lerpVec3(this.prevVec, this.vec, partialTicks);
    }

    public float getRoll(float partialTicks) {
        // Blends linearly between ticks. For example, rollO 10, roll 30 and partialTicks 0.5 give
        // 20.
        return Mth.lerp(partialTicks, this.rollO, this.roll);
    }

    @Nullable
    public Direction getDirection() {
        return this.direction;
    }

    @Override
    public String toString() {
        return "EnvironmentObjectEffect{" +
                "live=" + this.live +
                ", pos=" + this.pos +
                ", vec=" + this.vec +
                ", direction=" + this.direction +
                ", colour=" + this.colour +
                '}';
    }
}
