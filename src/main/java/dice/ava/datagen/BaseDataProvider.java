/*
 * Abstract base for data generators that keeps the pack output given to its constructor and a
 * shared logger for subclasses to use.
 */
package dice.ava.datagen;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class BaseDataProvider implements DataProvider {
    protected static final Logger LOGGER = LogManager.getLogger();
    protected final PackOutput packOutput;

    public BaseDataProvider(PackOutput output) {
        this.packOutput = output;
    }
}
