package dice.ava.client.animation;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

/**
 * Smooths a value the HUD draws across ticks: a frame shows the value between the one of the last
 * tick and the one of this tick, as far as the frame lies between them.
 */
public class AVAAnimationFactory {
    public static final AVAAnimationFactory RELOAD_ICON = new AVAAnimationFactory();
    public static final AVAAnimationFactory SPREAD = new AVAAnimationFactory();
    public static final AVAAnimationFactory FLASH = new AVAAnimationFactory();
    public static final AVAAnimationFactory ADS_SHAKE = new AVAAnimationFactory();
    public static final AVAAnimationFactory MAP_SITE_AREA_ALPHA = new AVAAnimationFactory();
    /**
     * The size of each ping's distance label; a ping's entry goes with the ping.
     */
    public static final Map<Object, AVAAnimationFactory> PING_SCALE = new WeakHashMap<>();

    private long tick = Long.MIN_VALUE;
    private double last, current;

    public float lerpF(float partialTicks, double target) {
        return (float) lerpD(partialTicks, target);
    }

    /**
     * The first value given in a tick becomes that tick's value; until then the one before is
     * kept as the last tick's.
     */
    public double lerpD(float partialTicks, double target) {
        Minecraft minecraft = Minecraft.getInstance();
        long time = minecraft.level == null ? 0 : minecraft.level.getGameTime();
        if (time != tick) {
            last = tick == Long.MIN_VALUE ? target : current;
            current = target;
            tick = time;
        }
        return Mth.lerp(partialTicks, last, current);
    }
}
