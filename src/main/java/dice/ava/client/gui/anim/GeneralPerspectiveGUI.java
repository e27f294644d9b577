/*
 * Provides an editor screen that previews one model item in four display contexts and lets the
 * user tune the Perspective (rotation, translation, scale) stored for each context. Four
 * DisplayRenderer subclasses draw the previews: an item slot, two item-frame views, two ground
 * views on a gold block, and three fake players each seen from three angles. Clicking a preview's
 * title button makes it active and points the nine sliders at its Perspective. Sliders write
 * straight into currentPerspective, which is the object held in the model's display map for the
 * current exhibit, so edits reach the model at once. The exhibit is picked by cycling through the
 * model type's item list, and after any change of exhibit or context setCurrentDisplayType reloads
 * the map, the perspective and the slider positions, in that order.
 */
package dice.ava.client.gui.anim;

import api.dice.game.client.animation.Perspective;
import api.dice.game.client.model.ModItemModelTypes;
import api.dice.game.client.render.ColourProvider;
import api.dice.game.client.render.ModShapeRenderer;
import api.dice.game.client.screen.components.ItemWidgets;
import api.prongon.CommonUtil;
import api.prongon.data.Loop;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.ItemFrame;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import net.neoforged.neoforge.client.model.data.ModelData;

import org.joml.Vector3f;

public abstract class GeneralPerspectiveGUI<T extends ModItemModelTypes<?, ?, ?, ?, ?, ?>> extends Screen {

	
	/**
	 * True only while the open screen is an instance of this class; with no open screen it is
	 * false.
	 */
	public static boolean isAnimating() {
		return Minecraft.getInstance().screen instanceof GeneralPerspectiveGUI;
	}

	/**
	 * Casts without checking, so callers should test isAnimating first: another screen type throws
	 * ClassCastException, and no open screen yields null.
	 */
	public static GeneralPerspectiveGUI<?> get() {
		return (GeneralPerspectiveGUI<?>) Minecraft.getInstance().screen;
	}
	
	/**
	 * One preview per edited context, visited in insertion order by tick, render and init. Each
	 * rotation becomes that renderer's default Perspective, and the two ints place its title
	 * button, 30 pixels apart along the top. The map is built during field initialisation with
	 * `this`, before the constructor body assigns model.
	 */
	public final Map<ItemDisplayContext, DisplayRenderer> renderers = ImmutableMap.of(
		ItemDisplayContext.GUI,                   new Gui(this,        Perspective.rotation(  0.0F,  -90.0F,    0.0F), 10, 10),
		ItemDisplayContext.FIXED,                 new Fixed(this,      Perspective.rotation(  0.0F,  -90.0F,    0.0F), 40, 10),
		ItemDisplayContext.GROUND,                new Ground(this,     Perspective.rotation(  0.0F,    0.0F,  -90.0F), 70, 10),
		ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,          new ThirdPerson(this, Perspective.rotation( 72.0F,    0.0F,    0.0F), 100, 10)
	);

	private final T model;
	/**
	 * Reassigned by update from the current exhibit's model; Print and Auto Scale read and write
	 * this map.
	 */
	private Map<ItemDisplayContext, Perspective> display;
	/**
	 * Context whose Perspective the sliders currently edit.
	 */
	private ItemDisplayContext type = ItemDisplayContext.GUI;
	/**
	 * The object stored in display under type, so slider callbacks mutate the model's data
	 * directly; null until the first update.
	 */
	private Perspective currentPerspective = null;
	/**
	 * Indices 0–2 hold rotation, 3–5 translation and 6–8 scale, the order setCurrentDisplayType
	 * writes them in.
	 */
	private final ExtendedSlider[] sliders = new ExtendedSlider[9];

	private final List<? extends Item> items;
	private final Loop exhibitIndex;

	/**
	 * Gui-scaled window size and its halves, cached in init and passed to every renderer.
	 */
	private int w, h, centerW, centerH;

	public GeneralPerspectiveGUI(T type, ItemStack stack) {
		super(Component.empty());
		this.model = type;

		this.display = type.getModelUnsafe(stack.getItem()).display;

		items = type.getItems();
		// Loop receives the last valid index of items.
		exhibitIndex = new Loop(items.size() - 1);

		// indexOf gives -1 when the stack's item is not among getItems().
		exhibitIndex.set(items.indexOf(stack.getItem()));
	}

