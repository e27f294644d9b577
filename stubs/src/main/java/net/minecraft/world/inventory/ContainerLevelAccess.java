// Stand-in for Minecraft 1.21.1's ContainerLevelAccess: the level and block position a menu belongs to, if any.
package net.minecraft.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;

public interface ContainerLevelAccess {
    /** A menu not bound to a block, such as the client's copy. */
    ContainerLevelAccess NULL = new ContainerLevelAccess() {
        @Override
        public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T defaultValue) {
            return defaultValue;
        }
    };

    static ContainerLevelAccess create(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T evaluate(BiFunction<Level, BlockPos, T> function, T defaultValue) {
                return function.apply(level, pos);
            }
        };
    }

    /** The function of the level and position, or the default without them. */
    <T> T evaluate(BiFunction<Level, BlockPos, T> function, T defaultValue);

    /** Runs the consumer with the level and position, if there are any. */
    default void execute(BiConsumer<Level, BlockPos> consumer) {
        evaluate((level, pos) -> {
            consumer.accept(level, pos);
            return null;
        }, null);
    }
}
