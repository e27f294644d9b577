/*
 * Lists the ways recoil can be refunded: none, linear, or exponential.
 */
package dice.ava.gun.fire_pattern;

public enum RecoilRefundType {

    NONE,
    LINEAR,
    EXPONENTIAL,

}
