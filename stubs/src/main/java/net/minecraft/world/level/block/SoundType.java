// Stand-in for Minecraft 1.21.1's SoundType: only the members this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import javax.annotation.Nullable;

public class SoundType {
    public static final SoundType EMPTY = new SoundType();
    public static final SoundType STONE = new SoundType("block.stone.hit");
    public static final SoundType GLASS = new SoundType("block.glass.hit");
    public static final SoundType METAL = new SoundType("block.metal.hit");

    @Nullable
    private final SoundEvent hitSound;

    public SoundType() {
        hitSound = null;
    }

    private SoundType(String hitSound) {
        this.hitSound = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(hitSound));
    }

    /** The sound of the block being struck; null for none. */
    @Nullable
    public SoundEvent getHitSound() {
        return hitSound;
    }
}