	/**
	 * update must run before the sliders are set because it refreshes currentPerspective. Each
	 * value is multiplied by the factor its slider's getValue divides by: a translation x of 1.5
	 * becomes raw position 15, which reads back as 1.5.
	 */
	private void setCurrentDisplayType(ItemDisplayContext type) {
		this.type = type;

		update();

		sliders[0].setValue(currentPerspective.rotation.x);
		sliders[1].setValue(currentPerspective.rotation.y);
		sliders[2].setValue(currentPerspective.rotation.z);

		sliders[3].setValue(currentPerspective.translation.x * 10);
		sliders[4].setValue(currentPerspective.translation.y * 10);
		sliders[5].setValue(currentPerspective.translation.z * 10);

		// Factor 20: a scale of 0.5 sits at raw position 10, the scale sliders' reset value.
		sliders[6].setValue(currentPerspective.scale.x * 20);
		sliders[7].setValue(currentPerspective.scale.y * 20);
		sliders[8].setValue(currentPerspective.scale.z * 20);
	}

	public void tick() {
		super.tick();

		// Among the renderers only Ground overrides tick.
		renderers.values().forEach(DisplayRenderer::tick);
	}

	private ItemStack getExhibit() {
		// Builds a new one-item stack from the item at the Loop's current index on every call.
		return new ItemStack(items.get(exhibitIndex.current()));
	}

	private void update() {
		display = model.getModelUnsafe(getExhibit().getItem()).display;
		// A missing context gets a copy of its renderer's default, so edits never reach the
		// default itself; the returned value is the stored one.
		currentPerspective = display.computeIfAbsent(type, t -> renderers.get(t).defaultPerspective.copy());
		renderers.values().forEach(r -> r.update(getExhibit()));
	}

	@Override
	protected void init() {
		// init runs again on resize, so sizes are re-read here rather than in the constructor.
		w = Minecraft.getInstance().getWindow().getGuiScaledWidth();
		h = Minecraft.getInstance().getWindow().getGuiScaledHeight();

		centerW = w / 2;
		centerH = h / 2;

		ItemStack stack = getExhibit();
		// init must precede update for each renderer because Gui.update uses the item button
		// Gui.init creates.
		renderers.values().forEach(r -> {
			r.init(stack, w, h, centerW, centerH);
			r.update(stack);
		});

		// y is advanced before each use, so the first slider row is at 62 and the ninth at 158.
		int y = 50;
		int rowHeight = 12;
		sliderBoxPair(0, y += rowHeight, "Rot X", 1, -180, 180, 1, 0, value -> currentPerspective.rotation.x = value.floatValue());
		sliderBoxPair(1, y += rowHeight, "Rot Y", 1, -180, 180, 1, 0, value -> currentPerspective.rotation.y = value.floatValue());
		sliderBoxPair(2, y += rowHeight, "Rot Z", 1, -180, 180, 1, 0, value -> currentPerspective.rotation.z = value.floatValue());

		// Divided by 10: raw range -150..150 reads as -15 to 15.
		sliderBoxPair(3, y += rowHeight, "Tslt X", 10, -150, 150, 1, 0, value -> currentPerspective.translation.x = value.floatValue());
		sliderBoxPair(4, y += rowHeight, "Tslt Y", 10, -150, 150, 1, 0, value -> currentPerspective.translation.y = value.floatValue());
		sliderBoxPair(5, y += rowHeight, "Tslt Z", 10, -150, 150, 1, 0, value -> currentPerspective.translation.z = value.floatValue());

		// Divided by 20: raw range 0..100 reads as 0 to 5, and reset 10 reads as 0.5.
		sliderBoxPair(6, y += rowHeight, "Scale X", 20, 0, 100, 1, 10, value -> currentPerspective.scale.x = value.floatValue());
		sliderBoxPair(7, y += rowHeight, "Scale Y", 20, 0, 100, 1, 10, value -> currentPerspective.scale.y = value.floatValue());
		sliderBoxPair(8, y += rowHeight, "Scale Z", 20, 0, 100, 1, 10, value -> currentPerspective.scale.z = value.floatValue());

		addRenderableWidget(Button.builder(Component.literal("Print"), button -> {
			// sorted() orders by enum declaration, not map order; a context with no entry prints
			// its default, and only the four contexts in renderers are printed.
			renderers.keySet().stream().sorted().forEach(type -> {
				System.out.println(".display(" + type.name() + ", " +
						display.getOrDefault(type, renderers.get(type).defaultPerspective).toCode() + ")");
			});
		}).bounds(w - 70, 10, 40, 12).build());
		addRenderableWidget(Button.builder(Component.literal("Auto Scale"), button -> {
			// Source is the left-hand entry if present, else the right-hand entry, else a copy of
			// the selected context's default.
			Vector3f scale = display.getOrDefault(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, display.getOrDefault(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, renderers.get(type).defaultPerspective.copy())).scale;

			// set copies components, so GROUND and FIXED never share the source vector; FIXED gets
			// 1.65 times it, e.g. 0.5 becomes 0.825.
			display.computeIfAbsent(ItemDisplayContext.GROUND, t -> renderers.get(t).defaultPerspective.copy()).scale.set(scale);
			display.computeIfAbsent(ItemDisplayContext.FIXED, t -> renderers.get(t).defaultPerspective.copy()).scale.set(new Vector3f(scale).mul(1.65f));
		}).bounds(w - 70, 10 + 10 + 4, 40, 12).build());

		addRenderableWidget(Button.builder(Component.literal("<"), button -> {
			// Reloads display, perspective and sliders for the new exhibit.
			exhibitIndex.prev();
			setCurrentDisplayType(type);
		}).bounds(w - 70, 38, 40, 12).build());
		addRenderableWidget(Button.builder(Component.literal(">"), button -> {
			exhibitIndex.next();
			setCurrentDisplayType(type);
		}).bounds(w - 70, 52, 40, 12).build());

		// Positioned from Screen's width field in the top-right corner.
		addRenderableWidget(Button.builder(Component.literal("@"), button -> {
			model.getModelManager().generate();
			// Regenerates, then fetches display, currentPerspective and the sliders again from the model.
			setCurrentDisplayType(type);
		}).bounds(width - 12, 2, 10, 10).build());

		// Must follow the slider setup, since activating calls setCurrentDisplayType, which writes
		// all nine sliders; third-person thus becomes the edited context after every init.
		renderers.get(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND).setActive(true);
	}

