// Stand-in for Minecraft 1.21.1's DirectionProperty: a block-state property holding one of some directions.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

import java.util.Collection;
import java.util.List;

public class DirectionProperty extends Property<Direction> {
    private final List<Direction> values;

    protected DirectionProperty(String name, List<Direction> values) {
        super(name, Direction.class);
        this.values = values;
    }

    public static DirectionProperty create(String name, Direction... values) {
        // An empty or repeated list is accepted here, while Minecraft's enum property throws
        // IllegalArgumentException for both.
        return new DirectionProperty(name, List.of(values));
    }

    @Override
    public Collection<Direction> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(Direction value) {
        return value.getSerializedName();
    }
}
