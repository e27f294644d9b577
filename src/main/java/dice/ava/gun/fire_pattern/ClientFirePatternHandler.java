/*
 * Applies fire pattern results on the client by turning the camera: recoil is passed negated as
 * the second rotation argument, shake as the first, and spread has no camera effect.
 */
package dice.ava.gun.fire_pattern;

import dice.ava.client.first_person.AVACameraController;

import net.minecraft.world.entity.player.Player;

public class ClientFirePatternHandler implements IFirePatternHandler {

    public static final ClientFirePatternHandler INSTANCE = new ClientFirePatternHandler();

    @Override
    public void handleRecoil(Player player, float recoil) {
        AVACameraController.rotateTowardsSmooth(0, -recoil);
    }

    @Override
    public void handleSpread(Player player, float spread) {
    }

    @Override
    public void handleShake(Player player, float shake) {
        AVACameraController.rotateTowardsSmooth(shake, 0);
    }

}