	/**
	 * Stores the slider at sliders[index]. Raw positions run from min to max in steps of step,
	 * starting at 0; scaled converts them to the value shown and handed to update.
	 */
	private void sliderBoxPair(int index, int y, String name, float scaled, float min, float max, float step, float reset, Consumer<Double> update) {
		sliders[index] = addRenderableWidget(new ExtendedSlider(10, y, 130, 12, Component.literal(name), Component.empty(),
		min, max, 0, step, -1, true) {

			// Because onClick is replaced, a click sets the reset position instead of the pointer
			// position.
			public void onClick(double mouseX, double mouseY, int button) {
				// setValue only moves the slider: the reset value is applied as a drag's would be.
				setValue(reset);
				applyValue();
			}

			@Override
			protected void applyValue() {
				update.accept(getValue());
			}

			public String getValueString() {
				return String.format("%.2f", getValue());
			}

			@Override
			public double getValue() {
				// Divides the raw position by scaled, then applies CommonUtil.round with 2;
				// applyValue and getValueString both read this, so the shown and stored values
				// agree.
				return CommonUtil.round(super.getValue() / scaled, 2);
			}
		});
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Widgets are drawn first, previews on top.
		super.render(graphics, mouseX, mouseY, partialTick);

		for (DisplayRenderer renderer : renderers.values())
			renderer.render(graphics, w, h, centerW, centerH, partialTick);

		int size = 2;
		// Small red marker at the screen centre.
		ModShapeRenderer.fillCentre(graphics.pose(), (width / 2f), (height / 2f), size, size, ColourProvider.RED);
	}

	/**
	 * Given once to the second fake player for side-by-side comparison.
	 */
	protected abstract Item getComparisonItem();

	protected abstract Item getComparisonItem2();

	/**
	 * Called every frame by the Gui preview with its slot position.
	 */
	protected abstract void renderSlotTexture(GuiGraphics graphics, int slotX, int slotY);

	/**
	 * Non-static so it can call renderSlotTexture. Shows the exhibit in an item button near the
	 * bottom centre; clicking that button also selects GUI.
	 */
	private class Gui extends DisplayRenderer {

		private ItemWidgets.ItemButton<GeneralPerspectiveGUI<?>> widget;
		private int slotX, slotY;

		public Gui(GeneralPerspectiveGUI<?> screen, Perspective perspective,
				int titleX, int titleY) {
			super(screen, ItemDisplayContext.GUI, perspective, titleX, titleY);
		}

