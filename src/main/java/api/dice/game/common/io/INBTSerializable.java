/*
 * Contract for objects that save to and load from an NBT tag; deserialize loads in place and
 * returns the same instance.
 */
package api.dice.game.common.io;

import net.minecraft.nbt.Tag;

public interface INBTSerializable<T extends Tag> {

	String NULL = "null";

	T serializeNBT();

	void deserializeNBT(T nbt);

	static <O extends INBTSerializable<T>, T extends Tag> O deserialize(O serializable, T nbt) {
		serializable.deserializeNBT(nbt);
		return serializable;
	}
}
