package dice.ava.client.renderer.environment;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * One point of a projectile's flight trail, where the projectile was at a tick; the trail shortens
 * from its oldest point as the points' life runs out.
 */
public class GrenadeTrailEffect extends EnvironmentObjectEffect {
    /**
     * A point's life: a second.
     */
    public static final int LIFE = 20;

    public GrenadeTrailEffect(Vec3 vec) {
        super(BlockPos.containing(vec), vec, null, false);
        this.live = LIFE;
    }
}
