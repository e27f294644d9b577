/*
 * Draws the world-space combat effects held in the level's AVAWorldData and in each entity's data,
 * once per frame, during the after-particles stage of level rendering. onWorldRender works in a
 * fixed order: bullet trails, the action-ping line, surface decals, grenade trails, smoke, ping
 * icons with distance labels, per-entity UAV and X9 markers, and then hit and kill marks. Every
 * position is made camera-relative, either by subtracting the camera position for lines or through
 * ModRenderUtil.translateWithCamera for quads, and each effect is culled by distance. The
 * renderObjectAt overloads narrow an effect object down to a single textured quad, while
 * renderObjectsAt and renderObjectsAtEntity batch a whole list under one shader setup.
 */
package dice.ava.client.renderer.environment;

import api.dice.game.client.ModRenderTypes;
import api.dice.game.client.render.ColourProvider;
import api.dice.game.client.render.ModRenderUtil;
import api.dice.game.client.render.ModShapeRenderer;
import api.dice.game.client.render.SimpleRenderShaders;
import api.prongon.CommonUtil;
import api.prongon.data.Lazy;
import api.prongon.data.Pair;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dice.ava.client.animation.AVAAnimationFactory;
import dice.ava.client.overlay.EntityEffect;
import dice.ava.client.overlay.HUDIndicators;
import dice.ava.config.AVAClientConfig;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.base.ProjectileEntity;
import dice.ava.game.team.TeamSide;
import dice.ava.item.AVAItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;

import org.joml.Vector3f;

@SuppressWarnings({"SameParameterValue", "DataFlowIssue", "unchecked"})
public class EnvironmentRenderer {
    // Default textures for each effect list drawn below; a per-object texture can replace them in
    // the single-object path.
    private static final ResourceLocation 
            BULLET_HOLE = ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/bullet_hole.png"),
            BLOOD = ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/blood.png"),
            KNIFE_HOLE = ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/knife_hole.png"),
            GRENADE_MARK = ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/grenade_mark.png"),
            UAV = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/uav.png"),
            HIT_MARK = ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/hit_mark.png"),
            KILL_MARK = ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/kill_mark.png"),
            SMOKE = ResourceLocation.fromNamespaceAndPath("ava", "textures/particle/m18_smoke.png");
    // Public, unlike the other textures; here it marks any living entity whose X9 duration is
    // positive.
    public static final ResourceLocation X9 = ResourceLocation.fromNamespaceAndPath("ava", "textures/overlay/x9.png");

    // Lazy defers the AVAItems lookup until first access instead of reading the item supplier when
    // the class loads.
    public static final Lazy<Map<Item, ResourceLocation>> GRENADE_MARKS = Lazy.of(() -> ImmutableMap.of(
            AVAItems.M67_PUMPKIN.get(), ResourceLocation.fromNamespaceAndPath("ava", "textures/environment/grenade_mark_pumpkin.png")
    ));

    private static final ResourceLocation SHADER_SNOWSTORM = ResourceLocation.fromNamespaceAndPath("ava", "shaders/post/snowstorm.json"),
            SHADER_SANDSTORM = ResourceLocation.fromNamespaceAndPath("ava", "shaders/post/sandstorm.json");
    
    @SubscribeEvent
    public static void onEntityRender(final RenderLivingEvent.Pre<?, ?> event) {
    }

