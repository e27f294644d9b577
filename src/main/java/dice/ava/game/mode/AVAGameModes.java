package dice.ava.game.mode;

import java.util.List;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * The game modes, at most one running at a time. The game's tick and events come here (from
 * CommonEventBus): every mode ticks, so its scheduled tasks run after it ended, and the running
 * mode takes the server side's events.
 */
public class AVAGameModes {
    public static final AnnihilationMode ANNIHILATION = new AnnihilationMode();
    public static final DemolishMode DEMOLISH = new DemolishMode();
    /**
     * Escort has no rules yet: it never runs.
     */
    public static final AVAGameMode ESCORT = new AVAGameMode("escort") {
        @Override
        public boolean isValid(ServerLevel world) {
            return false;
        }
    };
    public static final List<AVAGameMode> MODES = List.of(ANNIHILATION, DEMOLISH, ESCORT);

    public static Optional<AVAGameMode> getRunningAVAGamemode() {
        return MODES.stream().filter(AVAGameMode::isRunning).findFirst();
    }

    public static void tick(ServerLevel world) {
        MODES.forEach(mode -> mode.tick(world));
    }

    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!event.getLevel().isClientSide())
            getRunningAVAGamemode().ifPresent(mode -> mode.onEntitySpawn(event));
    }

    public static void onEntityDeath(LivingDeathEvent event) {
        if (!event.getEntity().level().isClientSide())
            getRunningAVAGamemode().ifPresent(mode -> mode.onEntityDeath(event));
    }

    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!event.getEntity().level().isClientSide())
            getRunningAVAGamemode().ifPresent(mode -> mode.onPlayerSpawn(event));
    }
}
