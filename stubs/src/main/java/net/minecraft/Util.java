// Stand-in for Minecraft 1.21.1's Util: only the members this mod calls.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;

public class Util {
    /** The all-zero UUID, standing for none. */
    public static final UUID NIL_UUID = new UUID(0, 0);

    /** The object after the consumer has set it up. */
    public static <T> T make(T object, Consumer<? super T> consumer) {
        consumer.accept(object);
        return object;
    }
}
