/*
 * Defines a ping marker placed at a world point, whose texture depends on one of six kinds and,
 * for attack pings, on its remaining live value. It reuses the parent's position and NBT handling,
 * adds the kind as its ordinal, and reports interpolated live as a constant 1.
 */
package dice.ava.client.renderer.environment;

import api.dice.game.common.io.DataTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class ActivePingEffect extends EnvironmentObjectEffect {
    public ActivePingEffect() {
        super();
    }

    /**
     * Pings have no block or face, so the block position is the origin, the direction is null and
     * blending is off. Live starts at 100, which puts an attack ping in its first frame band.
     */
    public ActivePingEffect(Vec3 vec, Type type) {
        super(BlockPos.ZERO, vec, null, false);
        this.type = type;
        this.live = 100;
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag compound = super.serializeNBT();
        // The kind is stored by ordinal, so reordering or inserting constants in Type changes the
        // meaning of values already written.
        DataTypes.INT.write(compound, "type", this.type.ordinal());
        return compound;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        super.deserializeNBT(nbt);
        this.type = Type.values()[DataTypes.INT.read(nbt, "type")];
    }

    private static final ResourceLocation ATTACK_1 = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_attack_1.png");
    private static final ResourceLocation ATTACK_2 = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_attack_2.png");
    private static final ResourceLocation ATTACK_3 = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_attack_3.png");
    private static final ResourceLocation ATTACK_4 = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_attack_4.png");
    private static final ResourceLocation BACKUP = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_backup.png");
    private static final ResourceLocation C4 = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_c4.png");
    private static final ResourceLocation DANGER = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_danger.png");
    private static final ResourceLocation DEFEND = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_defend.png");
    private static final ResourceLocation MOVE = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/active_ping_move.png");

    @Override
    public ResourceLocation getTexture() {
        return switch (this.getType()){
            case MOVE   -> MOVE;
            case DEFEND -> DEFEND;
            case DANGER -> DANGER;
            case C4     -> C4;
            case ATTACK -> {
                // Attack frames follow live in bands of 20. For example, live of 100 or 80 gives
                // ATTACK_3, 65 gives ATTACK_2, 45 gives ATTACK_1, and anything below 40 gives
                // ATTACK_4.
                if (this.live >= 80) yield ATTACK_3; else
                if (this.live >= 60) yield ATTACK_2; else
                if (this.live >= 40) yield ATTACK_1; else yield ATTACK_4;
            }
            // Only BACKUP reaches this branch, since every other constant has its own case.
            default -> BACKUP;
        };
    }

    /**
     * Ignores the partial tick and returns 1 rather than interpolating live.
     */
    @Override
    public float lerpLive(float partialTicks) {
        return 1;
    }

    public Type getType(){
        return this.type;
    }

    public enum Type{
        BACKUP,
        MOVE,
        DEFEND,
        DANGER,
        C4,
        ATTACK
    }

    private Type type;
}
