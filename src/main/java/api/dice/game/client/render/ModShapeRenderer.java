/*
 * Static helpers that draw 2D GUI geometry through direct vertex building: flat and gradient
 * quads, textured quads with an optional tint, full-height centred images with black side bars,
 * arcs, 3D lines, text and item stacks. Most quad methods end in one of a few vertex writers that
 * emit four corners per call, run inside a SimpleRenderShaders setup callback which hands them the
 * builder. The overloads that take two corners expand an axis-aligned rectangle into four corners
 * and the full 0 to 1 UV range. Blending is only ever switched on here, when a colour reports
 * blends(), and never switched off. The line helpers end their buffer batch in the same call, so
 * the geometry is drawn before they return. No state is kept between calls.
 */
package api.dice.game.client.render;

import api.dice.game.client.animation.Perspective;
import api.prongon.data.Lazy;
import api.prongon.data.Pair;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Provides Shape Rendering and Image Rendering for several circumstances
 * including: 3D lines, gradients, custom colours, etc.
 */

public class ModShapeRenderer {

    /**
     * Draws a square with sides of half the screen width, centred on the screen, after applying
     * the caller's transforms inside a push/pop so they do not leak into later draws. For an 800
     * by 600 screen, w is 200 and the quad spans x 200 to 600 and y 100 to 500. The texture passed
     * on is null.
     */
    public static void blitCentreRelative(PoseStack stack, Consumer<PoseStack> transforms, float screenWidth, float screenHeight) {
        stack.pushPose();
        transforms.accept(stack);
        float w = screenWidth / 4;
        ModShapeRenderer.blit(stack,null,w,screenHeight/2-w,w*3,screenHeight/2+w);
        stack.popPose();
    }

    /**
     * The image is drawn first and the black bars second, so the bars cover anything outside the
     * centred square.
     */
    public static void fillCentredMaxWithFilledSides(PoseStack stack, int screenWidth, int screenHeight, ResourceLocation image) {
        ModShapeRenderer.fillCentredMax(stack,screenWidth, screenHeight, image);
        fillBlankSides(stack,screenWidth,screenHeight);
    }
    /**
     * x is the left edge of a square as wide as the screen is tall, centred horizontally, and x2
     * is its right edge. For 1920 by 1080 they are 420 and 1500. The four black rectangles cover
     * the left strip, the right strip, and the parts above and below the square, each pushed 100
     * units past the screen edges.
     */
    public static void fillBlankSides(PoseStack stack, int screenWidth, int screenHeight) {
        int x = (screenWidth-screenHeight)/2;
        int x2 = screenWidth-x;
        float extra = 100;
        ModShapeRenderer.fill(stack,-extra,-extra,x,screenHeight+extra, ColourProvider.BLACK);
        ModShapeRenderer.fill(stack,x2,-extra,screenWidth+extra,screenHeight+extra, ColourProvider.BLACK);
        ModShapeRenderer.fill(stack,x,-extra,x2,0, ColourProvider.BLACK);
        ModShapeRenderer.fill(stack,x,screenHeight,x2,screenHeight+extra, ColourProvider.BLACK);
    }

    /**
     * Maps the whole image onto a screenHeight-sized square centred horizontally, at depth -90.
     * Integer division rounds down, so an 801 by 600 screen gives left 100 and right 701, a
     * 601-wide square. V is 1 at the bottom edge and 0 at the top, so the image appears upright.
     */
    public static void fillCentredMax(PoseStack stack, int screenWidth, int screenHeight, ResourceLocation image) {
        int left = (screenWidth-screenHeight)/2;
        int right = screenWidth - left;

        // The shader and texture slot 0 must be set before drawWithShader below, which draws with
        // whatever shader is current.
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderTexture(0, image);

        BufferBuilder bufferBuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);

        Matrix4f mat = stack.last().pose();

