// Stand-in for Minecraft 1.21.1's GameEvent: a happening that vibration listeners may hear within its radius.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public record GameEvent(int notificationRadius) {
    public static final Holder<GameEvent> PROJECTILE_LAND = Holder.direct(new GameEvent(16));
}
