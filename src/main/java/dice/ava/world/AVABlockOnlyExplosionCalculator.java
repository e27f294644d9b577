/*
 * Makes explosions that affect only blocks: entities take no damage and no knockback. Whether a
 * given block breaks depends on the server's explosion destruction setting.
 */
package dice.ava.world;

import dice.ava.config.AVAServerConfig;
import dice.ava.datagen.data.tags.AVABlockTagsProvider;
import dice.ava.entity.object.C4Entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.state.BlockState;

public class AVABlockOnlyExplosionCalculator extends ExplosionDamageCalculator
{
    private final Entity exploder;

    public AVABlockOnlyExplosionCalculator(Entity exploder)
    {
        super();
        this.exploder = exploder;
    }

    @Override
    public boolean shouldBlockExplode(Explosion explosion, BlockGetter reader, BlockPos pos, BlockState state, float power)
    {
        int destructionType = AVAServerConfig.EXPLOSION_DESTRUCTION_TYPE.get();

        boolean explosiveSensitive = state.is(AVABlockTagsProvider.TAG_EXPLOSIVE_DESTROYABLE);

        // The config value picks the rule. 0 spares every block, and 1 breaks only blocks tagged
        // explosive-destroyable. 2 breaks everything. 3 breaks tagged blocks only when the
        // exploder is a C4Entity. Any other number behaves like 2.
        return switch (destructionType)
        {
            case 0 -> false;
            case 1 -> explosiveSensitive;
            case 2 -> true;
            case 3 -> (exploder instanceof C4Entity) && explosiveSensitive;
            default -> true;
        };
    }

    @Override
    public float getKnockbackMultiplier(Entity entity)
    {
        return 0;
    }

    @Override
    public boolean shouldDamageEntity(Explosion explosion, Entity entity)
    {
        return false;
    }

    @Override
    public float getEntityDamageAmount(Explosion explosion, Entity entity)
    {
        return 0;
    }
}