    @SubscribeEvent
    public static void onWorldRender(final RenderLevelStageEvent event) {
        final Minecraft minecraft = Minecraft.getInstance();
        final Level world = minecraft.level;
        final LocalPlayer player = Minecraft.getInstance().player;
        final PoseStack stack = event.getPoseStack();
        final float partialTicks = event.getPartialTick().getGameTimeDeltaPartialTick(true);

        // The event fires for every render stage, so drawing is limited to AFTER_PARTICLES and to
        // when a level is loaded. The values read above are only used after this check passes.
        if (world == null || event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES) {
            return;
        }
        final AVAWorldData worldData = AVAWorldData.get(world);
        // Every line endpoint below has this position subtracted before drawing.
        final Vec3 camera = minecraft.gameRenderer.getMainCamera().getPosition();
        // Only decides whether the viewer's own UAV markers are drawn.
        final var thirdPerson = !minecraft.options.getCameraType().isFirstPerson();

        for (final Pair<Vec3, Vec3> trail : worldData.bulletTrails.keySet()) {
            final Vec3 start = trail.getA();
            final Vec3 end = trail.getB();
            final Vec3 dir = end.subtract(start);
            // The head of the visible piece moves from start to end as partialTicks goes from 0 to
            // 1. The clamp keeps it within the recorded segment.
            final double partialEndFactor = Math.max(0D, Math.min(1D, partialTicks));
            // The tail lags the head by a tenth of the segment but never goes before start. At
            // partialTicks 0.5 the piece spans factors 0.4 to 0.5, and at 0.05 it spans 0 to 0.05.
            final double partialStartFactor = Math.max(0D, partialEndFactor - 0.1F);
            final Vec3 partialStart = start.add(dir.scale(partialStartFactor));
            final Vec3 partialEnd = start.add(dir.scale(partialEndFactor));

            // The trail is kept if either end of the visible piece is within 150 blocks of the
            // camera.
            if (partialStart.distanceTo(camera) <= 150D || partialEnd.distanceTo(camera) <= 150D) {
                ModShapeRenderer.draw3DLine(stack, ModRenderTypes.LINE_5_0D, partialStart.subtract(camera), partialEnd.subtract(camera), 255, 210, 0, 0.5F, null);
            }
        }

        RenderSystem.enableBlend();
        // While an action ping is active, a line runs from one block ahead of the camera, along
        // its look vector, to the ping target, so it starts in front of the viewer rather than at
        // the eye.
        if (HUDIndicators.ActionPing.ACTIVE) {
            final var pingVec = HUDIndicators.ActionPing.VEC;
            if (pingVec != null && player != null) {
                final var info = minecraft.gameRenderer.getMainCamera();
                Vector3f view = info.getLookVector();
                Vec3 vec = info.getPosition().add(view.x(), view.y(), view.z());
                ModShapeRenderer.draw3DLine(stack, ModRenderTypes.LINE_10_0D, vec.subtract(camera), pingVec.subtract(camera), 255, 255, 255, 1.0F, null);
            }
        }
    
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.disableCull();
        // Sizes are half-extents, so a bullet hole is 0.15 blocks across. Each kind is lifted off
        // its face by a different amount (bullet 0.01, knife 0.0105, blood 0.011, grenade 0.075),
        // which keeps overlapping decals on one face at separate depths.
        renderObjectsAt(worldData.bulletHoles, world, stack, 0.075F, 0.01F, BULLET_HOLE, partialTicks);
        renderObjectsAt(worldData.bloods, world, stack, 0.525F, 0.011F, BLOOD, partialTicks);
        renderObjectsAt(worldData.knifeHoles, world, stack, 0.095F, 0.0105F, KNIFE_HOLE, partialTicks);
        renderObjectsAt(worldData.grenadeMarks, world, stack, 2.5F, 0.075F, GRENADE_MARK, partialTicks);
    
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.disableCull();
        if (AVAClientConfig.ENABLE_PROJECTILE_TRAIL_EFFECT.get()) {
            renderGrenadeTrails(worldData.grenadeTrails, player, stack, partialTicks);
        }
    
        // Smokes, farthest first
        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        RenderSystem.disableCull();
        // A copy is sorted farthest first, so nearer translucent smoke blends over farther smoke.
        // The half-size is (size + random) * 2.25; with size 1 and random 0.2 it is 2.7.
        new ArrayList<>(worldData.smokes).stream().sorted(Comparator.comparing((SmokeEffect s) -> s.getVec(partialTicks).distanceTo(camera)).reversed()).forEach(m -> {
            renderObjectAt(m, world, stack, (m.getSize(partialTicks) + m.random) * 2.25F, 0, SMOKE, partialTicks);
        });

        RenderSystem.enableBlend();
        RenderSystem.enableDepthTest();
        // Iterating a copy keeps the loop independent of any change made to activePings while it
        // runs.
        for (final ActivePingEffect ping : new ArrayList<>(worldData.activePings)) {
            // With the depth test off, the icon and the label show through terrain.
            RenderSystem.disableDepthTest();
            RenderSystem.enableBlend();
            final double distance = ping.getVec(partialTicks).distanceTo(Minecraft.getInstance().gameRenderer.getMainCamera().getPosition());
            // A ping more than 100 blocks away is skipped entirely, icon and label alike.
            if (distance > 100) {
                continue;
            }
            // The half-size grows with distance as distance / 20, so the icon's apparent size
            // stays roughly fixed: it is 2 at 40 blocks and 0.5 at 10 blocks.
            renderObjectAt(ping, world, stack, (float) (distance / 20F), 0, ping.getTexture(), partialTicks);
            stack.pushPose();
            // This is a second translation, for the label. A result of -1 skips the label, and the
            // pose pushed just above must be popped first to keep the stack balanced.
            if (ModRenderUtil.translateWithCamera(stack, ping.getVec(partialTicks), 100F) == -1) {
                stack.popPose();
                continue;
            }
            ModRenderUtil.rotateWithCamera(stack);
            // Flipped 180 degrees about X so the label text is not drawn upside down.
            stack.mulPose(Axis.XP.rotationDegrees(180F));
            // Each ping gets its own animation entry, created on first use. Its lerped value
            // divided by 200 becomes the text scale.
            final float scale = AVAAnimationFactory.PING_SCALE.computeIfAbsent(ping, p -> new AVAAnimationFactory()).lerpF(partialTicks, distance) / 200F;
            stack.scale(scale, scale, scale);
            final var bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
            final String text = CommonUtil.round(distance, 2) + "m";
            // The text is centred by shifting it left by half its width, and y 10 puts it below
            // the icon centre. The label is the distance rounded to two places, for example
            // 37.46m.
            minecraft.font.drawInBatch(Component.literal(text), -minecraft.font.width(text) / 2F, 10, ColourProvider.WHITE.rgba(), true, stack.last().pose(), bufferSource, Font.DisplayMode.SEE_THROUGH, 0, 15728880);
            // Flushed at once so the label is drawn while this ping's pose and the disabled depth
            // test still apply.
            bufferSource.endBatch();
            stack.popPose();
        }
    
        if (player != null) {
            player.clientLevel.entitiesForRendering().forEach(e -> {
                if (e instanceof LivingEntity entity) {
                    final AVAEntityData entityData = AVAEntityData.entity(entity);

                    // The viewer's own UAV markers appear only in third person. X9 markers below
                    // have no such check.
                    final boolean self = entity == player;
                    if (!self || thirdPerson) {
                        if (entityData.getEscortUAVDuration() > 0) {
                            RenderSystem.disableDepthTest();
                            RenderSystem.enableBlend();
                            stack.pushPose();
                            // The marker scales with the entity's width. A 0.6-wide entity gives
                            // markerScale = 3, so the 0.5 x 0.43 quad becomes 1.5 x 1.29 blocks.
                            final float markerScale = entity.getBbWidth() * 5F;
                            renderObjectAt(
                                stack,
                                ModRenderUtil.lerpedEntityPos(entity, partialTicks).add(0, entity.getBbHeight() / 2F, 0),
                                true,
                                -0.25F,
                                -0.215F,
                                0.25F,
                                0.215F,
                                150F,
                                UAV,
                                () -> stack.scale(markerScale, markerScale, markerScale),
                                ColourProvider.fromInt(150, 55, 190, 0.65F)
                            );
                            stack.popPose();
                            RenderSystem.disableBlend();
                        }
                        if (entityData.getUAVDuration() > 0) {
                            RenderSystem.disableDepthTest();
                            RenderSystem.enableBlend();
                            stack.pushPose();
                            final float markerScale = entity.getBbWidth() * 5F;

                            // Channels are traced per case. Same side and not self gives (0, 0,
                            // 255); same side and self gives (0, 200, 255); other side and not
                            // self gives (200, 0, 0); other side and self gives (255, 200, 0).
                            // Alpha is always 0.45.
                            final ColourProvider colour = ColourProvider.fromInt(TeamSide.isSameSide(entity, player) ? 0 : self ? 255 : 200, self ? 200 : 0, TeamSide.isSameSide(entity, player) ? 255 : 0, 0.45F);

                            renderObjectAt(
                                stack,
                                ModRenderUtil.lerpedEntityPos(entity, partialTicks).add(0, entity.getBbHeight() / 2F, 0),
                                true,
                                -0.25F,
                                -0.215F,
                                0.25F,
                                0.215F,
                                150F,
                                UAV,
                                () -> stack.scale(markerScale, markerScale, markerScale),
                                colour
                            );
                            stack.popPose();
                            RenderSystem.disableBlend();
                        }
                    }
                    if (entityData.getX9Duration() > 0) {
                        RenderSystem.disableDepthTest();
                        RenderSystem.enableBlend();
                        stack.pushPose();
                        final float markerScale = entity.getBbWidth() * 5F;
                        // For same-side entities the colour is null, which selects the untinted
                        // blit; all other entities get a fixed tint at full alpha.
                        renderObjectAt(
                            stack,
                            ModRenderUtil.lerpedEntityPos(entity, partialTicks).add(0, entity.getBbHeight() / 2F, 0),
                            true, -0.25F, -0.215F, 0.25F, 0.215F, 150F,
                            X9,
                            () -> stack.scale(markerScale, markerScale, markerScale),
                                TeamSide.isSameSide(entity, player) ? null : ColourProvider.fromInt(198, 146, 255, 1.0F)
                        );
                        stack.popPose();
                        RenderSystem.disableBlend();
                    }
                }
            });
            
            // Hit and kill marks are drawn with depth off so they show through walls. Afterwards
            // blend is turned off and depth test and culling are restored, but only on this path,
            // where a player exists.
            RenderSystem.enableBlend();
            RenderSystem.disableDepthTest();
            RenderSystem.disableCull();
            renderObjectsAtEntity(worldData.hitMarks, stack, HIT_MARK, partialTicks);
            renderObjectsAtEntity(worldData.killMarks, stack, KILL_MARK, partialTicks);
            RenderSystem.disableBlend();
            RenderSystem.enableDepthTest();
            RenderSystem.enableCull();
        }
    }

