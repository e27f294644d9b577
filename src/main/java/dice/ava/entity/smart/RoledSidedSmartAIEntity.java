package dice.ava.entity.smart;

import dice.ava.game.team.TeamSide;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.PlayerTeam;

/**
 * A soldier whose side is its role: NRF while it is in the team "nrf", EU otherwise. It takes as
 * its target first an enemy of its side it can see, else a hostile monster it can see.
 */
public class RoledSidedSmartAIEntity extends SidedSmartAIEntity {

    public RoledSidedSmartAIEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // The predicates are read when the goals run: the fields are not set yet while the
        // constructor registers the goals.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false,
                e -> this.entityAttackOpponentTargetPredicate.test(this, e)));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false,
                e -> this.entityAttackTargetPredicate.test(this, e)));
    }

    @Override
    public TeamSide getTeamSide() {
        PlayerTeam team = this.getTeam();
        return team != null && team.getName().equalsIgnoreCase(TeamSide.NRF.name()) ? TeamSide.NRF : TeamSide.EU;
    }

    @Override
    public Class<?> getThis() {
        return this.getClass();
    }
}
