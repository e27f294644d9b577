/*
 * Plays sounds on the server level and reads what the client heard, to check that turning off the
 * passive radio voice silences a hit voice while a headshot sound still plays. takeSounds returns
 * the sounds heard since the last call and starts a fresh list.
 */
package dice.ava.sound;

import dice.ava.config.AVAClientConfig;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class AVAClientSoundManagerTest {

    @TempDir
    Path dir;

    @Test
    void passiveRadioVoicesAreSilentWhenTurnedOff() {
        StandInLauncher game = StandInLauncher.start(dir);
        ServerLevel level = game.server.overworld();
        SoundEvent voice = AVASounds.ON_HIT_EU.get();
        SoundEvent headshot = AVASounds.HEADSHOT.get();

        // The null player means no one is left out, so the sound reaches the client.
        level.playSound(null, game.player, voice, SoundSource.PLAYERS, 1, 1);
        assertEquals(List.of(voice.getLocation().toString()), game.takeSounds());

        AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE.set(false);
        level.playSound(null, game.player, voice, SoundSource.PLAYERS, 1, 1);
        level.playSound(null, game.player, headshot, SoundSource.PLAYERS, 1, 1);
        assertEquals(List.of(headshot.getLocation().toString()), game.takeSounds());
    }
}
