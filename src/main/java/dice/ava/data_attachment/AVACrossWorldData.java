package dice.ava.data_attachment;

import dice.ava.game.scoreboard.AVAScoreboardManager;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;

/**
 * Data shared by every world of the running game.
 */
public class AVACrossWorldData {

    private static final AVACrossWorldData INSTANCE = new AVACrossWorldData();

    /**
     * Which items the current play mode allows; every item by default.
     */
    public Predicate<Item> playMode = item -> true;

    /**
     * The players' competitive stats.
     */
    public final AVAScoreboardManager scoreboardManager = new AVAScoreboardManager();

    public static AVACrossWorldData getInstance() {
        return INSTANCE;
    }
}
