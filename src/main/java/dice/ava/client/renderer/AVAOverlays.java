/*
 * Draws the mod's client HUD and changes some vanilla rendering. Five layers are registered by
 * registerOverlays: the crosshair or reload ring, the HUD indicators, the overlay (flash, scope,
 * killfeed, competitive scoreboard and map), the game mode HUD, and the competitive UI. Each layer
 * fetches the local player from Minecraft on every frame and passes the partial tick to
 * AVAAnimationFactory lerps so that values change smoothly. The map helpers all convert a world
 * position to the screen the same way: subtract `from`, flip by the map direction in unscaled map
 * units, multiply by scale, then add the map origin. The event handlers hide vanilla layers,
 * narrow the FOV for zoomable items and brighten fog colour while night vision is active.
 */
package dice.ava.client.renderer;

import api.dice.game.client.ClientGameUtil;
import api.dice.game.client.ModRenderTypes;
import api.dice.game.client.render.ColourProvider;
import api.dice.game.client.render.ModRenderUtil;
import api.dice.game.client.render.ModShapeRenderer;
import api.dice.game.client.screen.ItemAnimatingGUI;
import api.dice.game.common.block.ModBlockUtil;
import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.item.IZoomableItem;
import api.dice.game.common.world.PositionWithRotation;
import api.prongon.CommonUtil;
import api.prongon.data.Pair;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.client.animation.AVAAnimationFactory;
import dice.ava.client.first_person.BobAnimator;
import dice.ava.client.gui.anim.AVAGeneralPerspectiveGUI;
import dice.ava.client.input.AVAClientInput;
import dice.ava.client.overlay.HUDIndicators;
import dice.ava.client.overlay.Killfeeds;
import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVACrossWorldData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.object.LeopardEntity;
import dice.ava.game.competitive.CompetitiveUI;
import dice.ava.game.mode.AVAGameMode;
import dice.ava.game.mode.AVAGameModes;
import dice.ava.game.mode.TeamedMode;
import dice.ava.game.scoreboard.AVAPlayerStat;
import dice.ava.game.scoreboard.AVAScoreboardManager;
import dice.ava.game.team.TeamSide;
import dice.ava.gun.fire_pattern.AVAPlayerFirePatternCalculator;
import dice.ava.gun.property.IScopeType;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.tool.BinocularItem;
import dice.ava.status.GunStatusManager;
import dice.ava.util.AVAConstants;
import dice.ava.util.AVAGameUtil;
import dice.ava.util.AVAWorldUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

import org.joml.Matrix4f;

/**
 * Registers the HUD overlays for rendering
 * The HUD layers are registered in ascending order.
 *
 * @see VanillaGuiLayers for vanilla HUD elements
 */
public class AVAOverlays {
    /**
     * Icon textures for the competitive map. renderTeammate draws the teammate and leopard icons,
     * and renderTeamSpawn picks between the two escort spawn icons using its eu flag.
     */
    public static final ResourceLocation TEAMMATE = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/teammate.png");
    public static final ResourceLocation LEOPARD = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/leopard.png");
    public static final ResourceLocation ESCORT_SPAWN_EU = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/escort_spawn_eu.png");
    public static final ResourceLocation ESCORT_SPAWN_NRF = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/escort_spawn_nrf.png");
    /**
     * Mutable shared state read by renderMap. The map is drawn only after both this and
     * MAP_RENDER_TYPE have been given non-null values.
     */
    public static DynamicTexture MAP_TEXTURE = null;
    public static RenderType MAP_RENDER_TYPE = null;
    /**
     * A translucent (0.75 alpha) colour for the reload ring. The white ring is drawn on top of it.
     */
    private static final ColourProvider RELOAD_CIRCLE_COLOUR = ColourProvider.fromInt(150, 200, 200, .75f);

    /**
     * Returns 2.25 during the first four ticks of every eight-tick cycle while the player moves on
     * the ground without crouching, and 1 otherwise. At game time 10 (10 % 8 = 2) it returns 2.25,
     * and at 13 (13 % 8 = 5) it returns 1. CROSSHAIR_UI adds this value to the spread instead of
     * multiplying by it, so walking makes the crosshair pulse.
     */
    public static float getPlayerSpreadMultiplier(Player player) {
        if (AVAPlayerData.player(player).isMovingOnGround() && !player.isCrouching())
            return player.level().getGameTime() % 8 < 4 ? 2.25f : 1;
        return 1;
    }