        // Bottom left
        bufferBuilder.addVertex(mat, left, screenHeight, -90.0F).setUv(0.0F, 1.0F);
        // Bottom right
        bufferBuilder.addVertex(mat, right, screenHeight, -90.0F).setUv(1.0F, 1.0F);
        // Top right
        bufferBuilder.addVertex(mat, right, 0.0F, -90.0F).setUv(1.0F, 0.0F);
        // Top left
        bufferBuilder.addVertex(mat, left, 0.0F, -90.0F).setUv(0.0F, 0.0F);

        BufferUploader.drawWithShader(bufferBuilder.buildOrThrow());
    }

    /**
     * (x, y) is the centre. With x 50, y 20, width 10 and height 4 the corners become (45, 18) and
     * (55, 22).
     */
    public static void fillCentre(PoseStack stack, float x, float y, float width, float height, ColourProvider colour) {
        fillAdj(stack,x-width/2,y-height/2,x+width/2,y+height/2,colour);
    }

    public static void fillSized(PoseStack stack, float x, float y, float width, float height, ColourProvider colour) {
        fillAdj(stack,x,y,x+width,y+height,colour);
    }

    /**
     * The corners go to fill as given, without reordering.
     */
    public static void fillAdj(PoseStack stack, float x, float y, float x2, float y2, ColourProvider colour) {
        fill(stack,x,y,x2,y2,colour);
    }

    /**
     * Blending is enabled only for colours whose blends() is true. The four vertices are written
     * inside the COLOUR setup callback from the current top of the pose stack.
     */
    public static void fill(PoseStack stack, float x, float y, float x2, float y2, ColourProvider colour) {
        if (colour.blends()) {
            RenderSystem.enableBlend();
        }
        SimpleRenderShaders.COLOUR.setup(null, builder -> {
            putColourVertex(stack.last().pose(),builder.get(), x, y, x2, y2, colour);
        });
    }

    /**
     * A two-corner rectangle becomes the four corners (x1,y1), (x1,y2), (x2,y1), (x2,y2), matching
     * the corner order addVertexUV expects, with the full 0 to 1 UV range.
     */
    public static void blit(PoseStack stack, @Nullable ResourceLocation texture, float x1, float y1, float x2, float y2) {
        ModShapeRenderer.blit(stack,texture, x1, y1, x1, y2, x2, y1, x2, y2,0, 0, 1, 1);
    }

    public static void blit(PoseStack stack, @Nullable ResourceLocation texture, float x1, float y1, float x2, float y2, ColourProvider colour) {
        ModShapeRenderer.blit(stack,texture, x1, y1, x1, y2, x2, y1, x2, y2,0, 0, 1, 1,colour);
    }

    public static void blit(PoseStack stack, @Nullable ResourceLocation texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, ColourProvider colour) {
        ModShapeRenderer.blit(stack,texture, x1, y1, x2, y2, x3, y3, x4, y4,0, 0, 1, 1,colour);
    }

    public static void blit(PoseStack stack, @Nullable ResourceLocation texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        ModShapeRenderer.blit(stack,texture, x1, y1, x2, y2, x3, y3, x4, y4, 0, 0, 1, 1);
    }
    /**
     * Tinted form: enables blending when the colour blends and writes position, UV and colour
     * through the TEXTURE_COLOUR setup.
     */
    public static void blit(PoseStack stack, @Nullable ResourceLocation texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u, float v, float u2, float v2, ColourProvider colour) {
        if (colour.blends()) {
            RenderSystem.enableBlend();
        }
        SimpleRenderShaders.TEXTURE_COLOUR.setup(texture, builder -> {
            addVertexUVColour(
                    builder.get(),
                    stack.last().pose(),
                    x1, y1, x2, y2, x3, y3, x4, y4, u, v, u2, v2, colour
            );
        });
    }
    /**
     * Untinted form: uses the TEXTURE setup and leaves blend state untouched whatever the texture
     * holds.
     */
    public static void blit(PoseStack stack, @Nullable ResourceLocation texture, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u, float v, float u2, float v2) {
        SimpleRenderShaders.TEXTURE.setup(texture, builder -> {
            addVertexUV(
                    builder.get(),
                    stack.last().pose(),
                    x1, y1, x2, y2, x3, y3, x4, y4, u, v, u2, v2
            );
        });
    }

    public static void addVertexUV(BufferBuilder builder, Matrix4f mat, float x1, float y1, float x2, float y2) {
        ModShapeRenderer.addVertexUV(builder, mat, x1, y1, x1, y2, x2, y1, x2, y2,0, 0, 1, 1);
    }

    /**
     * Corner 1 gets UV (u,v), corner 2 (u,v2), corner 3 (u2,v) and corner 4 (u2,v2). They are
     * emitted in the order 2, 4, 3, 1, which for an expanded rectangle is bottom-left,
     * bottom-right, top-right, top-left. Corners that do not form a rectangle skew the texture
     * accordingly. Depth is always 0.
     */
    public static void addVertexUV(BufferBuilder builder, Matrix4f mat, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u, float v, float u2, float v2) {
        builder.addVertex(mat, x2, y2, 0.0F).setUv(u, v2);
        builder.addVertex(mat, x4, y4, 0.0F).setUv(u2, v2);
        builder.addVertex(mat, x3, y3, 0.0F).setUv(u2, v);
        builder.addVertex(mat, x1, y1, 0.0F).setUv(u, v);
    }

    public static void addVertexUVColour(BufferBuilder builder, Matrix4f mat, float x1, float y1, float x2, float y2, ColourProvider colour) {
        ModShapeRenderer.addVertexUVColour(builder, mat, x1, y1, x1, y2, x2, y1, x2, y2,0, 0, 1, 1,colour);
    }

    public static void addVertexUVColour(BufferBuilder builder, Matrix4f mat, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, float u, float v, float u2, float v2, ColourProvider colour) {
        // The colour is read once and set on all four vertices, so the tint is uniform across the
        // quad.
        float r = colour.rf(), g = colour.gf(), b = colour.bf(), a = colour.af();
        builder.addVertex(mat, x2, y2, 0.0f).setUv(u, v2).setColor(r, g, b, a);
        builder.addVertex(mat, x4, y4, 0.0f).setUv(u2, v2).setColor(r, g, b, a);
        builder.addVertex(mat, x3, y3, 0.0f).setUv(u2, v).setColor(r, g, b, a);
        builder.addVertex(mat, x1, y1, 0.0f).setUv(u, v).setColor(r, g, b, a);
    }

    /**
     * Builds the arc as two separate line batches of identical points, differing only in the
     * vertex normal.
     */
    public static void drawHollowCircle(PoseStack stack, RenderType line, float radius, float oX, float oY, double fromDegrees, double toDegrees, double detail, ColourProvider colour) {
        float r = colour.rf(), g = colour.gf(), b = colour.bf(), a = colour.af();
        drawLineShaped2D(line, builder -> {
            PoseStack.Pose matrix = stack.last();
            // Degree 0 is straight up from the centre, and rising degrees go clockwise on screen
            // because y grows downward, e.g. 90 gives (oX + radius, oY). toDegrees itself is excluded,
            // so 0 to 360 at detail 10 gives 36 points ending at 350, and the strip does not
            // close. detail must be positive, or the loop never ends.
            for (double degree = fromDegrees; degree < toDegrees; degree += detail) {
                builder.addVertex(
                                matrix.pose(),
                                oX + (float) ((Math.sin(Math.toRadians(degree)) * radius)),
                                oY + (float) (-(Math.cos(Math.toRadians(degree)) * radius)),
                                10)
                        .setColor(r, g, b, a)
                        .setNormal(1, 0, 0);
            }
        });

        // Second pass: same points and colour as the first, with normal (0, 1, 0) instead of (1,
        // 0, 0).
        drawLineShaped2D(line, builder -> {
            PoseStack.Pose matrix = stack.last();
            for (double degree = fromDegrees; degree < toDegrees; degree += detail) {
                builder.addVertex(
                                matrix.pose(),
                                oX + (float) ((Math.sin(Math.toRadians(degree)) * radius)),
                                oY + (float) (-(Math.cos(Math.toRadians(degree)) * radius)),
                                10)
                        .setColor(r, g, b, a)
                        .setNormal(0, 1, 0);
            }
        });
    }

    /**
     * Same quad as fill, but blending is never enabled here, even for a colour that blends.
     */
    public static void drawRect3D(PoseStack stack, float x1, float y1, float x2, float y2, ColourProvider colour) {
        SimpleRenderShaders.COLOUR.setup(null, builder -> {
           putColourVertex(stack.last().pose(),builder.get(), x1, y1, x2, y2, colour);
        });
    }

    /**
     * r, g and b are 0 to 255 integers, while a is a 0 to 1 fraction converted in
     * addVertexs3DLine. A null type or buffer falls back to the defaults in setup3DLine.
     */
    public static void draw3DLine(PoseStack stack, @Nullable RenderType type, Vec3 from, Vec3 to, int r, int g, int b, float a, @Nullable MultiBufferSource.BufferSource buffer) {
        setup3DLine(type,buffer,consumer -> {
            addVertexs3DLine(consumer.get(),stack.last(),from,to,r,g,b,a);
        });
    }

    /**
     * Null buffer means the client's main buffer source and null type means RenderType.lines().
     * The callback gets the buffer lookup wrapped in a Lazy, and the batch is ended once the
     * callback returns.
     */
    public static void setup3DLine(@Nullable RenderType type, @Nullable MultiBufferSource.BufferSource buffer, Consumer<Lazy<VertexConsumer>> render) {
        if (buffer == null) {
            buffer = Minecraft.getInstance().renderBuffers().bufferSource();
        }
        if (type == null) {
            type = RenderType.lines();
        }
        // Copies are needed because buffer and type are reassigned above, and a lambda can only
        // capture effectively final locals.
        MultiBufferSource.BufferSource finalBuffer = buffer;
        RenderType finalType = type;
        Lazy<VertexConsumer> builder = Lazy.of(() -> {
            return finalBuffer.getBuffer(finalType);
        });
        render.accept(builder);
        // endBatch with no type ends every pending batch in this source, not just the line type.
        buffer.endBatch();
    }

    /**
     * Both vertices share one normal, the unit direction from 'from' to 'to', transformed by the
     * pose. Alpha is scaled and truncated, so 0.5 becomes 127.
     */
    public static void addVertexs3DLine(VertexConsumer builder, PoseStack.Pose pose, Vec3 from, Vec3 to, int r, int g, int b, float a) {
        Vec3 norm = to.subtract(from).normalize();
        builder.addVertex(pose.pose(), (float) from.x, (float) from.y, (float) from.z)
                .setColor(r, g, b, (int) (a * 255f))
                .setNormal(pose, (float) norm.x, (float) norm.y, (float) norm.z);

        builder.addVertex(pose.pose(), (float) to.x, (float) to.y, (float) to.z)
                .setColor(r, g, b, (int) (a * 255f))
                .setNormal(pose, (float) norm.x, (float) norm.y, (float) norm.z);
    }

    public static void drawLineShaped2D(RenderType line, Consumer<VertexConsumer> vertex) {
        // The lines shader is set before any vertices are added. They are drawn when the line
        // type's batch ends.
        RenderSystem.setShader(GameRenderer::getRendertypeLinesShader);
        VertexConsumer builder = ModRenderUtil.bufferSource().getBuffer(line);
        vertex.accept(builder);
        // Only the batch for this render type is ended, drawing the vertices the callback just
        // added.
        ModRenderUtil.bufferSource().endBatch(line);
    }

    /**
     * After each coordinate pair goes through Pair.ascending, the four corners passed on are
     * (x,y), (x2,y), (x,y2) and (x2,y2), the layout whose sides the gradient directions refer to.
     */
    public static void fillGradientWithAdjCoords(PoseStack stack, float x, float y, float x2, float y2, int z, ColourProvider colour, ColourProvider colour2, Direction direction) {
        Pair<Float,Float> xs = Pair.ascending(x,x2);
        Pair<Float,Float> ys = Pair.ascending(y,y2);
        x = xs.getA();
        x2 = xs.getB();
        y = ys.getA();
        y2 = ys.getB();
        ModShapeRenderer.fillGradientWithCoords(stack,x,y,x2,y,x,y2,x2,y2,z,colour,colour2,direction);
    }

    public static void fillGradientWithCoords(PoseStack stack, float x, float y, float x2, float y2, float x3, float y3, float x4, float y4, int z, ColourProvider colour, ColourProvider colour2, Direction direction) {
        if (colour.blends() || colour2.blends()) {
            RenderSystem.enableBlend();
        }
        SimpleRenderShaders.COLOUR.setup(null, builder -> {
            putColourGradientVertex(stack.last().pose(),builder.get(), x, y, x2, y2, x3, y3, x4, y4, colour, colour2,z, direction);
        });
    }

    /**
     * Vertices are emitted in the order corner 2, corner 1, corner 3, corner 4, and direction
     * picks which corners get colour2. With the corner layout from fillGradientWithAdjCoords and y
     * growing downward, NORTH puts colour2 along the top, SOUTH along the bottom, EAST on the
     * right and WEST on the left, with colour on the opposite side. UP and DOWN match no case and
     * add no vertices.
     */
    private static void putColourGradientVertex(Matrix4f matrix, BufferBuilder builder, float x, float y, float x2, float y2, float x3, float y3, float x4, float y4, ColourProvider colour, ColourProvider colour2, int z, Direction direction) {
        float r =colour.rf(), g =colour.gf(), b =colour.bf(), a =colour.af();
        float r2 =colour2.rf(), g2 =colour2.gf(), b2 =colour2.bf(), a2 =colour2.af();
        switch (direction) {
            case NORTH -> {
                builder.addVertex(matrix, x2, y2, z).setColor(r2, g2, b2, a2);
                builder.addVertex(matrix, x, y, z).setColor(r2, g2, b2, a2);
                builder.addVertex(matrix, x3, y3, z).setColor(r, g, b, a);
                builder.addVertex(matrix, x4, y4, z).setColor(r, g, b, a);
            }
            case EAST -> {
                builder.addVertex(matrix, x2, y2, z).setColor(r2, g2, b2, a2);
                builder.addVertex(matrix, x, y, z).setColor(r, g, b, a);
                builder.addVertex(matrix, x3, y3, z).setColor(r, g, b, a);
                builder.addVertex(matrix, x4, y4, z).setColor(r2, g2, b2, a2);
            }
            case WEST -> {
                builder.addVertex(matrix, x2, y2, z).setColor(r, g, b, a);
                builder.addVertex(matrix, x, y, z).setColor(r2, g2, b2, a2);
                builder.addVertex(matrix, x3, y3, z).setColor(r2, g2, b2, a2);
                builder.addVertex(matrix, x4, y4, z).setColor(r, g, b, a);
            }
            case SOUTH -> {
                builder.addVertex(matrix, x2, y2, z).setColor(r, g, b, a);
                builder.addVertex(matrix, x, y, z).setColor(r, g, b, a);
                builder.addVertex(matrix, x3, y3, z).setColor(r2, g2, b2, a2);
                builder.addVertex(matrix, x4, y4, z).setColor(r2, g2, b2, a2);
            }
        }
    }

    /**
     * Emits (x,y2), (x2,y2), (x2,y), (x,y), which is bottom-left, bottom-right, top-right,
     * top-left when y is above y2.
     */
    private static void putColourVertex(Matrix4f matrix, BufferBuilder builder, float x, float y, float x2, float y2, ColourProvider colour) {
        float r =colour.rf(), g =colour.gf(), b =colour.bf(), a = colour.af();
        builder.addVertex(matrix, x, y2, 0).setColor(r, g, b, a);
        builder.addVertex(matrix, x2, y2, 0).setColor(r, g, b, a);
        builder.addVertex(matrix, x2, y, 0).setColor(r, g, b, a);
        builder.addVertex(matrix, x, y, 0).setColor(r, g, b, a);
    }

    /**
     * Corner positions are always emitted in the same order as putColourVertex, and direction only
     * changes the UVs. NORTH maps the texture upright, EAST flips it vertically, WEST flips it
     * horizontally, and SOUTH flips both ways, a half turn. The colour is white with alpha scaled
     * and truncated from 0 to 1, so 1.0 gives 255. UP and DOWN add no vertices.
     */
    public static void putTextureVertex(VertexConsumer consumer, Matrix4f matrix4f, float x, float y, float x2, float y2, int light, float alpha, Direction direction) {
        int a = (int) (alpha * 255);
        switch (direction) {
            case NORTH -> {
                consumer.addVertex(matrix4f,x,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,1.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,1.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,0.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,0.0f)
                        .setLight(light);
            }
            case EAST -> {
                consumer.addVertex(matrix4f,x,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,0.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,0.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,1.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,1.0f)
                        .setLight(light);
            }
            case WEST -> {
                consumer.addVertex(matrix4f,x,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,1.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,1.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,0.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,0.0f)
                        .setLight(light);
            }
            case SOUTH -> {
                consumer.addVertex(matrix4f,x,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,0.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y2,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,0.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x2,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(0.0f,1.0f)
                        .setLight(light);
                consumer.addVertex(matrix4f,x,y,0.0F)
                        .setColor(255,255,255,a)
                        .setUv(1.0f,1.0f)
                        .setLight(light);
            }
        }
    }

    public static void drawCenteredShadowString(GuiGraphics graphics, Font font, Component text, float x, float y, int colour) {
        // Shifts left by half the text width so x is the horizontal centre, while y stays the top.
        // The string is always drawn with a shadow.
        graphics.drawString(font,text.getVisualOrderText(),x-font.width(text)/2f,y,colour,true);
    }

    /**
     * Nothing is drawn for an empty stack. Models that do not use block light get flat item
     * lighting for this draw, and 3D item lighting is set again afterwards.
     */
    public static void renderItemStack(GuiGraphics graphics, Perspective perspective, ItemStack item, float x, float y) {
        if (!item.isEmpty()) {
            BakedModel bakedModel = Minecraft.getInstance().getItemRenderer().getModel(item, Minecraft.getInstance().level, Minecraft.getInstance().player, -1);
            boolean itemLight = !bakedModel.usesBlockLight();
            if (itemLight) {
                Lighting.setupForFlatItems();
            }
            PoseStack stack = graphics.pose();
            stack.pushPose();
            // The depth of 150 lifts the item above GUI drawn at lower depth. The negative y scale
            // flips model space, where y points up, into screen space, where y points down.
            stack.translate(x,y,150);
            stack.scale(16,-16,16);
            // The perspective is applied after the 16x scale, so any offsets it adds are in item
            // units, not pixels.
            ModRenderUtil.applyPerspectiveToPoseStack(stack,perspective);
            Minecraft.getInstance().getItemRenderer().render(
                    item,
                    ItemDisplayContext.GUI,
                    false,
                    stack,
                    graphics.bufferSource(),
                    15728880,
                    OverlayTexture.NO_OVERLAY,
                    bakedModel
            );
            // Flushing before the lighting is reset makes the buffered item draw with the flat
            // lighting chosen above.
            graphics.flush();
            stack.popPose();
            if (itemLight) {
                Lighting.setupFor3DItems();
            }
        }
    }

    public static void renderRightAlignedText(GuiGraphics graphics, Font font, Component text, int x, int y, int colour, boolean shadow) {
        // x is the right edge: the text starts its full width to the left of it.
        graphics.drawString(font,text,x-font.width(text),y,colour,shadow);
    }
}
