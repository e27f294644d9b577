// Stand-in for NeoForge 21.1's IFriendlyByteBufExtension: only the members this mod calls.
package net.neoforged.neoforge.common.extensions;

import net.minecraft.network.FriendlyByteBuf;

public interface IFriendlyByteBufExtension {
    default FriendlyByteBuf writeByte(byte value) {
        return ((FriendlyByteBuf) this).writeByte((int) value);
    }
}
