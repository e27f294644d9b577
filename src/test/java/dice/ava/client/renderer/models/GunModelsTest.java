/*
 * Checks the first-person model of held guns tick by tick against the gun's model properties. For
 * each gun, a tick callback reads the shared GunStatusManager's status and progress and checks
 * three things: the last pose equals the matching keyframe track at that progress, a reloading
 * part sits where its quad track puts it, and a slide is pushed back on the first fire tick. A
 * second test checks that a skin's properties are a copy of its master's, that edits to them reach
 * the held model live, and that a resource reload replaces them.
 */
package dice.ava.client.renderer.models;

import api.dice.game.client.animation.AnimationUtil;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.ModBakedItemModel;
import api.dice.game.client.model.QuadAnimator;

import dice.ava.client.renderer.models.guns.GunSubModels;
import dice.ava.client.renderer.models.guns.RegularGunModelProperty;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.status.GunStatusManager;
import dice.ava.status.GunStatusManager.GunStatus;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.fml.StandInLauncher;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The held gun's first-person model, as the client draws it each tick: posed from the gun's keyframes
 * and its parts moved by their quad animations.
 */
class GunModelsTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;
    /**
     * A single shared status manager whose status, progress and isActive describe the held gun's
     * current action.
     */
    static final GunStatusManager MANAGER = GunStatusManager.INSTANCE;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/fill -8 63 -8 8 63 8 minecraft:stone");
        game.command("/tp 0 64 0 0 0");
    }

    @BeforeEach
    void emptyHands() {
        game.player.getInventory().clearContent();
        game.tick(2);
    }

    private static ModBakedItemModel<?, ?, ?, ?, ?> model() {
        return (ModBakedItemModel<?, ?, ?, ?, ?>) game.minecraft.getHeldItemFrame().model();
    }

    /** The centre (in pixels) of the i-th sub-model drawn, each a cube of 6 quads. */
    private static Vector3f part(int i) {
        // The held item frame lists the drawn quads in sub-model order, six per part, so part i
        // owns quads 6i to 6i+5.
        List<BakedQuad> quads = game.minecraft.getHeldItemFrame().quads();
        Vector3f centre = new Vector3f();
        for (BakedQuad quad : quads.subList(6 * i, 6 * i + 6))
            for (int v = 0; v < 4; v++)
                centre.add(Float.intBitsToFloat(quad.getVertices()[v * 8]), Float.intBitsToFloat(quad.getVertices()[v * 8 + 1]), Float.intBitsToFloat(quad.getVertices()[v * 8 + 2]));
        // 24 vertices are summed, so multiplying by 16/24 averages them and turns block units into
        // pixels; a part centred at 0.5 block sums to 12 and gives 8.
        return centre.mul(16 / 24F);
    }

    private static void near(Vector3f expected, Vector3f actual, String what) {
        assertTrue(expected.distance(actual) < 1e-4F, what + ": " + actual + " not " + expected);
    }

    @Test
    void aHeldGunIsPosedFromItsKeyframesAndItsSlideMagazineAndRocketMove() {
        // The expected z offset in pixels of each gun's slide on the first fire tick; a 0 skips
        // the slide check, as for the rpg7.
        Map<String, Float> slides = Map.of("beretta_92fs", 1F, "glock", 1F, "desert_eagle", 3F, "rpg7", 0F);
        for (String name : List.of("rpg7", "beretta_92fs", "glock", "desert_eagle")) {
            emptyHands();
            AVAGunItem gun = (AVAGunItem) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("ava", name));
            RegularGunModelProperty property = AVAItemModelTypes.GUN.getModel(gun);
            // The launcher animates its rocket on reload, while the pistols animate their
            // magazine.
            GunSubModels moving = name.equals("rpg7") ? GunSubModels.ROCKET : GunSubModels.MAGAZINE;
            // This is the first quad animator of the moving part, taken as keyframed; it is null
            // when the model has no such part, and then no part check runs.
            Animations partTrack = property.subModels.contains(moving) ? ((QuadAnimator.Animator.Keyframed) property.quadAnimators.get(moving).getFirst()).animations : null;
            Set<GunStatus> posed = new HashSet<>();
            Runnable tick = () -> {
                game.tick();
                // Draw is checked first, then reload, then fire, so only one track is compared per
                // tick.
                Animations track = MANAGER.isActive(GunStatus.DRAW) ? property.draw.getA() : MANAGER.isActive(GunStatus.RELOAD) ? property.reload.getA()
                        : MANAGER.isActive(GunStatus.FIRE) ? property.fire.getA() : null;
                if (track != null && !track.isEmpty()) {
                    // The drawn pose must equal the track interpolated at the manager's progress,
                    // and each status checked this way is recorded.
                    assertEquals(AnimationUtil.getPerspectiveInBetween(track, MANAGER.progress), model().getLastPerspective(), name + " " + MANAGER.status + " " + MANAGER.progress);
                    posed.add((GunStatus) MANAGER.status);
                }
                if (MANAGER.isActive(GunStatus.RELOAD) && partTrack != null)
                    near(new Vector3f(8).add(AnimationUtil.getPerspectiveInBetween(partTrack, MANAGER.progress).translation), part(property.subModels.indexOf(moving)), name + " part at " + MANAGER.progress);
                // Only the tick with progress 0 of a fire is checked, when the slide is fully
                // pushed back along z.
                if (MANAGER.isActive(GunStatus.FIRE) && MANAGER.progress == 0 && slides.get(name) > 0)
                    near(new Vector3f(8, 8, 8 + slides.get(name)), part(property.subModels.indexOf(GunSubModels.SLIDE)), name + " slide");
            };
            game.input("/give @s ava:" + name, tick);
            // Two of the held gun's own ammo item, named by its registry key.
            game.input("/give @s " + BuiltInRegistries.ITEM.getKey(gun.getAmmoType(game.player.getMainHandItem())) + " 2", tick);
            game.input("wait 1", tick);
            // Before the launcher is loaded no rocket quads are drawn.
            if (name.equals("rpg7"))
                assertTrue(game.minecraft.getHeldItemFrame().quads().isEmpty(), "no rocket in the empty launcher");
            // 120 ticks cover the draw and the reload that follows it; the next line asserts the
            // gun ended up loaded.
            game.input("wait 120", tick);
            assertTrue(game.player.getMainHandItem().getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) > 0, name + " loaded");
            game.input("mouse left", tick);
            // Ticks until the manager has no status, up to 100 times, so the fire animation runs
            // to its end.
            for (int i = 0; i < 100 && MANAGER.status != null; i++)
                tick.run();
            // For the rpg7 no fire pose is expected to be recorded, while the pistols must be
            // posed in all three statuses.
            assertEquals(name.equals("rpg7") ? Set.of(GunStatus.DRAW, GunStatus.RELOAD) : Set.of(GunStatus.DRAW, GunStatus.RELOAD, GunStatus.FIRE), posed, name);
            // At rest the idle pose, rising and falling by at most a tenth of a pixel times the bob scale.
            Perspective idle = property.display.get(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND), pose = model().getLastPerspective();
            assertEquals(idle.rotation, pose.rotation);
            assertEquals(idle.translation.y, pose.translation.y, 0.1F * property.bobScale + 1e-5F);
        }
    }

    @Test
    void aSkinCopiesItsMastersModelWithItsOwnPartsAndAReloadRebuildsTheModels() {
        RegularGunModelProperty master = AVAItemModelTypes.GUN.getModel((AVAGunItem) AVAItems.BERETTA_92FS.get());
        RegularGunModelProperty skin = AVAItemModelTypes.GUN.getModel((AVAGunItem) AVAItems.BERETTA_92FS_SPORTS.get());
        assertEquals(List.of(GunSubModels.SLIDE, GunSubModels.MAGAZINE, GunSubModels.SILENCER), skin.subModels);
        assertEquals(master.display, skin.display);
        // The reload tracks produce the same code but are separate objects, so editing the skin's
        // track leaves the master's as it was.
        assertEquals(master.reload.getA().toCode("reload", null, null, null), skin.reload.getA().toCode("reload", null, null, null));
        assertNotSame(master.reload.getA(), skin.reload.getA());

        // Held, the skin is posed by its copy; changed as the editor changes it, the held model
        // follows, and a resource reload generates it anew.
        game.input("/give @s ava:beretta_92fs_sports", game::tick);
        game.input("wait 40", game::tick);
        // The vector is taken from the skin's properties themselves, so changing it changes what
        // the model reads on the next tick.
        Vector3f idle = skin.display.get(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).translation;
        float x = idle.x;
        idle.x += 5;
        game.tick();
        assertEquals(x + 5, model().getLastPerspective().translation.x, 1e-5F);
        // The reload input line rebuilds the models, which puts back the generated x and gives a
        // new property object.
        game.input("reload", game::tick);
        game.tick();
        assertEquals(x, model().getLastPerspective().translation.x, 1e-5F);
        assertNotSame(skin, AVAItemModelTypes.GUN.getModel((AVAGunItem) AVAItems.BERETTA_92FS_SPORTS.get()));
    }
}
