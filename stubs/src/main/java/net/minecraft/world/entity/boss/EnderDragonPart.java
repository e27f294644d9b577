// Stand-in for Minecraft 1.21.1's EnderDragonPart: only the class, which the mod tests hits against.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EnderDragonPart extends Entity {
    public EnderDragonPart(EntityType<?> type, Level level) {
        super(type, level);
    }
}
