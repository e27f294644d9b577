package dice.ava.client.overlay;

import api.dice.game.client.render.ColourProvider;

import dice.ava.client.renderer.AVAOverlays;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The client's killfeed: the kills announced to this player, oldest first, each shown for
 * {@link #LIFE} ticks.
 */
public class Killfeeds {
    public static final Killfeeds INSTANCE = new Killfeeds();
    /**
     * Ticks a kill stays in the feed: five seconds.
     */
    public static final int LIFE = 100;

    private final List<Feed> tips = new ArrayList<>();

    public void add(Feed feed) {
        tips.add(feed);
    }

    public List<Feed> getTips() {
        return tips;
    }

    /**
     * Each client tick every kill in the feed ages a tick, and those older than their life leave.
     */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        INSTANCE.tips.removeIf(feed -> ++feed.age > LIFE);
    }

    /**
     * A name in a row of the feed, in the colour the viewer sees its side in.
     */
    public static class KillTipObject {
        public final Component name;
        public final ColourProvider colour;

        public KillTipObject(LivingEntity entity, Player viewer) {
            this.name = entity.getDisplayName();
            this.colour = AVAOverlays.getColourForEntity(entity, viewer);
        }
    }

    /**
     * One kill: the killer's and the target's names and the weapon.
     */
    public static class Feed {
        private final KillTipObject killer;
        private final ItemStack weapon;
        private final KillTipObject target;
        private int age;

        public Feed(LivingEntity killer, Item weapon, LivingEntity target, Player viewer) {
            this.killer = new KillTipObject(killer, viewer);
            this.weapon = new ItemStack(weapon);
            this.target = new KillTipObject(target, viewer);
        }

        public Optional<KillTipObject> getKiller() {
            return Optional.of(killer);
        }

        public ItemStack getWeapon() {
            return weapon;
        }

        public KillTipObject getTarget() {
            return target;
        }
    }
}
