// Stand-in for Minecraft 1.21.1's SoundManager: plays nothing, but keeps each sound the client played, in order, for the host to read.
package net.minecraft.client.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
    /** One sound the client played. */
    public record Played(ResourceLocation sound, float volume, float pitch) {
    }

    private final List<Played> played = new ArrayList<>();

    public void play(SoundEvent sound, float volume, float pitch) {
        played.add(new Played(sound.getLocation(), volume, pitch));
    }

    /** The sounds played so far, oldest first; the host may clear it. */
    public List<Played> played() {
        return played;
    }
}
