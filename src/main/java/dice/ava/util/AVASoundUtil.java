/*
 * Plays a sound to chosen players by sending one PlaySoundToClientMessage per player, built with
 * that player, either for a given list or for every player in a server level.
 */
package dice.ava.util;

import dice.ava.network.s2c.PlaySoundToClientMessage;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class AVASoundUtil {

  public static void broadcastSound(ServerLevel world, SoundEvent sound, float volume, float pitch) {
    broadcastSound(world.players(), sound, volume, pitch);
  }

  public static void broadcastSound(List<ServerPlayer> players, SoundEvent sound, float volume, float pitch) {
    players.forEach(player -> PacketDistributor.sendToPlayer(player, new PlaySoundToClientMessage(sound, player, volume, pitch)));
  }

}