		@Override
		public void render(GuiGraphics graphics, int w, int h, int centerW, int centerH, float partialTick) {
			super.render(graphics, w, h, centerW, centerH, partialTick);

			renderSlotTexture(graphics, slotX, slotY);
		}

		@Override
		public void update(ItemStack stack) {
			widget.setItem(stack.getItem());
		}

		@Override
		public void init(ItemStack exhibit, int w, int h, int centerW, int centerH) {
			super.init(exhibit, w, h, centerW, centerH);

			// Nine pixels left of centre, e.g. centerW 240 gives 231, and 24 pixels above the
			// bottom edge.
			slotX = centerW - 9;
			slotY = h - 24;

			// Added through addWidget so the next init removes it.
			addWidget(widget = ItemWidgets.select(screen, exhibit.getItem(), slotX, slotY, button -> setActive(true)));
		}
	}

	/**
	 * Renders an item frame holding the exhibit twice, near the bottom left, at x 80 and x 180
	 * with different rotations.
	 */
	private static class Fixed extends DisplayRenderer {

		private final ItemFrame frame = new ItemFrame(Minecraft.getInstance().level, BlockPos.ZERO, Direction.SOUTH);

		public Fixed(GeneralPerspectiveGUI<?> screen, Perspective perspective,
				int titleX, int titleY) {
			super(screen, ItemDisplayContext.FIXED, perspective, titleX, titleY);
		}

		@Override
		public void render(GuiGraphics graphics, int w, int h, int centerW, int centerH, float partialTick) {
			super.render(graphics, w, h, centerW, centerH, partialTick);

			PoseStack stack = graphics.pose();
			float scale = 80.0F;

			stack.pushPose();

			stack.translate(80, h - 45, -100.0F);
			stack.scale(scale, scale, -scale);
			stack.mulPose(Axis.YP.rotationDegrees(180.0F));
			stack.mulPose(Axis.ZP.rotationDegrees(180.0F));

			Minecraft.getInstance().getEntityRenderDispatcher().render(frame, 0.0D, 0.0D, 0.0D, 0.0F, partialTick,
					stack, graphics.bufferSource(), 15728880);

			stack.popPose();
			stack.pushPose();

			// Same scale and depth offset as the first view; only the rotations differ.
			stack.translate(180.0F, h - 45, -100.0F);
			stack.scale(scale, scale, -scale);
			stack.mulPose(Axis.ZP.rotationDegrees(180.0F));
			stack.mulPose(Axis.YP.rotationDegrees(90.0F));

			Minecraft.getInstance().getEntityRenderDispatcher().render(frame, 0.0D, 0.0D, 0.0D, 0.0F, partialTick,
					stack, graphics.bufferSource(), 15728880);

			stack.popPose();
		}

		@Override
		public void update(ItemStack stack) {
			frame.setItem(stack);
		}

		@Override
		public void init(ItemStack exhibit, int w, int h, int centerW, int centerH) {
			super.init(exhibit, w, h, centerW, centerH);

			Player player = Minecraft.getInstance().player;

			// Places the frame one block ahead of the player's eyes along the look direction.
			this.frame.setPos(player.getEyePosition().add(player.getLookAngle().scale(1)));
		}
	}

	/**
	 * Non-static so update can call the abstract comparison getters. The three client players
	 * reuse the real player's connection, stats and recipe book, so the screen must be built while
	 * a player exists.
	 */
	private class ThirdPerson extends DisplayRenderer {

		private final LocalPlayer fakePlayer = new LocalPlayer(Minecraft.getInstance(), Minecraft.getInstance().level,
				Minecraft.getInstance().player.connection, Minecraft.getInstance().player.getStats(), Minecraft.getInstance().player.getRecipeBook(),
				false, false);

		private final LocalPlayer fakePlayer2 = new LocalPlayer(Minecraft.getInstance(), Minecraft.getInstance().level,
				Minecraft.getInstance().player.connection, Minecraft.getInstance().player.getStats(), Minecraft.getInstance().player.getRecipeBook(),
				false, false);

		private final LocalPlayer fakePlayer3 = new LocalPlayer(Minecraft.getInstance(), Minecraft.getInstance().level,
				Minecraft.getInstance().player.connection, Minecraft.getInstance().player.getStats(), Minecraft.getInstance().player.getRecipeBook(),
				false, false);


