/*
 * Smoke behaviour presets. Each one holds a description key, a registry name suffix, a display
 * suffix and five timing values.
 */
package dice.ava.item.projectile.property;

public enum SmokeTypes {
    NORMAL("ava.gui.description.general_smoke", "", "", 150, 4, 100, 260, 60),
    II("ava.gui.description.average_smoke", "_2", " II", 125, 3, 60, 220, 50),
    III("ava.gui.description.fast_smoke", "_3", " III", 100, 2, 20, 180, 40),
    LONG("ava.gui.description.slow_smoke", "_s", " S", 200, 5, 120, 300, 80),
    /**
     * TOXIC reuses LONG's five timings but has an empty display suffix.
     */
    TOXIC("ava.gui.description.toxic_smoke", "_toxic", "", 150, 5, 120, 300, 80);

    public final String description;
    public final String regName;
    public final String suffix;
    public final int releaseSmokeDuration;
    public final int releaseSmokeInterval;
    public final int growTime;
    public final int steadyTime;
    public final int shrinkTime;

    /**
     * The fifth argument is named solidTime but is stored as steadyTime. The timing order is
     * release duration, release interval, grow, steady, shrink, which for NORMAL gives 150, 4,
     * 100, 260, 60.
     */
    SmokeTypes(String description, String regName, String suffix, int releaseSmokeDuration, int releaseSmokeInterval, int growTime, int solidTime, int shrinkTime) {
        this.description = description;
        this.regName = regName;
        this.suffix = suffix;
        this.releaseSmokeDuration = releaseSmokeDuration;
        this.releaseSmokeInterval = releaseSmokeInterval;
        this.growTime = growTime;
        this.steadyTime = solidTime;
        this.shrinkTime = shrinkTime;
    }

    /**
     * Only TOXIC reports false.
     */
    public boolean existsByDefault() {
        return this != TOXIC;
    }
}
