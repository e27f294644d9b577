// Stand-in for Minecraft 1.21.1's ObjectiveCriteria: only the members this mod calls.
package net.minecraft.world.scores.criteria;

public class ObjectiveCriteria {
    /** Scores that only commands and the mod change. */
    public static final ObjectiveCriteria DUMMY = new ObjectiveCriteria("dummy");

    private final String name;

    private ObjectiveCriteria(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum RenderType {
        INTEGER
    }
}