    private static void renderGrenadeTrails(final Map<ProjectileEntity, List<GrenadeTrailEffect>> effects, final Player player, final PoseStack stack, final float partialTicks) {
        final Vec3 camera = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        // Each projectile's points become one line batch. The map is copied so iteration does not
        // depend on later changes to grenadeTrails.
        new HashMap<>(effects).forEach((projectile, points) -> ModShapeRenderer.setup3DLine(ModRenderTypes.LINE_3_0D, null, builder -> {
            final List<GrenadeTrailEffect> trails = new ArrayList<>(points);
            // Consecutive points form segments, so a list with fewer than two points draws
            // nothing.
            for (int i = 0; i < trails.size() - 1; i++) {
                final GrenadeTrailEffect current = trails.get(i);
                final GrenadeTrailEffect next = trails.get(i + 1);

                Vec3 currentVec = current.getVec(partialTicks);
                Vec3 nextVec = next.getVec(partialTicks);

                // Interpolate the tail and head segments so the trail moves smoothly between ticks
                if (i == 0 && current.live == 1) {
                    // The tail slides toward the next point as the tick advances. At partialTicks
                    // 0.25 it sits 25% of the way from current to next, and at 1 it reaches next.
                    currentVec = nextVec.add(currentVec.subtract(nextVec).scale(1F - partialTicks));
                } else if (i == trails.size() - 2) {
                    // The head grows from current toward next. At partialTicks 0.25 it sits 25% of
                    // the way along. Because of the else, a two-point trail whose first point has
                    // live 1 only gets its tail moved.
                    nextVec = currentVec.add(nextVec.subtract(currentVec).scale(partialTicks));
                }

                if (currentVec.distanceTo(camera) <= 150D || nextVec.distanceTo(camera) <= 150D) {
                    // Blue when the projectile's owner is on the viewer's side, red otherwise;
                    // both use alpha 0.55.
                    if (TeamSide.isSameSide(projectile.getOwner(), player)) {
                        ModShapeRenderer.addVertexs3DLine(builder.get(), stack.last(), currentVec.subtract(camera), nextVec.subtract(camera), 0, 120, 255, 0.55F);
                    } else {
                        ModShapeRenderer.addVertexs3DLine(builder.get(), stack.last(), currentVec.subtract(camera), nextVec.subtract(camera), 230, 0, 0, 0.55F);
                    }
                }
            }
        }));
    }
    