		public ThirdPerson(GeneralPerspectiveGUI<?> screen, Perspective defaultPerspective, int titleX, int titleY) {
			super(screen, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, defaultPerspective, titleX, titleY);
		}

		@Override
		public void render(GuiGraphics graphics, int w, int h, int centerW, int centerH, float partialTick) {
			super.render(graphics, w, h, centerW, centerH, partialTick);

			// Rows are 50 pixels apart, starting 40 above centre; the first holds the exhibit, the
			// others the comparison items.
			renderPlayer(graphics, fakePlayer, centerW - 40, centerH - 40, 50.0F, partialTick);
			renderPlayer(graphics, fakePlayer2, centerW - 40, centerH + 10, 50.0F, partialTick);
			renderPlayer(graphics, fakePlayer3, centerW - 40, centerH + 60, 50.0F, partialTick);
		}

		/**
		 * Draws one player three times, 70 pixels apart, turned 270, 180 and 90 degrees about Y,
		 * so the held item is seen from three sides.
		 */
		private void renderPlayer(GuiGraphics graphics, final Player player, final int x, final int y, float scale, float partialTick) {
			PoseStack stack = graphics.pose();

			stack.pushPose();

			stack.translate(x, y, -100.0F);
			stack.scale(scale, scale, -scale);
			stack.mulPose(Axis.YP.rotationDegrees(270));
			stack.mulPose(Axis.ZP.rotationDegrees(180));

			Minecraft.getInstance().getEntityRenderDispatcher().render(player, 0.0D, 0.0D, 0.0D, 0.0F, partialTick,
					stack, graphics.bufferSource(), 15728880);

			stack.popPose();
			stack.pushPose();

			stack.translate(x + 70, y, -100.0F);
			stack.scale(scale, scale, -scale);
			stack.mulPose(Axis.YP.rotationDegrees(180));
			stack.mulPose(Axis.ZP.rotationDegrees(180));

			Minecraft.getInstance().getEntityRenderDispatcher().render(player, 0.0D, 0.0D, 0.0D, 0.0F, partialTick,
					stack, graphics.bufferSource(), 15728880);

			stack.popPose();
			stack.pushPose();

			stack.translate(x + 140, y, -100.0F);
			stack.scale(scale, scale, -scale);
			stack.mulPose(Axis.YP.rotationDegrees(90));
			stack.mulPose(Axis.ZP.rotationDegrees(180));
			
			Minecraft.getInstance().getEntityRenderDispatcher().render(player, 0.0D, 0.0D, 0.0D, 0.0F, partialTick,
					stack, graphics.bufferSource(), 15728880);

			stack.popPose();
		}

		@Override
		public void update(ItemStack stack) {
			fakePlayer.setItemInHand(InteractionHand.MAIN_HAND, stack);

			// Filled only while the hand is empty, so comparison items are set on the first update
			// and kept; later exhibit changes replace only the first player's item.
			if (fakePlayer2.getMainHandItem().isEmpty())
				fakePlayer2.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(getComparisonItem()));

