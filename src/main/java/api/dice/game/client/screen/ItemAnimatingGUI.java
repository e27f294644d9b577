package api.dice.game.client.screen;

import api.dice.game.client.animation.Animation;
import api.dice.game.client.animation.Animations;
import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.IModelVariables;
import api.dice.game.client.model.ISubModels;
import api.dice.game.client.model.ModItemModelResourcesManager;
import api.dice.game.client.model.ModItemModelTypes;
import api.dice.game.client.model.RegularModelProperty;
import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.item.ItemStatusManager;
import api.prongon.data.Pair;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;

import org.joml.Vector3f;

/**
 * Editor of the held item's model animations. Each mode names a model variable and the keyframes it
 * plays for the item, the left hand and the right hand; nine sliders set the rotation, translation
 * and scale of the chosen keyframe in the model's own property, so the held model follows at once,
 * and Print writes the mode's builder calls to the console.
 */
public abstract class ItemAnimatingGUI<I extends AnimatedItem<I>, V extends IModelVariables<?>, S extends ISubModels<I>, P extends RegularModelProperty<I, ?, ?, P>,
        M extends ItemStatusManager<I>, R extends ModItemModelResourcesManager<I, ?, P>> extends Screen {
    private static final String[] PARTS = {"Item", "Left", "Right"};

    /** The held item's property: edits go into its keyframes in place. */
    protected P property;
    private IMode<P> mode;
    /** The animated part (0 item, 1 left hand, 2 right hand) and the index of its keyframe edited. */
    private int part, frame;
    private final ExtendedSlider[] sliders = new ExtendedSlider[9];

    public ItemAnimatingGUI(String modId, ModItemModelTypes<I, V, S, P, M, R> type) {
        super(Component.literal(modId));
        this.property = type.getModelUnsafe(Minecraft.getInstance().player.getMainHandItem().getItem());
        this.mode = getModes().get(0);
    }

    /** Whether an animation editor is open. */
    public static boolean isAnimating() {
        return Minecraft.getInstance().screen instanceof ItemAnimatingGUI;
    }

    /** A track of one keyframe at tick 0 holding the pose itself (not a copy), so edits reach it. */
    public static Animations perspectiveToAnimations(Perspective perspective) {
        return Animations.of().append(Animation.of(0, perspective));
    }

    /** Prints the mode's builder calls; o, l and r are the idle poses of the item and the hands. */
    protected abstract void print(IMode<P> mode, Perspective o, Perspective l, Perspective r);

    protected abstract List<IMode<P>> getModes();

    /**
     * Modes down the left, then the parts, the keyframe arrows and Print, then the nine sliders:
     * rotation in degrees, translation in steps of 0.01 and scale from 0 to 5.
     */
    @Override
    protected void init() {
        int y = 10;
        for (IMode<P> m : getModes()) {
            addRenderableWidget(Button.builder(Component.literal(m.getName()), b -> select(m, part)).bounds(10, y, 80, 12).build());
            y += 14;
        }
        for (int i = 0; i < PARTS.length; i++) {
            int p = i;
            addRenderableWidget(Button.builder(Component.literal(PARTS[i]), b -> select(mode, p)).bounds(100, 10 + 14 * i, 40, 12).build());
        }
        addRenderableWidget(Button.builder(Component.literal("<"), b -> frame(-1)).bounds(150, 10, 20, 12).build());
        addRenderableWidget(Button.builder(Component.literal(">"), b -> frame(1)).bounds(174, 10, 20, 12).build());
        addRenderableWidget(Button.builder(Component.literal("Print"), b -> print(mode, idle(0), idle(1), idle(2))).bounds(150, 24, 44, 12).build());
        y = Math.max(y, 56) + 14;
        String[] names = {"Rot X", "Rot Y", "Rot Z", "Tslt X", "Tslt Y", "Tslt Z", "Scale X", "Scale Y", "Scale Z"};
        for (int i = 0; i < 9; i++) {
            int index = i;
            double range = i < 3 ? 180 : 15;
            sliders[i] = addRenderableWidget(new ExtendedSlider(10, y + 12 * i, 130, 12, Component.literal(names[i] + " "), Component.empty(),
                    i < 6 ? -range : 0, i < 6 ? range : 5, 0, i < 3 ? 1 : 0.01, 2, true) {
                @Override
                protected void applyValue() {
                    edit(index, (float) getValue());
                }
            });
        }
        select(mode, part);
    }

    private void select(IMode<P> mode, int part) {
        this.mode = mode;
        this.part = part;
        frame = 0;
        load();
    }

    private void frame(int step) {
        int size = mode.get(property, part).size();
        if (size > 0)
            frame = Math.floorMod(frame + step, size);
        load();
    }

    /** The sliders show the chosen keyframe; with no keyframe they are inactive. */
    private void load() {
        Animations animations = mode.get(property, part);
        for (int i = 0; i < 9; i++) {
            sliders[i].active = frame < animations.size();
            if (sliders[i].active)
                sliders[i].setValue(vector(animations.get(frame).target3f, i).get(i % 3));
        }
    }

    /** Sets one component of the chosen keyframe and hands the track back to the mode. */
    private void edit(int index, float value) {
        Animations animations = mode.get(property, part);
        if (frame < animations.size()) {
            vector(animations.get(frame).target3f, index).setComponent(index % 3, value);
            mode.set(property, part, animations);
        }
    }

    private static Vector3f vector(Perspective perspective, int index) {
        return index < 3 ? perspective.rotation : index < 6 ? perspective.translation : perspective.scale;
    }

    /** The idle pose of the item (0, its first-person right-hand display) or of a hand. */
    private Perspective idle(int part) {
        return part == 0 ? property.display.getOrDefault(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, new Perspective())
                : part == 1 ? property.handsIdle.getA() : property.handsIdle.getB();
    }

    /** A line naming the mode, the part and the keyframe with its tick. */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        Animations animations = mode.get(property, part);
        String key = frame < animations.size() ? "key " + (frame + 1) + "/" + animations.size() + " at tick " + animations.get(frame).key : "no keys";
        graphics.drawString(font, mode.getName() + " " + PARTS[part] + " " + key, 150, 42, 0xFFFFFF);
    }

    /** What a mode animates: a track each for the item (part 0), the left hand (1) and the right hand (2). */
    public interface IMode<P> {
        String getName();

        Animations get(P property, int part);

        void set(P property, int part, Animations animations);
    }

    /** A mode of a model variable, reading and writing the three tracks through the given functions. */
    public static class ModeImpl<V, P> implements IMode<P> {
        private final V variable;
        private final List<Function<P, Animations>> getters;
        private final List<BiConsumer<P, Animations>> setters;

        public ModeImpl(V variable, Function<P, Animations> item, Function<P, Animations> left, Function<P, Animations> right,
                        BiConsumer<P, Animations> setItem, BiConsumer<P, Animations> setLeft, BiConsumer<P, Animations> setRight) {
            this.variable = variable;
            this.getters = List.of(item, left, right);
            this.setters = List.of(setItem, setLeft, setRight);
        }

        /** A mode whose tracks are the property's triple (item, (left, right)). */
        public ModeImpl(V variable, Function<P, Pair<Animations, Pair<Animations, Animations>>> triple) {
            this(variable, p -> triple.apply(p).getA(), p -> triple.apply(p).getB().getA(), p -> triple.apply(p).getB().getB(),
                    (p, a) -> triple.apply(p).setA(a), (p, a) -> triple.apply(p).getB().setA(a), (p, a) -> triple.apply(p).getB().setB(a));
        }

        @Override
        public String getName() {
            return variable.toString();
        }

        @Override
        public Animations get(P property, int part) {
            return getters.get(part).apply(property);
        }

        @Override
        public void set(P property, int part, Animations animations) {
            setters.get(part).accept(property, animations);
        }
    }
}