    /**
     * Renders the centre dot and the four crosshair lines around (x, y).
     * The lines are pushed outwards by the spread and lengthened by the shake factor.
     */
    public static void renderCrosshairAt(PoseStack stack, float x, float y, float spread, float shakeFactor) {
        // This method draws nothing while the client crosshair setting is off, whatever its caller
        // has already checked.
        if (AVAClientConfig.SHOULD_RENDER_CROSS_HAIR.get()) {
            RenderSystem.enableBlend();
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            // Size settings are stored in tenths. A CENTRE_DOT_SIZE of 20 gives a 2-unit dot.
            float dotSize = AVAClientConfig.CENTRE_DOT_SIZE.get() / 10f;

            ModShapeRenderer.fillCentre(stack, x, y, dotSize, dotSize, ColourProvider.WHITE);
            // The line colour comes from the RGB settings, with transparency given as a
            // percentage. A value of 75 becomes 0.75 alpha.
            ColourProvider colour = ColourProvider.fromInt(AVAClientConfig.RED.get(), AVAClientConfig.GREEN.get(), AVAClientConfig.BLUE.get(), AVAClientConfig.TRANSPARENCY.get() / 100f);
            // Shake makes the lines longer. LINE_LENGTH 40 with a shake of 0.5 gives 4.5 units.
            float length = AVAClientConfig.LINE_LENGTH.get() / 10f + shakeFactor;
            // Worked example with x = 100, spread 3 and length 4: the left line covers 93–97 and
            // the right line covers 103–107, leaving a 6-unit gap around the dot.
            float thickness = AVAClientConfig.LINE_THICKNESS.get() / 10f;
            // OFFSET_SCALE is also in tenths, so 10 leaves the spread unchanged. Each line starts
            // `spread` away from (x, y) and is centred across its axis by thickness / 2.
            spread = spread * (AVAClientConfig.OFFSET_SCALE.get() / 10f);

            // LEFT
            ModShapeRenderer.fillSized(stack, x - length - spread, y - thickness / 2f, length, thickness, colour);
            // RIGHT
            ModShapeRenderer.fillSized(stack, x + spread, y - thickness / 2f, length, thickness, colour);
            // TOP
            ModShapeRenderer.fillSized(stack, x - thickness / 2f, y - length - spread, thickness, length, colour);
            // BOTTOM
            ModShapeRenderer.fillSized(stack, x - thickness / 2f, y + spread, thickness, length, colour);

            // Resets the shader tint to white so that later draws are not coloured. Blend is left
            // enabled here.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        }
    }

    /**
     * Draws either a progress ring or the crosshair. It draws only when the player exists, the
     * game is focused, the player is normal, the view is first person, an AVAGunItem is held, both
     * the server and client settings allow a crosshair, the player is not sprinting, and the
     * player is either not aiming or aiming through an iron sight.
     */
    public static final LayeredDraw.Layer CROSSHAIR_UI = (graphics, timer) -> {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        float partialTicks = timer.getGameTimeDeltaPartialTick(false);

        //Player must not be null
        if (player != null) {
            // The held stack is read before the checks because both the scope lookup and
            // hasCrosshair need it.
            ItemStack item = player.getMainHandItem();

            //Player condition must be focus in-game
            //Player entity must be alive
            if (ClientGameUtil.isFocused() && ModEntityUtil.isEntityNormal(player)) {

                Item heldItem = item.getItem();

                //Player must hold an AVA gun
                if (heldItem instanceof AVAGunItem gun && minecraft.options.getCameraType().isFirstPerson()) {
                    //Gets the scope type for the gun
                    IScopeType scope = gun.getScopeType(item, true);
                    AVAPlayerData playerData = AVAPlayerData.player(player);

                    //Check if crosshair rendering is enabled
                    //Check that player sprinting status is false
                    if (AVAServerConfig.RENDER_CROSSHAIR.get() && AVAClientConfig.SHOULD_RENDER_CROSS_HAIR.get() && !player.isSprinting()) {

                        //Check if player is not ADS-ing or the scope used is an iron sight
                        //Do not render if it is a valid scope
                        if (!playerData.isADS() || (scope.isIronSight())) {
                            // Scaled GUI size, used to find the screen centre.
                            int screenWidth = minecraft.getWindow().getGuiScaledWidth();
                            int screenHeight = minecraft.getWindow().getGuiScaledHeight();

                            //Render the progress circle instead of the crosshair if the gun is in reload or
                            //silencer install / uninstall status
                            if (GunStatusManager.INSTANCE.isActive(GunStatusManager.GunStatus.RELOAD, GunStatusManager.GunStatus.INSTALL_SILENCER, GunStatusManager.GunStatus.UNINSTALL_SILENCER)) {
                                // Moves the origin to the screen centre so that the rings can be
                                // drawn around (0, 0). The pop afterwards removes the translation
                                // for later layers.
                                PoseStack stack = graphics.pose();
                                stack.pushPose();
                                stack.translate(screenWidth / 2f, screenHeight / 2f, 0);

                                //Reload fan
                                double to = AVAAnimationFactory.RELOAD_ICON.lerpD(partialTicks, GunStatusManager.INSTANCE.getProgressFactor() * 360);
                                // The target sweep is progress × 360 degrees, so a progress factor
                                // of 0.25 aims for 90 degrees, smoothed by the RELOAD_ICON lerp.
                                // Both calls share their geometry and differ only in render type
                                // and colour. The white one comes second so it sits on top.
                                ModShapeRenderer.drawHollowCircle(stack, ModRenderTypes.LINE_6_0D, 6, 0, 0, 0, to, 5, RELOAD_CIRCLE_COLOUR);
                                ModShapeRenderer.drawHollowCircle(stack, ModRenderTypes.LINE_2_5D, 6, 0, 0, 0, to, 5, ColourProvider.WHITE);
                                stack.popPose();
                            } else if (gun.hasCrosshair(item)) {
                                // Blend is needed for the translucent line colour and is switched
                                // off again once the crosshair is drawn.
                                RenderSystem.enableBlend();

                                //Render the crosshair
                                AVAPlayerFirePatternCalculator calc = playerData.getFirePatternCalculator();
                                // The total spread is the spread built up by firing plus the
                                // spread the calculator computes for the current gun, item and
                                // player state.
                                float spread = calc.getAccumulatedSpread(player) + calc.calculateSpread(player, gun, item, false);
                                // The spread is scaled to HUD units before the walking pulse is
                                // added. A spread of 0.03 gives a target of 3 + 1 = 4, or 5.25 on
                                // a pulse tick, and SPREAD smooths the change.
                                float spreadOffset = AVAAnimationFactory.SPREAD.lerpF(partialTicks, (spread * 100 + getPlayerSpreadMultiplier(player)));
                                float shake = Math.abs(playerData.getAccumulatedShots()) * 0.125f;
                                renderCrosshairAt(graphics.pose(), screenWidth / 2f, screenHeight / 2f, spreadOffset, shake);
                                RenderSystem.disableBlend();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Passes the frame to AVAGameModeRenderer.renderHUD whenever a local player exists. Each game
     * mode decides what it draws.
     */
    public static final LayeredDraw.Layer GAMEMODE_UI = (graphics, timer) -> {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        float partialTicks = timer.getGameTimeDeltaPartialTick(false);

        if (player != null) {
            Level world = player.level();
            int screenWidth = minecraft.getWindow().getGuiScaledWidth();
            int screenHeight = minecraft.getWindow().getGuiScaledHeight();
            AVAGameModeRenderer.renderHUD(Minecraft.getInstance(), world, player, minecraft.font, graphics, screenWidth, screenHeight, partialTicks);
        }
    };

    /**
     * Draws the flash whiteout, the scope texture with its ADS shake meter, the killfeed, and,
     * while Tab is held in competitive mode, the team scoreboard next to a tactical map with
     * markers for spawns, teammates and sites.
     */
    public static final LayeredDraw.Layer OVERLAY_UI = (graphics, timer) -> {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;
        float partialTicks = timer.getGameTimeDeltaPartialTick(false);

        if (ModEntityUtil.isEntityNormal(player)) {
            Level world = player.level();

            AVAPlayerData playerData = AVAPlayerData.player(player);
            ItemStack item = player.getMainHandItem();
            // The flash duration is read once and used for the alpha below.
            int duration = playerData.getFlashDuration();
            int screenWidth = minecraft.getWindow().getGuiScaledWidth();
            int screenHeight = minecraft.getWindow().getGuiScaledHeight();
            PoseStack stack = graphics.pose();

            //Flash overlay
            if (playerData.getFlashDuration() > 0) {
                // Alpha is min(duration / 40, 1). A duration of 20 gives half-white and 40 or more
                // gives a fully white screen, smoothed by the FLASH lerp.
                ModShapeRenderer.fill(stack, 0, 0, screenWidth, screenHeight, ColourProvider.WHITE.withAlpha(AVAAnimationFactory.FLASH.lerpF(partialTicks, Math.min(duration / 40f, 1))));
            }


            // The scope overlay is drawn only in first person while aiming.
            if (minecraft.options.getCameraType().isFirstPerson() && AVAPlayerData.player(player).isADS()) {
                Item heldItem = player.getMainHandItem().getItem();

                //We only render overlays for AVA guns only
                if (heldItem instanceof AVAGunItem gun) {
                    // A scope without a texture has no overlay, so nothing below is drawn for it,
                    // including the shake meter.
                    ResourceLocation texture = gun.getScopeType(item, true).getTexture();

                    if (texture != null) {
                        RenderSystem.enableBlend();
                        // The texture is drawn inside bobRenderable so that it sways with the view
                        // bob.
                        BobAnimator.bobRenderable(player, stack, () -> ModShapeRenderer.fillCentredMaxWithFilledSides(stack, screenWidth, screenHeight, texture));

                        // Inaccuracy is (100 − accuracy) / 10, giving how many meter bars are lit.
                        // Accuracy 70 gives 3, so bars 1 and 2 turn white because the test is i <
                        // inaccuracy.
                        float inaccuracy = AVAAnimationFactory.ADS_SHAKE.lerpF(partialTicks, (100 - gun.getInitialAccuracy(player.getMainHandItem(), player, true)) / 10f);

                        int width = 8;
                        int height = 2;
                        // The meter sits half a screen height plus 30 units to the right of the
                        // screen centre, centred vertically on y.
                        int x = screenWidth / 2 + screenHeight / 2 + 30;
                        int y = screenHeight / 2;

                        int yOffset = 0;
                        // Each step draws a 1-unit black line and then a 2-unit bar, both above
                        // and below y. For i = 1 the black lines are at y and y − 1 and the bars
                        // cover y+1..y+3 and y−3..y−1. yOffset then becomes 3, so after ten steps
                        // the meter reaches 30 units each way.
                        for (int i = 1; i <= 10; i++) {
                            ColourProvider colour = (i < inaccuracy) ? AVAConstants.AVA_HUD_ADS_SHAKE_WHITE : AVAConstants.AVA_HUD_ADS_SHAKE_GREY;

                            ModShapeRenderer.fillSized(stack, x, y + yOffset, width, 1, ColourProvider.BLACK);
                            ModShapeRenderer.fillSized(stack, x, y - yOffset - 1, width, 1, ColourProvider.BLACK);

                            yOffset++;
                            ModShapeRenderer.fillSized(stack, x, y + yOffset, width, height, colour);
                            ModShapeRenderer.fillSized(stack, x, y - yOffset - height, width, height, colour);
                            yOffset = yOffset + height;
                        }
                        // The label is placed 4 units right of the meter's 8-unit width and raised
                        // 4 units so its text lines up with y.
                        graphics.drawString(minecraft.font, Component.translatable("ava.hud.ads_shake"), (screenWidth / 2 + screenHeight / 2) + 30 + width + 4, screenHeight / 2 - 4, AVAConstants.AVA_HUD_ADS_SHAKE_WHITE.rgba(), true);
                    }
                }
            }

            // Shows up to seven killfeed entries, right-aligned at screenWidth − 5, starting at
            // screenHeight / 30 and spaced 14 units apart. Indices at or beyond the list size are
            // skipped.
            if (player.isAlive() && AVAClientConfig.ENABLE_KILLFEED.get()) {
                List<Killfeeds.Feed> tips = Killfeeds.INSTANCE.getTips();
                int y = screenHeight / 30;
                for (int i = 0; i < 7; i++) {
                    if (i < tips.size()) {
                        Killfeeds.Feed tip = tips.get(i);
                        int x = screenWidth - 5;
                        stack.pushPose();
                        stack.translate(0, 0, -100);
                        stack.popPose();
                        Killfeeds.KillTipObject target = tip.getTarget();
                        // The subtraction inside the call moves x to the left edge of the victim's
                        // name, so the weapon icon is placed 20 units to the left of that.
                        graphics.drawString(Minecraft.getInstance().font, target.name.getString(), x -= minecraft.font.width(target.name.getString()), y, target.colour.rgba(), true);
                        ItemStack weapon = tip.getWeapon();
                        x -= 20;
                        graphics.renderFakeItem(weapon, x, y - 3);
                        // These copies exist because the lambda below needs effectively final
                        // values, and x and y are reassigned in the loop.
                        int finalX = x;
                        int finalY = y;
                        tip.getKiller().ifPresent(killer -> graphics.drawString(Minecraft.getInstance().font, killer.name.getString(), finalX - minecraft.font.width(killer.name.getString()) - 3, finalY, killer.colour.rgba(), true));
                        y += 14;
                    }
                }
            }

            // The scoreboard and map appear only in competitive mode, while the player is alive,
            // the Tab hotkey setting is on, Tab is pressed and no screen is open.
            if (AVAServerConfig.isCompetitiveModeActivated() && player.isAlive() && AVAClientConfig.ENABLE_TAB_HOTKEY.get() && AVAClientInput.TAB.isPressed() && minecraft.screen == null) {
                AVACrossWorldData crossData = AVACrossWorldData.getInstance();
                AVAWorldData data = AVAWorldData.get(world);
                AVAScoreboardManager manager = crossData.scoreboardManager;
                // The 150 × 200 panel starts 40 units right of centre and 100 units above it. Team
                // A fills the top half and team B starts 100 units lower.
                int x = (int) ((screenWidth / 2.0f) + 40);
                int y = (int) ((screenHeight) / 2.0f - 100);

                ModShapeRenderer.fillSized(stack, x,  y, 150, 200, ColourProvider.BLACK.withAlpha(0.2f));
                renderPlayersScoreForTeam(manager, world, manager.getTeamA(world), graphics, minecraft, x, y);
                renderPlayersScoreForTeam(manager, world, manager.getTeamB(world), graphics, minecraft, x, y + 100);

                // The map is centred on the left quarter of the screen. A map 100 wide at scale 2
                // is 200 units wide, so on an 800-wide GUI it runs from 100 to 300.
                if (manager.hasMap()) {
                    float scale = manager.getScale();

                    float w = (manager.getMapWidth() * scale);
                    float h =  (manager.getMapHeight() * scale);

                    float mapLeft = ((float) screenWidth / 4) - w / 2;
                    float mapTop = ((float) screenHeight / 2) - h / 2;

                    float mapRight = mapLeft + w;
                    float mapBottom = mapTop + h;

                    BlockPos from = manager.getFrom();
                    BlockPos to = manager.getTo();
                    Direction direction = manager.getDirection();

                    // The map is drawn before any markers so that the markers appear on top of it.
                    renderMap(graphics, manager.getDirection(), mapLeft, mapTop, mapRight, mapBottom);

                    // Every spawn of every named team is drawn. The eu flag is true only when the
                    // running mode is a TeamedMode and this team's name equals team A's name.
                    data.teamSpawns.forEach( (name, spawns) -> spawns.forEach( spawn -> {
                        AVAGameMode gameMode = manager.getGamemode();
                        renderTeamSpawn(graphics, world, name, gameMode instanceof TeamedMode mode && mode.getTeamA(world).getName().equals(name), spawn, from, to, direction, mapLeft, mapTop, w, h, scale);
                    }));

                    // The loop runs over a copy of TEAMMATES, so changes to that collection during
                    // the loop cannot disturb it.
                    for (LivingEntity teammate : new ArrayList<>(AVAClientGameHandler.TEAMMATES)) {
                        renderTeammate(graphics, from, to, direction, teammate, mapLeft, mapTop, w, h, scale, partialTicks);
                    }

                    // Site marks are drawn last, labelled "1" and "2", each with its own radius
                    // from the server config.
                    renderSiteMarks(graphics, world.getGameTime(), data.sitesMark.getA(), "1", AVAServerConfig.A_SITE_RADIUS.get(), from, to, manager.getDirection(), mapLeft, mapTop, w, h, scale, partialTicks);
                    renderSiteMarks(graphics, world.getGameTime(), data.sitesMark.getB(), "2", AVAServerConfig.B_SITE_RADIUS.get(), from, to, manager.getDirection(), mapLeft, mapTop, w, h, scale, partialTicks);
                }
            }
        }
    };

    /**
     * Draws nothing when the site position is null or lies outside the map's horizontal area.
     */
    private static void renderSiteMarks(GuiGraphics graphics, long time, BlockPos pos, String name, int radius, BlockPos from, BlockPos to, Direction direction, float oX, float oZ, float width, float height, float scale, float partialTicks) {
        if (pos != null) {
            if (AVAWorldUtil.isInHorizontalArea(pos.getX(), pos.getZ(), from, to)) {
                PoseStack stack = graphics.pose();

                // The offset from `from` is flipped in unscaled map units (width / scale) and then
                // multiplied by scale. A flipped x of 10 at scale 2 lands 20 units right of oX.
                Pair<Double, Double> pair = ModBlockUtil.flip2D(0, 0, pos.getX() - from.getX(), pos.getZ() - from.getZ(), width / scale, height / scale, direction);
                float x = (float) (oX + pair.getA() * scale);
                float z = (float) (oZ + pair.getB() * scale);
                // e.g. radius 6 at scale 2 gives a diameter of 24 units.
                float diameter = (radius == -1 ? 6 : radius) * scale * 2;

                // The square is padded by one scale unit. Its alpha pulses with time % 50, clamped
                // to 5..45 and divided by 50, giving 0.1..0.9. At game time 120 the value is 20,
                // which aims for 0.4.
                ModShapeRenderer.fillSized(stack, x - diameter / 2, z - diameter / 2, diameter + scale, diameter + scale, AVAConstants.AVA_COMPETITIVE_UI_YELLOW_BG.withAlpha(AVAAnimationFactory.MAP_SITE_AREA_ALPHA.lerpF(partialTicks, Math.min(Math.max((time % 50), 5), 45)) / 50f));

                stack.pushPose();
                // Translating, scaling and translating back scales around (x, z), so the label
                // stays centred on the mark. The x scale is narrowed slightly to 0.95.
                float fScale = .35f * scale;
                stack.translate(x, z, 0);
                stack.scale(fScale * .95f, fScale, 1);
                stack.translate(-x, -z, 0);
                ModShapeRenderer.drawCenteredShadowString(graphics, Minecraft.getInstance().font, Component.literal(name), x, z, ColourProvider.WHITE.rgba());
                stack.popPose();
            }
        }
    }

    /**
     * Nothing is drawn when the named scoreboard team does not exist or the spawn is outside the
     * map area. Here size is radius * scale, half of what site marks use.
     */
    private static void renderTeamSpawn(GuiGraphics graphics, Level world, String teamName, boolean eu, PositionWithRotation spawn, BlockPos from, BlockPos to, Direction direction, float oX, float oZ, float width, float height, float scale) {
        // The spawn's position is mapped onto the map with the same flip-and-scale steps used for
        // site marks.
        Vec3 pos = spawn.getVec();
        // A spawn whose team name has no scoreboard team is skipped entirely.
        PlayerTeam team = world.getScoreboard().getPlayerTeam(teamName);

        if (team != null) {
            if (AVAWorldUtil.isInHorizontalArea(pos.x(), pos.z(), from, to)) {
                PoseStack stack = graphics.pose();
                ChatFormatting teamColour = team.getColor();
                Pair<Double, Double> pair = ModBlockUtil.flip2D(0, 0, (float) (pos.x - from.getX()), (float) (pos.z - from.getZ()), width / scale, height / scale, direction);
                float x = (float) (oX + pair.getA() * scale);
                float z = (float) (oZ + pair.getB() * scale);
                // A radius of −1 falls back to 6.
                int radius = spawn.getRadius();
                float size = (radius == -1 ? 6 : radius) * scale;

                if (AVAGameModes.ESCORT.isRunning()) {
                    RenderSystem.enableBlend();
                    // In escort mode the spawn is shown as an icon 11.5 * size wide instead of a
                    // coloured square.
                    ModShapeRenderer.blit(stack, (eu) ? ESCORT_SPAWN_EU : ESCORT_SPAWN_NRF, x - (size * 5.75f), z - (size * 5.75f), x + (size * 5.75f), z + (size * 5.75f));
                    // Resets the tint so that later draws are not coloured.
                    RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
                    RenderSystem.disableBlend();
                } else {
                    // Team formatting without a colour value draws neither the square nor the
                    // label.
                    if (teamColour.getColor() != null) {
                        ColourProvider colour = ColourProvider.fromInt(teamColour.getColor());

                        RenderSystem.enableBlend();
                        // The team's colour is drawn at 0.25 alpha and padded by one scale unit,
                        // like the site squares.
                        ModShapeRenderer.fillSized(stack, x - size / 2, z - size / 2, size + scale, size + scale, colour.withAlpha(0.25f));
                        RenderSystem.disableBlend();

                        stack.pushPose();
                        float fScale = .35f * scale;
                        stack.translate(x, z, 0);
                        stack.scale(fScale * .95f, fScale, 1);
                        stack.translate(-x, -z, 0);
                        // The team's display name is copied before restyling so that the team's
                        // own component is not changed.
                        ModShapeRenderer.drawCenteredShadowString(graphics, Minecraft.getInstance().font, team.getDisplayName().copy().withStyle(teamColour), x, z, ColourProvider.WHITE.rgba());
                        stack.popPose();
                    }
                }
            }
        }
    }

    /**
     * Draws a translucent black frame 8 units wider than the map on every side, then the map
     * texture as one quad oriented by direction, defaulting to NORTH when direction is null.
     */
    private static void renderMap(GuiGraphics graphics, Direction direction, float x, float y, float x2, float y2) {
        if (MAP_TEXTURE != null)  {
            if (MAP_RENDER_TYPE != null) {
                PoseStack stack = graphics.pose();
                int border = 8;
                ModShapeRenderer.fillAdj(stack, x - border, y - border, x2 + border, y2 + border, ColourProvider.BLACK.withAlpha(.2f));

                stack.pushPose();
                MultiBufferSource.BufferSource buffer = graphics.bufferSource();

                VertexConsumer consumer = buffer.getBuffer(MAP_RENDER_TYPE);
                Matrix4f matrix4f = stack.last().pose();
                // 0xf000f0 is Minecraft's packed full-bright light value, so the map is not
                // darkened by lighting.
                ModShapeRenderer.putTextureVertex(consumer, matrix4f, x, y, x2, y2, 0xf000f0, .8f, direction == null ? Direction.NORTH : direction);
                // Flushing the batch here puts the map on screen before the markers that are drawn
                // after it.
                buffer.endBatch();
                stack.popPose();
            }
        }
    }

    /**
     * Draws a teammate icon at its interpolated map position, rotated to its interpolated yaw
     * relative to the map direction, with a name tag for players.
     */
    private static void renderTeammate(GuiGraphics graphics, BlockPos from, BlockPos to, Direction direction, LivingEntity entity, float oX, float oZ, float width, float height, float scale, float partialTicks) {
        Vec3 pos = ModRenderUtil.lerpedEntityPos(entity, partialTicks);

        if (AVAWorldUtil.isInHorizontalArea(pos.x, pos.z, from, to)) {
            PoseStack stack = graphics.pose();
            stack.pushPose();
            float yaw = ModRenderUtil.lerpedEntityYaw(entity, partialTicks);

            Pair<Double, Double> pair = ModBlockUtil.flip2D(0, 0, (float) (pos.x - from.getX()), (float) (pos.z - from.getZ()), width / scale, height / scale, direction);
            float x = pair.getA().floatValue();
            float z = pair.getB().floatValue();
            // The icon is 5 * scale wide. The leopard icon is 4.5 halfSize by 4 halfSize.
            float halfSize = (5 * scale) / 2f;
            x = x * scale;
            z = z * scale;
            x += oX;
            z += oZ;

            stack.translate(x, z, 0);
            // The rotation is yaw minus the map direction's yaw. NORTH has a y rotation of 180, so
            // a yaw of 90 on a north map rotates the icon by −90 degrees.
            stack.mulPose(Axis.ZP.rotationDegrees((yaw - (direction == null ? Direction.NORTH : direction).toYRot()) % 360));
            stack.translate(-x, -z, 0);

            RenderSystem.enableBlend();
            if (entity instanceof LeopardEntity)
                ModShapeRenderer.blit(stack, LEOPARD, x - (halfSize * 2.25f), z - (halfSize * 2), x + (halfSize * 2.25f), z + (halfSize * 2));
            else
                ModShapeRenderer.blit(stack, TEAMMATE, x - halfSize, z - halfSize, x + halfSize, z + halfSize);

            RenderSystem.disableBlend();
            // The pose is popped before the name is drawn so that the name tag is not rotated with
            // the icon.
            stack.popPose();

            if (entity instanceof Player) {
                stack.pushPose();
                float fScale = .5f * scale;
                stack.translate(x, z, 0);
                stack.scale(fScale * .95f, fScale, 1);
                // After scaling, the extra −10 places the label 10 × fScale above the icon. At
                // scale 2 the label sits 10 units up.
                stack.translate(-x, -z - 10, 0);
                // The name is the scoreboard name, because this branch only runs for players.
                MutableComponent name = (entity instanceof Player) ? Component.literal(entity.getScoreboardName()) : entity.getDisplayName().copy();
                // The style is cleared so that the colour from getColourForEntity decides how the
                // name looks.
                name.setStyle(Style.EMPTY);
                ModShapeRenderer.drawCenteredShadowString(graphics, Minecraft.getInstance().font, name, x, z, getColourForEntity(entity, Minecraft.getInstance().player).rgba());
                stack.popPose();
            }
        }
    }

    /**
     * Draws a team header and one row per player, 14 units apart, in the columns name (x+20),
     * score (x+86), deaths (x+98), damage (x+116) and latency (x+136). A null team draws nothing.
     */
    private static void renderPlayersScoreForTeam(AVAScoreboardManager manager, Level world, @Nullable PlayerTeam team, GuiGraphics graphics, Minecraft minecraft, int x, int y) {
        if (team != null)  {
            PoseStack stack = graphics.pose();

            List<Player> players = AVAGameUtil.getPlayersInTeam(world, team);

            ModShapeRenderer.fillSized(stack, x + 5, y + 4, 140, 10, AVAConstants.AVA_SCOREBOARD_TITLE_BLACK);

            Font font = minecraft.font;
            graphics.drawString(font, team.getDisplayName(), x + 20, y + 5, ColourProvider.WHITE.rgba(), true);
            graphics.drawString(font, Component.translatable("ava.common.n_players", players.size()), x + 40, y + 5, ColourProvider.WHITE.rgba(), true);
            graphics.drawString(font, Component.translatable("ava.hud.scoreboard_s_d"), x + 86, y + 5, ColourProvider.WHITE.rgba(), true);
            graphics.drawString(font, Component.translatable("ava.hud.scoreboard_damage"), x + 110, y + 5, ColourProvider.WHITE.rgba(), true);
            graphics.drawString(font, Component.translatable("ava.hud.scoreboard_latency"), x + 130, y + 5, ColourProvider.WHITE.rgba(), true);

            for (Player player : players) {
                AVAPlayerStat stat = manager.getPlayerStat(player);
                y += 14;
                // The display name is cast to a mutable component and given white style before it
                // is drawn.
                MutableComponent name = (MutableComponent) player.getDisplayName();
                name.withStyle(ChatFormatting.WHITE);

                graphics.drawString(font, name, x + 20, y, ColourProvider.WHITE.rgba(), true);
                ModShapeRenderer.drawCenteredShadowString(graphics, font, Component.literal(String.valueOf(stat.getScore())), x + 86, y, ColourProvider.WHITE.rgba());
                ModShapeRenderer.drawCenteredShadowString(graphics, font, Component.literal(String.valueOf(stat.getDeath())), x + 98, y, ColourProvider.WHITE.rgba());
                // Damage is divided by ten and rounded to one decimal place, so 1234 is shown as
                // 123.4.
                ModShapeRenderer.drawCenteredShadowString(graphics, font, Component.literal(String.valueOf(CommonUtil.round(stat.getDamage() / 10f, 1))), x + 116, y, ColourProvider.WHITE.rgba());
                int finalY = y;
                // Latency is shown only when client player info exists for this UUID. Otherwise
                // the cell stays blank.
                ClientGameUtil.getPlayerInfo(player.getUUID()).ifPresent(info -> ModShapeRenderer.drawCenteredShadowString(graphics, font, Component.literal(String.valueOf(info.getLatency())), x + 136, finalY, ColourProvider.WHITE.rgba()));
            }
        }
    }

    /**
     * Passes the frame, the player's data and the screen size to HUDIndicators.render whenever a
     * local player exists.
     */
    public static final LayeredDraw.Layer HUD_INDICATORS_UI = (graphics, timer) -> {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;

        if (player != null) {
            int screenWidth = minecraft.getWindow().getGuiScaledWidth();
            int screenHeight = minecraft.getWindow().getGuiScaledHeight();
            float partialTicks = timer.getGameTimeDeltaPartialTick(false);

            HUDIndicators.render(minecraft, player, graphics, AVAPlayerData.player(player),
                    screenWidth, screenHeight, partialTicks);
        }
    };

    /**
     * Each call puts its layer above every layer registered before it, so the competitive UI is
     * drawn last and the crosshair lowest of these five.
     */
    public static void registerOverlays(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("ava", "crosshair"), CROSSHAIR_UI);
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("ava", "hud_indicators"), HUD_INDICATORS_UI);
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("ava", "overlay"), OVERLAY_UI);
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("ava", "gamemode"), GAMEMODE_UI);
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("ava", "competitive"), CompetitiveUI.COMPETITIVE_UI);
    }

    /**
     * While the player is alive, this handler cancels layers in three cases. The vanilla crosshair
     * is hidden while an AVA gun is held, or while aiming with binoculars. The layers in
     * TO_HIDE_VANILLA_GUI_ELEMENTS are hidden while aiming a gun whose scope has a texture. Every
     * layer this event fires for is hidden while either animating GUI is animating. The first two
     * cases also require focus and first person.
     */
    @SubscribeEvent
    public static void onRenderHUD(RenderGuiLayerEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();
        Player player = minecraft.player;

        if (player != null && player.isAlive()) {
            ItemStack stack = player.getMainHandItem();

            if (ClientGameUtil.isFocused() && minecraft.options.getCameraType().isFirstPerson()) {
                if (event.getName().equals(VanillaGuiLayers.CROSSHAIR) && (((stack.getItem() instanceof BinocularItem) && AVAPlayerData.player(player).isADS()) || (stack.getItem() instanceof AVAGunItem))) {
                    event.setCanceled(true);
                }

                if (stack.getItem() instanceof AVAGunItem gun && AVAPlayerData.player(player).isADS()) {
                    ResourceLocation texture = gun.getScopeType(stack, true).getTexture();

                    if (texture != null && CompetitiveUI.TO_HIDE_VANILLA_GUI_ELEMENTS.contains(event.getName())) {
                        event.setCanceled(true);
                    }
                }
            }

            if (ItemAnimatingGUI.isAnimating() || AVAGeneralPerspectiveGUI.isAnimating()) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void FOVUpdate(ComputeFovModifierEvent event) {
        Player player = Minecraft.getInstance().player;
        if (player != null && player.isAlive()) {
            ItemStack stack = player.getMainHandItem();
            if (stack.getItem() instanceof IZoomableItem zoomable) {
                event.setNewFovModifier(event.getNewFovModifier() - zoomable.getItemAdditionMagnification(player, stack));
            }
        }
    }

    @SubscribeEvent
    public static void onRenderFogColour(ViewportEvent.ComputeFogColor event) {
        Player player = Minecraft.getInstance().player;
        if (player != null && player.isAlive()) {
            if (HUDIndicators.NightVision.ACTIVATED) {
                float red = event.getRed();
                float green = event.getGreen();
                float blue = event.getBlue();
                float brightenFactor = Math.min(1.0F / red, Math.min(1.0F / green, 1.0F / blue));

                // The factor is infinite only when all three channels are 0. nextAfter then turns
                // it into the largest finite float, so the multiplication gives 0 instead of NaN
                // and black fog stays black.
                if (Float.isInfinite(brightenFactor)) {
                    brightenFactor = Math.nextAfter(brightenFactor, 0.0D);
                }

                red = red * brightenFactor;
                green = green * brightenFactor;
                blue = blue * brightenFactor;
                event.setRed(red);
                event.setGreen(green);
                event.setBlue(blue);
            }
        }
    }

    /**
     * Returns the neutral colour for the local entity itself. A spectator or creative viewer sees
     * each target's team side colour, or neutral when it has none. Anyone else sees same-side
     * targets in white and others in red.
     */
    public static ColourProvider getColourForEntity(LivingEntity target, LivingEntity local) {
        if (target == local) return AVAConstants.AVA_NEUTRAL_COLOUR;

        if (local.isSpectator() || (local instanceof Player player && player.isCreative())) {
            TeamSide side = TeamSide.getSideFor(target);
            if (side != null)
                return side.getColour();

            return AVAConstants.AVA_NEUTRAL_COLOUR;
        } else return TeamSide.isSameSide(target, local) ? ColourProvider.WHITE : AVAConstants.AVA_HUD_TEXT_RED;
    }
}
