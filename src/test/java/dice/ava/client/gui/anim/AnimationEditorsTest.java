package dice.ava.client.gui.anim;

import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.ModBakedItemModel;

import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.client.renderer.models.AVAItemModelTypes;
import dice.ava.item.AVAItems;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The editor key K opens the editor of the held item's model, as the example host presses it:
 * the knife in slot 1, the M67 in slot 2 and the P226 in slot 3.
 */
class AnimationEditorsTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        input("/fill -8 63 -8 8 63 8 minecraft:stone", "/give @s ava:field_knife", "/give @s ava:m67", "/give @s ava:p226");
    }

    private static String input(String... lines) {
        for (String line : lines)
            game.input(line, game::tick);
        return game.describeScreen();
    }

    /** What the lines print to the console. */
    private static String printed(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes));
        try {
            input(lines);
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    /** The pose of the held item's model as the last frame drew it in the context. */
    private static Perspective pose(ItemDisplayContext context) {
        Minecraft minecraft = Minecraft.getInstance();
        if (context != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)
            minecraft.getEntityRenderDispatcher().render(minecraft.player, 0, 0, 0, 0, 0, new PoseStack(), minecraft.renderBuffers().bufferSource(), 15728880);
        ItemRenderer.Drawn drawn = context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ? minecraft.getHeldItemFrame() : minecraft.getItemRenderer().getLastDrawn();
        return ((ModBakedItemModel<?, ?, ?, ?, ?>) drawn.model()).getLastPerspective();
    }

    @Test
    void theKeyOpensTheEditorOfTheHeldItem() {
        String screen = input("key ESCAPE", "key 1", "wait 40", "key K");
        assertTrue(screen.startsWith("screen " + MeleeAnimatingGUI.class.getName()) && screen.contains("widget \"ATTACK_HEAVY\" 10 52 80x12 active")
                && screen.contains("widget \"Rot X 0.00\" 10 94 130x12 active"), screen);
        // A click three quarters along the idle item pose's Rot X slider turns the held knife.
        assertTrue(input("cursor 106 100", "mouse left").contains("widget \"Rot X 91.00\""));
        Perspective idle = AVAItemModelTypes.MELEES.getModelUnsafe(AVAItems.FIELD_KNIFE.get()).display.get(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        assertEquals(91, idle.rotation.x);
        assertEquals(idle, pose(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND));
        assertTrue(printed("cursor 160 30", "mouse left").startsWith(idle.toCode() + ","));

        screen = input("key ESCAPE", "key 2", "key K");
        assertTrue(screen.startsWith("screen " + ProjectileAnimatingGUI.class.getName()) && screen.contains("widget \"PIN_OFF\""), screen);
    }

    /** Slip 16: a click on a display slider resets it, and the reset value reaches the model. */
    @Test
    void aDisplaySliderClickAppliesItsResetValue() {
        String screen = input("key ESCAPE", "key 3", "key K");
        assertTrue(screen.startsWith("screen " + AVAGeneralPerspectiveGUI.class.getName()) && screen.contains("widget \"thirdperson_righthand\" 100 10 28x12 active"), screen);
        assertTrue(input("cursor 20 140", "mouse left").contains("widget \"Scale X0.50\" 10 134 130x12 active"));
        Perspective held = AVAItemModelTypes.GUN.getModelUnsafe(AVAItems.P226.get()).display.get(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        assertEquals(0.5F, held.scale.x);
        assertEquals(held, pose(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
        assertTrue(printed("cursor 790 14", "mouse left").contains(".display(THIRD_PERSON_RIGHT_HAND, " + held.toCode() + ")"));

        // The next exhibit's sliders show its own perspective.
        List<? extends Item> guns = AVAItemModelTypes.GUN.getItems();
        Item next = guns.get((guns.indexOf(AVAItems.P226.get()) + 1) % guns.size());
        screen = input("cursor 790 58", "mouse left");
        float scale = AVAItemModelTypes.GUN.getModelUnsafe(next).display.get(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND).scale.x;
        assertTrue(screen.contains(String.format("widget \"Scale X%.2f\"", scale)), screen);
    }
}