    private static void renderObjectsAtEntity(final List<EntityEffect> effects, final PoseStack stack, ResourceLocation texture, final float partialTicks) {
        SimpleRenderShaders.TEXTURE_COLOUR.setup(texture, builder -> {
            for (EntityEffect effect : new ArrayList<>(effects)) {
                final Entity entity = effect.getEntity();
                // Expired effects are skipped, as are entities that are not living entities.
                if (!effect.shouldBeDead() && entity instanceof LivingEntity living) {
                    stack.pushPose();
                    // Anchored above the entity by its bounding-box height plus the effect's own y
                    // offset, with a 200-block limit.
                    double distance = ModRenderUtil.translateWithCamera(stack, ModRenderUtil.lerpedEntityPos(living, partialTicks).add(0, living.getBbHeight() + effect.yOffset(entity), 0), 200F);
                    if (distance == -1) {
                        stack.popPose();
                        continue;
                    }
                    ModRenderUtil.rotateWithCamera(stack);
                    stack.mulPose(Axis.XP.rotationDegrees(180F));
                    // Width and height are computed from the distance returned above, so an effect
                    // can adjust its size as the entity moves away.
                    float width = effect.width((float) distance);
                    float height = effect.height((float) distance);
                    ModShapeRenderer.addVertexUVColour(builder.get(), stack.last().pose(), -width, -height, width, height, effect.colour);
                    stack.popPose();
                }
            }
        });
    }
    
