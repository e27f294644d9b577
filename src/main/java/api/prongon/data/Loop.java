package api.prongon.data;

/**
 * An index that cycles through 0 to max, both included.
 */
public class Loop {

    private final int max;
    private int current;

    public Loop(int max) {
        this.max = max;
    }

    public int current() {
        return this.current;
    }

    /**
     * Sets the index; a value out of range wraps into it.
     */
    public void set(int index) {
        this.current = Math.floorMod(index, size());
    }

    /**
     * Steps forward, wrapping to 0 past max, and returns the new index.
     */
    public int next() {
        set(this.current + 1);
        return this.current;
    }

    /**
     * Steps back, wrapping to max below 0, and returns the new index.
     */
    public int prev() {
        set(this.current - 1);
        return this.current;
    }

    public void move(boolean forward) {
        if (forward)
            next();
        else
            prev();
    }

    public int size() {
        return this.max + 1;
    }
}
