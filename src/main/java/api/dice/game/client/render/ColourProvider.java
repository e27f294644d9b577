/*
 * Models a colour as red, green, blue and alpha floats, normally in 0..1, implemented by the
 * record Impl. Static factories build it from floats or packed ints. Default methods scale the
 * channels back to 0..255 ints.
 */
package api.dice.game.client.render;

public interface ColourProvider {
    /**
     * WHITE_TRANSPARENT keeps an alpha of 0.01 rather than 0, so blends() is still true for it.
     */
    ColourProvider RED = fromFloat(1, 0, 0),
            ORANGE = fromFloat(1, 0.5f, 0),
            YELLOW = fromFloat(1, 1, 0),
            GREEN = fromFloat(0, 1, 0),
            CYAN = fromFloat(0, 1, 1),
            BLUE = fromFloat(0, 0, 1),
            PURPLE = fromFloat(1, 0, 1),
            BLACK = fromFloat(0, 0, 0),
            WHITE = fromFloat(1, 1, 1),
            WHITE_TRANSPARENT = WHITE.withAlpha(0.01f);

    /**
     * Unpacks ARGB: alpha from bits 24-31, red 16-23, green 8-15, blue 0-7, each divided by 255.
     * For example, 0xFF8000FF gives r≈0.502, g=0, b=1, a=1, and a zero top byte gives full
     * transparency.
     */
    static Impl fromInt(int colour) {
        return fromFloat(((colour >> 16) & 0xff) / 255f, ((colour >> 8) & 0xff) / 255f, (colour & 0xff) / 255f, ((colour >> 24) & 0xff) / 255f);
    }

    /**
     * Colour channels are 0..255 ints, but alpha is taken as a 0..1 float unscaled.
     */
    static Impl fromInt(int r, int g, int b, float a) {
        return new Impl(r / 255f, g / 255f, b / 255f, a);
    }

    static Impl fromFloat(float r, float g, float b) {
        return fromFloat(r, g, b, 1f);
    }

    static Impl fromFloat(float r, float g, float b, float a) {
        return new Impl(r, g, b, a);
    }

    int rgba();

    float rf();

    float gf();

    float bf();

    float af();

    /**
     * Truncates instead of rounding, so rf()=0.999f gives 254.
     */
    default int r() {
        return (int) (rf() * 255);
    }

    default int g() {
        return (int) (gf() * 255);
    }

    default int b() {
        return (int) (bf() * 255);
    }

    default int a() {
        return (int) (af() * 255);
    }

    default boolean blends() {
        return af() < 1f;
    }

    ColourProvider withAlpha(float alpha);

    record Impl(float rf, float gf, float bf, float af) implements ColourProvider {
        @Override
        public int rgba() {
            // Uses the same ARGB layout that fromInt(int) reads; alpha 1 puts 0xFF in the top
            // byte, so the packed int is negative.
            return ((int) (af() * 255)) << 24 | ((int) (rf() * 255)) << 16 | ((int) (gf() * 255)) << 8 | ((int) (bf() * 255));
        }

        @Override
        public ColourProvider withAlpha(float alpha) {
            // Returns a new Impl and leaves this one unchanged.
            return ColourProvider.fromFloat(rf(), gf(), bf(), alpha);
        }
    }
}
