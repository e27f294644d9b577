package dice.ava.client.overlay;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

/**
 * The client's killfeed: the kills announced to this player, oldest first.
 */
public class Killfeeds {
    public static final Killfeeds INSTANCE = new Killfeeds();

    private final List<Feed> tips = new ArrayList<>();

    public void add(Feed feed) {
        tips.add(feed);
    }

    public List<Feed> getTips() {
        return tips;
    }

    /**
     * One kill: the killer's and the target's names and the weapon.
     */
    public record Feed(Component killer, Item weapon, Component target) {
        public Feed(LivingEntity killer, Item weapon, LivingEntity target, Player viewer) {
            this(killer.getDisplayName(), weapon, target.getDisplayName());
        }
    }
}
