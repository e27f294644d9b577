// Stand-in for Minecraft 1.21.1's ClientLevel: the client's view of the integrated server's level, sharing its blocks, scoreboard and recipes.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

public class ClientLevel extends Level {
    private static final AABB EVERYWHERE = new AABB(-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);

    private final ServerLevel server;

    /** The view of the server's level; only the client's own player is kept in it. */
    public ClientLevel(ServerLevel server) {
        this.server = server;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    /** The server level's time of day. */
    @Override
    public long getDayTime() {
        return server.getDayTime();
    }

    /** The server level's game time. */
    @Override
    public long getGameTime() {
        return server.getGameTime();
    }

    /** The entities the client draws: its own player and the server level's others. */
    public Iterable<Entity> entitiesForRendering() {
        return getEntities(null, EVERYWHERE, entity -> true);
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    /** The client sees the server level's blocks. */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        return server.getBlockState(pos);
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return server.getBlockEntity(pos);
    }

    /** The client's own player and the server level's other entities (the server player is the client's player). */
    @Override
    public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> found = super.getEntities(except, area, filter);
        for (Entity entity : server.getEntities(except, area, filter))
            if ((except == null || except.getId() != entity.getId()) && found.stream().noneMatch(own -> own.getId() == entity.getId()))
                found.add(entity);
        return found;
    }

    /** The entity known by that id: the client's own player, else the server level's entity; null if none. */
    @Nullable
    public Entity getEntity(int id) {
        List<Entity> found = getEntities(null, EVERYWHERE, entity -> entity.getId() == id);
        if (found.isEmpty())
            found = server.getEntities(null, EVERYWHERE, entity -> entity.getId() == id);
        return found.isEmpty() ? null : found.get(0);
    }
}