    private static void renderObjectsAt(final List<EnvironmentObjectEffect> objects, final Level world, final PoseStack stack, final float size, final float offsetScale, final ResourceLocation texture, final float partialTicks) {
        // Returns early because getFirst on an empty list would throw.
        if (objects.isEmpty()) {
            return;
        }
        final EnvironmentObjectEffect first = objects.getFirst();
        // The first object's doBlend picks the shader for the whole list. Every object in the list
        // is then drawn either tinted with varying alpha or with the plain texture, matching the
        // first.
        final boolean blend = first.doBlend();
        (blend ? SimpleRenderShaders.TEXTURE_COLOUR : SimpleRenderShaders.TEXTURE).setup(texture, builder -> {
            for (final EnvironmentObjectEffect object : objects) {
                stack.pushPose();
                if (ModRenderUtil.translateWithCamera(stack, object.getVec(partialTicks), 100F) == -1) {
                    stack.popPose();
                    continue;
                }
                final Direction direction = object.getDirection();
                if (direction != null) {
                    final Vec3i offset = direction.getNormal();
                    // Per-object jitter adds random / 100 to the lift. A bullet hole with random
                    // 0.2 sits 0.01 + 0.002 = 0.012 blocks off its face.
                    final float finalOffsetScale = offsetScale + object.random / 100F;
                    stack.translate(offset.getX() * finalOffsetScale, offset.getY() * finalOffsetScale, offset.getZ() * finalOffsetScale);
                    rotateByDirection(stack, direction);
                } else {
                    // Objects without a face direction are billboards turned toward the camera.
                    ModRenderUtil.rotateWithCamera(stack);
                }
                if (blend) {
                    // Alpha follows the object's interpolated live value, and the colour comes
                    // from the object for this level.
                    ModShapeRenderer.addVertexUVColour(builder.get(), stack.last().pose(), -size, -size, size, size, object.getColour(world).withAlpha(object.lerpLive(partialTicks)));
                } else {
                    ModShapeRenderer.addVertexUV(builder.get(), stack.last().pose(), -size, -size, size, size);
                }
                stack.popPose();
            }
        });
    }
    
