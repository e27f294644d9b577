package dice.ava.game.team;

import api.dice.game.client.render.ColourProvider;

import dice.ava.datagen.data.tags.AVAItemTagsProvider;
import dice.ava.util.AVAConstants;

import javax.annotation.Nullable;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.scores.PlayerTeam;

/**
 * The two sides of a match, and the hostiles that fight both (AGGRESSIVE) and those that fight
 * no one (NEUTRAL). A side-bound entity tells its own side; anyone else is on the side whose name
 * their team bears, so members of team "eu" are EU.
 */
public enum TeamSide {
    EU,
    NRF,
    AGGRESSIVE,
    NEUTRAL;

    @Nullable
    public static TeamSide getSideFor(@Nullable Entity entity) {
        if (entity == null)
            return null;
        if (entity instanceof ITeamSided sided)
            return sided.getTeamSide();
        PlayerTeam team = entity.getTeam();
        if (team != null)
            for (TeamSide side : values())
                if (side.name().equalsIgnoreCase(team.getName()))
                    return side;
        return null;
    }

    /**
     * The colour the side is shown in: EU blue, NRF red, the aggressive orange, the neutral grey.
     */
    public ColourProvider getColour() {
        return switch (this) {
            case EU -> ColourProvider.BLUE;
            case NRF -> ColourProvider.RED;
            case AGGRESSIVE -> ColourProvider.ORANGE;
            case NEUTRAL -> AVAConstants.AVA_NEUTRAL_COLOUR;
        };
    }

    /**
     * Whether the entity is on this side.
     */
    public boolean isSameSide(Entity entity) {
        return getSideFor(entity) == this;
    }

    /**
     * Whether the entity is an enemy of this side: EU and NRF are each other's, and AGGRESSIVE is
     * everyone's on a side other than its own and NEUTRAL.
     */
    public boolean isOppositeSide(Entity entity) {
        TeamSide other = getSideFor(entity);
        if (other == null || other == this || other == NEUTRAL || this == NEUTRAL)
            return false;
        return this == AGGRESSIVE || other == AGGRESSIVE || (this == EU) == (other == NRF);
    }

    /**
     * The weapons the soldiers of this side arm themselves from, null for the other sides.
     */
    @Nullable
    public TagKey<Item> getWeaponTag() {
        return switch (this) {
            case EU -> AVAItemTagsProvider.TAG_EU_SOLDIER_WEAPON;
            case NRF -> AVAItemTagsProvider.TAG_NRF_SOLDIER_WEAPON;
            default -> null;
        };
    }

    /**
     * Whether both entities are on one side; an entity on no side is on no one's.
     */
    public static boolean isSameSide(Entity a, Entity b) {
        TeamSide side = getSideFor(a);
        return side != null && side.isSameSide(b);
    }
}
