/*
 * Holds hooks that take a spawn-placement registration event for hostile entities. As shown, both
 * bodies are empty, so calling them registers nothing.
 */
package dice.ava.world.gen.entity;

import dice.ava.entity.livings.AVAHostileEntity;

import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class AVAEntitySpawner
{
    public static void addNaturalSpawns(RegisterSpawnPlacementsEvent event)
    {

    }

    private static void registerSpawnPlacement(RegisterSpawnPlacementsEvent event, EntityType<? extends AVAHostileEntity> entity)
    {

    }
}
