/*
 * Pins the side to EU whatever scoreboard team it is in, in place of the parent's team-name check;
 * its goals and targeting come from the parent.
 */
package dice.ava.entity.smart;

import dice.ava.game.team.TeamSide;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A soldier of the EU.
 */
public class EUSmartEntity extends RoledSidedSmartAIEntity {

    public EUSmartEntity(EntityType<? extends EUSmartEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public TeamSide getTeamSide() {
        return TeamSide.EU;
    }
}
