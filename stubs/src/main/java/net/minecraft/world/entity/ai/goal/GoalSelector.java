// Stand-in for Minecraft 1.21.1's GoalSelector: runs a mob's goals by priority, a lower number first.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }

    /**
     * Stops the running goals that cannot go on; starts each goal that can be used and that no
     * running goal of the same or a lower number sharing a flag holds back, stopping the running
     * goals of higher numbers that share one; then ticks the running goals.
     */
    public void tick() {
        for (Entry entry : entries)
            if (entry.running && !entry.goal.canContinueToUse())
                entry.stop();
        for (Entry entry : entries) {
            if (entry.running || entries.stream().anyMatch(o -> o.running && o.priority <= entry.priority && o.shares(entry)) || !entry.goal.canUse())
                continue;
            for (Entry other : entries)
                if (other.running && other.shares(entry))
                    other.stop();
            entry.running = true;
            entry.goal.start();
        }
        for (Entry entry : entries)
            if (entry.running)
                entry.goal.tick();
    }

    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        boolean shares(Entry other) {
            return !Collections.disjoint(goal.getFlags(), other.goal.getFlags());
        }

        void stop() {
            running = false;
            goal.stop();
        }
    }
}
