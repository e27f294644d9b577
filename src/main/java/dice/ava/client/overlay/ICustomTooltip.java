package dice.ava.client.overlay;

/**
 * Marks an item whose tooltip the mod draws itself.
 */
public interface ICustomTooltip {
}
