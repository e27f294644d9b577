/*
 * Declares ModCodec, a class with no fields or methods.
 */
package api.dice.game.common.io;

public class ModCodec {
}
