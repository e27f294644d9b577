/*
 * Pins the side to NRF whatever scoreboard team it is in, in place of the parent's team-name
 * check; its goals and targets come from the parent.
 */
package dice.ava.entity.smart;

import dice.ava.game.team.TeamSide;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A soldier of the NRF.
 */
public class NRFSmartEntity extends RoledSidedSmartAIEntity {

    public NRFSmartEntity(EntityType<? extends NRFSmartEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public TeamSide getTeamSide() {
        return TeamSide.NRF;
    }
}
