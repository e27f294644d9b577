package api.dice.game.common.sound;

import api.prongon.data.Pair;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;

/**
 * The sounds of an action that runs tick by tick (a draw, a shot, a reload), by the tick they play
 * at: the caller asks for the entry of each tick it passes and plays the one it gets.
 * <p>
 * Built in a chain. A fragment name resolves to the sound event {@code <ns>:<weapon>_<fragment>},
 * or {@code <ns>:<fragment>} for a track without a weapon name; the event is looked up in the
 * sound registry only when the entry's sound is asked for, so a track can be built before the
 * sounds are registered.
 */
public class SoundTrack {
    private final String namespace;
    @Nullable
    private final String name;
    private final Map<Integer, Track> tracks = new HashMap<>();
    /**
     * The paths the fragment entries resolve to; entries given as suppliers are registered by
     * their owner and are not listed.
     */
    private final Set<String> names = new LinkedHashSet<>();
    private float volume = 1F;

    private SoundTrack(String namespace, @Nullable String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /**
     * A track whose fragments resolve to {@code <namespace>:<fragment>}.
     */
    public static SoundTrack of(String namespace) {
        return new SoundTrack(namespace, null);
    }

    /**
     * A track whose fragments resolve to {@code <namespace>:<name>_<fragment>}.
     */
    public static SoundTrack of(String namespace, String name) {
        return new SoundTrack(namespace, name);
    }

    /**
     * Sets the volume of the entries added after this call (1 until then). The four-argument add
     * gives its entry its own volume instead.
     */
    public SoundTrack vol(float volume) {
        this.volume = volume;
        return this;
    }

    /**
     * Plays the sound at the tick, at the track's volume and pitch 1. A later entry at the same
     * tick replaces this one.
     */
    public SoundTrack add(int tick, Supplier<? extends SoundEvent> sound) {
        tracks.put(tick, new Track(sound, volume, 1F));
        return this;
    }

    /**
     * Plays the fragment's sound at the tick, at the track's volume and pitch 1.
     */
    public SoundTrack add(int tick, String fragment) {
        return add(tick, fragment, 1F, volume);
    }

    /**
     * Plays the fragment's sound at the tick with the given pitch and volume, in that order (after
     * the name, pitch comes first, unlike Minecraft's playSound).
     */
    public SoundTrack add(int tick, String fragment, float pitch, float volume) {
        String path = name == null ? fragment : name + "_" + fragment;
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath(namespace, path);
        names.add(path);
        tracks.put(tick, new Track(() -> BuiltInRegistries.SOUND_EVENT.getOptional(id)
                .orElseThrow(() -> new IllegalStateException("No sound event registered as " + id)), volume, pitch));
        return this;
    }

    /**
     * Adds this track to the group's list and the paths its fragments resolve to to the group's
     * set, from which the owner registers the sounds.
     */
    public SoundTrack build(Pair<List<SoundTrack>, Set<String>> group) {
        group.getA().add(this);
        group.getB().addAll(names);
        return this;
    }

    /**
     * The entry to play at the tick, or null if the tick has none.
     */
    @Nullable
    public Track get(int tick) {
        return tracks.get(tick);
    }

    /**
     * One entry of a track: the sound, and the volume and pitch to play it at.
     */
    public record Track(Supplier<? extends SoundEvent> sound, float volume, float pitch) {
        /**
         * The pitch, moved by a random amount within a range {@code spread} wide centred on it.
         */
        public float pitch(RandomSource random, float spread) {
            return pitch + (random.nextFloat() - 0.5F) * spread;
        }
    }
}
