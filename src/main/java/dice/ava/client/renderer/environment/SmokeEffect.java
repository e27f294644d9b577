package dice.ava.client.renderer.environment;

import dice.ava.item.projectile.property.SmokeTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/**
 * One billboard of a smoke cloud, living as long as its smoke type grows, stays and shrinks.
 */
public class SmokeEffect extends EnvironmentObjectEffect {
    private final int growTime;
    private final int life;

    public SmokeEffect(Vec3 vec, SmokeTypes type) {
        super(BlockPos.containing(vec), vec, null, true);
        this.growTime = type.growTime;
        this.live = this.life = type.growTime + type.steadyTime + type.shrinkTime;
    }

    /**
     * The cloud's size between two ticks, growing from 0 to 1 over its grow time.
     */
    public float getSize(float partialTicks) {
        return Mth.clamp((life - live + partialTicks) / growTime, 0, 1);
    }
}