			if (fakePlayer3.getMainHandItem().isEmpty())
				fakePlayer3.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(getComparisonItem2()));
		}
	}

	/**
	 * Shows the item entity on a gold block, then a top-down view of it with hitboxes, both drawn
	 * at (w - 80, h - 50).
	 */
	private static class Ground extends DisplayRenderer {

		/**
		 * Holds a barrier item until the first update sets the exhibit.
		 */
		private final ItemEntity itemEntity = new ItemEntity(Minecraft.getInstance().level, 0, 0, 0,
				new ItemStack(Items.BARRIER));

		public Ground(GeneralPerspectiveGUI<?> screen, Perspective defaultPerspective, int titleX, int titleY) {
			super(screen, ItemDisplayContext.GROUND, defaultPerspective, titleX, titleY);
		}

		@Override
		public void tick() {
			super.tick();

			// Ticks the entity once per screen tick so its time-based state advances.
			itemEntity.tick();
		}

		@Override
		public void render(GuiGraphics graphics, int w, int h, int centerW, int centerH, float partialTick) {
			super.render(graphics, w, h, centerW, centerH, partialTick);

			PoseStack stack = graphics.pose();
			float scale = 50.0F;

			stack.pushPose();

			stack.translate(w - 80, h - 50, 0);
			stack.mulPose(Axis.YP.rotationDegrees(180));
			stack.mulPose(Axis.ZP.rotationDegrees(180));
			stack.scale(scale, scale, scale);

			stack.pushPose();
			// The block model spans 0 to 1, so -0.5 centres it on the pose origin in x and y.
			stack.translate(-0.5f, -0.5f, 0);
			Minecraft.getInstance().getBlockRenderer().renderSingleBlock(Blocks.GOLD_BLOCK.defaultBlockState(), stack,
					graphics.bufferSource(), 15728880, OverlayTexture.NO_OVERLAY, ModelData.EMPTY, null);
			stack.popPose();

			stack.pushPose();
			// Half a block up puts the item on the block's upper face.
			stack.translate(0, .5f, 0);
			Minecraft.getInstance().getEntityRenderDispatcher().render(itemEntity, 0, 0, 0, 0, partialTick, stack,
					graphics.bufferSource(), 15728880);
			stack.popPose();

			stack.popPose();
			stack.pushPose();

			stack.translate(w - 80, h - 50, 0);
			// Tipped 90 degrees about X for the second view at the same point.
			stack.mulPose(Axis.XP.rotationDegrees(90));
			stack.scale(scale, scale, scale);

			// Hitbox drawing is a dispatcher-wide flag, so it is switched off right after this one
			// entity to keep it out of other rendering.
			Minecraft.getInstance().getEntityRenderDispatcher().setRenderHitBoxes(true);
			Minecraft.getInstance().getEntityRenderDispatcher().render(itemEntity, 0, 0, 0, 0, partialTick, stack,
					graphics.bufferSource(), 15728880);
			Minecraft.getInstance().getEntityRenderDispatcher().setRenderHitBoxes(false);

			stack.popPose();
		}

		@Override
		public void update(ItemStack stack) {
			itemEntity.setItem(stack);
		}
	}

	/**
	 * Base for one preview: owns its title button, widgets added via addWidget, the active flag
	 * and the default Perspective. setActive(true) is the only way a renderer becomes active, and
	 * it clears the others, so one at most is active.
	 */
	public static abstract class DisplayRenderer {

		protected final GeneralPerspectiveGUI<?> screen;
		protected final ItemDisplayContext type;
		protected final int titleX, titleY;
		private final List<AbstractWidget> widgets = new ArrayList<>();
		protected boolean active = false;
		/**
		 * Private, but the enclosing class reads it directly; it is only ever read or copied,
		 * never edited.
		 */
		private final Perspective defaultPerspective;

		protected DisplayRenderer(GeneralPerspectiveGUI<?> screen, ItemDisplayContext type, Perspective defaultPerspective, int titleX,
				int titleY) {
			this.screen = screen;
			this.type = type;
			this.titleX = titleX;
			this.titleY = titleY;
			this.defaultPerspective = defaultPerspective;
		}

		public void setActive(boolean active) {
			// Clearing every renderer, this one included, before setting the flag leaves just one
			// active; setCurrentDisplayType then moves the sliders to this context.
			if (active) {
				screen.renderers.values().forEach(renderer -> renderer.setActive(false));
				screen.setCurrentDisplayType(type);
			}

			this.active = active;
		}

		public void init(ItemStack exhibit, int w, int h, int centerW, int centerH) {
			// Drops widgets from a previous init so a re-init does not stack duplicates.
			for (AbstractWidget widget : widgets)
				screen.removeWidget(widget);
			widgets.clear();

			// Added straight to the screen rather than through addWidget, so it is not tracked in
			// widgets; it is 28 pixels wide.
			screen.addRenderableWidget(Button.builder(Component.literal(type.getSerializedName()), button -> {
				setActive(true);
			}).bounds(titleX, titleY, 28, 12).build());
		}

		public void update(ItemStack stack) {

		}

		public void render(GuiGraphics graphics, int w, int h, int centerW, int centerH, float partialTick) {
			// Yellow caret about centred under the active renderer's title button, 18 pixels below
			// its top.
			if (active)
				ModShapeRenderer.drawCenteredShadowString(graphics, Minecraft.getInstance().font, Component.literal("^"),
						titleX + 13, titleY + 18, ColourProvider.YELLOW.rgba());
		}

		protected AbstractWidget addWidget(AbstractWidget widget) {
			// Registers the widget with the screen for drawing and input; keeping it in widgets
			// lets init remove it later.
			widgets.add(screen.addRenderableWidget(widget));
			return widget;
		}

		/**
		 * No-op by default; Ground overrides it.
		 */
		public void tick() {

		}
	}
}
