/*
 * Drives a grenade throw from the client side. An M67 goes into the first hotbar slot, and a left
 * click lasting one tick goes through the game window's mouse. ProjectileStatusManager must then
 * report PIN_OFF and, twelve ticks later, THROW. Running the queued serverbound work lets the
 * server act, which leaves the hand empty and a player-owned HandGrenadeEntity moving at 1.5. The
 * game starts once per class in a temporary directory.
 */
package dice.ava.status;

import dice.ava.entity.projectile.HandGrenadeEntity;
import dice.ava.item.AVAItems;
import dice.ava.status.ProjectileStatusManager.ProjectileStatus;

import java.nio.file.Path;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Throwing from the client, through the mouse of the stand-in window.
 */
class ProjectileStatusManagerTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
    }

    @Test
    void aClickPullsThePinAndThenThrowsTheGrenadeWhichIsUsedUp() {
        game.player.getInventory().setItem(0, new ItemStack(AVAItems.M67.get()));
        game.tick(12);
        // The window records a press or release only when the held state flips, so this pair
        // reaches the game as exactly one click.
        game.minecraft.getWindow().setMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, true);
        game.tick(1);
        game.minecraft.getWindow().setMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, false);
        assertTrue(ProjectileStatusManager.INSTANCE.isActive(ProjectileStatus.PIN_OFF));
        game.tick(12);
        assertTrue(ProjectileStatusManager.INSTANCE.isActive(ProjectileStatus.THROW));

        // The server threw it at the start of a tick and it has flown since: thrown at 1.5.
        NetworkRegistry.runQueuedWork(PacketFlow.SERVERBOUND);
        assertTrue(game.player.getMainHandItem().isEmpty());
        // getFirst throws when no grenade lies in the player's box grown by four blocks, which
        // fails the test there.
        HandGrenadeEntity grenade = game.server.overworld().getEntitiesOfClass(HandGrenadeEntity.class, game.player.getBoundingBox().inflate(4)).getFirst();
        assertEquals(game.player, grenade.getOwner());
        assertEquals(1.5, grenade.getDeltaMovement().length(), 0.01);
    }
}
