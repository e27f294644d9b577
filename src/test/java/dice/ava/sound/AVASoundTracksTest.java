/*
 * Checks the sound tracks: every name in the gun and melee groups is a registered sound event in
 * the ava namespace, and sample tracks give the expected sound and volume at their ticks, with
 * null at ticks that have no entry. The game is started first so the registries are filled.
 */
package dice.ava.sound;

import api.dice.game.common.sound.SoundTrack;

import java.nio.file.Path;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class AVASoundTracksTest {

    @TempDir
    Path dir;

    @Test
    void everyTrackPlaysARegisteredSoundAtItsTick() {
        StandInLauncher.start(dir);
        for (String name : AVASoundTracks.GROUP_GUNS.getB())
            assertNotNull(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.fromNamespaceAndPath("ava", name)), name);
        for (String name : AVASoundTracks.GROUP_MELEES.getB())
            assertNotNull(BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.fromNamespaceAndPath("ava", name)), name);

        // Tick 25 of the AK12 reload plays the magazine-in sound at volume 1; tick 26 has no
        // entry, so get returns null.
        SoundTrack.Track magIn = AVASoundTracks.AK12_RELOAD.get(25);
        assertEquals("ava:ak12_mag_in", ((SoundEvent) magIn.sound().get()).getLocation().toString());
        assertEquals(1F, magIn.volume());
        assertNull(AVASoundTracks.AK12_RELOAD.get(26));
        assertEquals(4F, AVASoundTracks.AK12_FIRE.get(0).volume());
        // The AWM shot is at volume 4 at tick 0 and its later sound at tick 7 is at volume 1.
        assertEquals(4F, AVASoundTracks.AWM_FIRE.get(0).volume());
        assertEquals(1F, AVASoundTracks.AWM_FIRE.get(7).volume());
        assertEquals(AVASounds.GRENADE_PULL.get(), AVASoundTracks.PIN_OFF.get(9).sound().get());
    }
}