    private static void renderObjectAt(final EnvironmentObjectEffect object, final Level world, final PoseStack stack, final float size, final float offsetScale, final ResourceLocation texture, final float partialTicks) {
        stack.pushPose();
        final Direction direction = object.getDirection();
        final float finalOffsetScale = offsetScale + object.random / 100F;
        // No direction means a camera-facing billboard. A texture set on the object overrides the
        // one passed in.
        renderObjectAt(stack, object.getVec(partialTicks), direction == null, size, object.getTexture() != null ? object.getTexture() : texture, () -> {
            // Runs after the billboard turn. It flips the quad, then either lifts it and turns it
            // onto its face, or rolls it about Z by the object's interpolated roll.
            stack.mulPose(Axis.XP.rotationDegrees(180F));
            if (direction != null) {
                final Vec3i offset = direction.getNormal();
                stack.translate(offset.getX() * finalOffsetScale, offset.getY() * finalOffsetScale, offset.getZ() * finalOffsetScale);
                rotateByDirection(stack, direction);
            } else {
                stack.mulPose(Axis.ZP.rotationDegrees(object.getRoll(partialTicks)));
            }
        }, object.doBlend() ? object.getColour(world).withAlpha(object.lerpLive(partialTicks)) : null);
        stack.popPose();
    }
    
    private static void renderObjectAt(final PoseStack stack, final Vec3 vec, final boolean alwaysFacing, final float size, final ResourceLocation texture, @Nullable final Runnable postTransforms, @Nullable final ColourProvider colour) {
        // Makes a square quad centred on the point, with the default 100-block limit.
        renderObjectAt(stack, vec, alwaysFacing, -size, -size, size, size, 100.0F, texture, postTransforms, colour);
    }
    
    private static void renderObjectAt(final PoseStack stack, final Vec3 vec, final boolean alwaysFacing, final float x1, final float y1, final float x2, final float y2, final float maxDistance, final ResourceLocation texture, @Nullable final Runnable postTransforms, @Nullable final ColourProvider colour) {
        stack.pushPose();
        // Stops without drawing when translateWithCamera returns -1, popping first so each push
        // stays paired with a pop.
        if (ModRenderUtil.translateWithCamera(stack, vec, maxDistance) == -1) {
            stack.popPose();
            return;
        }
        if (alwaysFacing) {
            ModRenderUtil.rotateWithCamera(stack);
        }
        // Extra transforms run after the billboard turn, so scaling and rolling act in the
        // camera-facing frame.
        if (postTransforms != null) {
            postTransforms.run();
        }
        if (colour != null) {
            ModShapeRenderer.blit(stack, texture, x1, y1, x2, y2, colour);
        } else {
            ModShapeRenderer.blit(stack, texture, x1, y1, x2, y2);
        }
        stack.popPose();
    }
    
    private static void rotateByDirection(final PoseStack stack, final Direction direction) {
        // The 90-degree X turn lays the XY quad into the XZ plane, and the direction's rotation
        // then aims that plane's normal along the face, so the quad lies flat against the block
        // side.
        stack.mulPose(direction.getRotation());
        stack.mulPose(Axis.XP.rotationDegrees(90F));
    }
}
