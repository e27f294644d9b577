package dice.ava.client.overlay;

import api.dice.game.client.render.ColourProvider;

import net.minecraft.world.entity.Entity;

/**
 * A mark drawn over an entity's head for its life, keeping about the same size on the screen
 * however far the entity is; it goes with the entity.
 */
public class EntityEffect extends BaseEffect {
    private final Entity entity;

    public EntityEffect(Entity entity, int live) {
        super(true);
        this.entity = entity;
        this.live = live;
        this.colour = ColourProvider.WHITE;
    }

    public Entity getEntity() {
        return entity;
    }

    @Override
    public boolean shouldBeDead() {
        return super.shouldBeDead() || entity.isRemoved();
    }

    /**
     * How far above the entity's head the mark sits.
     */
    public double yOffset(Entity entity) {
        return 0.5;
    }

    /**
     * Half the mark's width at the distance, growing with it.
     */
    public float width(float distance) {
        return 0.1F + distance / 50F;
    }

    public float height(float distance) {
        return width(distance);
    }
}
