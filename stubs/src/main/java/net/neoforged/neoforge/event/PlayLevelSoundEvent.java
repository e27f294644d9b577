// Stand-in for NeoForge 21.1's PlayLevelSoundEvent: a level is about to play a sound; cancelled, nobody hears it.
package net.neoforged.neoforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class PlayLevelSoundEvent extends Event implements ICancellableEvent {
    private final Level level;
    private final Holder<SoundEvent> sound;

    public PlayLevelSoundEvent(Level level, Holder<SoundEvent> sound) {
        this.level = level;
        this.sound = sound;
    }

    public Level getLevel() {
        return level;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }
}
