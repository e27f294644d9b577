// Stand-in for Minecraft 1.21.1's CollisionContext: who a shape is asked for.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

import javax.annotation.Nullable;

public interface CollisionContext {
    CollisionContext EMPTY = () -> null;

    /** The entity the shape is for, or null. */
    @Nullable
    Entity getEntity();

    static CollisionContext empty() {
        return EMPTY;
    }

    static CollisionContext of(Entity entity) {
        return () -> entity;
    }
}
