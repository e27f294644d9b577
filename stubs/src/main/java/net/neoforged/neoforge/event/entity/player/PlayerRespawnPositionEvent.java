// Stand-in for NeoForge 21.1's PlayerRespawnPositionEvent: posted before a player respawns, with where to; handlers may change it.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.portal.DimensionTransition;

public class PlayerRespawnPositionEvent extends PlayerEvent {
    private DimensionTransition transition;
    private final boolean fromEndFight;

    public PlayerRespawnPositionEvent(ServerPlayer player, DimensionTransition transition, boolean fromEndFight) {
        super(player);
        this.transition = transition;
        this.fromEndFight = fromEndFight;
    }

    @Override
    public ServerPlayer getEntity() {
        return (ServerPlayer) super.getEntity();
    }

    public DimensionTransition getDimensionTransition() {
        return transition;
    }

    public void setDimensionTransition(DimensionTransition transition) {
        this.transition = transition;
    }

    public boolean isFromEndFight() {
        return fromEndFight;
    }
}
