package dice.ava.network;

import api.dice.game.common.io.DataTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * A payload that carries one of several kinds of request, told apart by a type number written
 * first; the subclass writes its values after it.
 */
public abstract class TypedMessage implements CustomPacketPayload {
    protected final int type;

    protected TypedMessage(int type) {
        this.type = type;
    }

    public void write(FriendlyByteBuf buffer) {
        DataTypes.INT.write(buffer, this.type);
    }
}
