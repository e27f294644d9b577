/*
 * Mirrors a server-side scoreboard objective onto the client's scoreboard. The server builds the
 * message from an Objective and a method code, write serializes it, and the buffer constructor
 * reads it back in the same order. handle then applies it on the client: add creates the objective
 * only if it is missing, remove deletes it, and change updates the display data of an existing
 * one. Display name, render type and number format are sent only for add and change, so a remove
 * carries just the name and the method code.
 */
package dice.ava.network.s2c;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.network.chat.numbers.NumberFormatTypes;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class AVAVanillaScoreboardMessage implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<AVAVanillaScoreboardMessage> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ava", "vanilla_scoreboard"));

    /**
     * Method codes that select the client action; they are written with writeByte, so only the low
     * 8 bits of the value travel.
     */
    public static final int METHOD_ADD = 0;
    public static final int METHOD_REMOVE = 1;
    public static final int METHOD_CHANGE = 2;

    private final String objectiveName;
    private final Component displayName;
    private final ObjectiveCriteria.RenderType renderType;
    /**
     * Wrapped in Optional so it can pass through OPTIONAL_STREAM_CODEC, and a null format from the
     * objective becomes empty.
     */
    private final Optional<NumberFormat> numberFormat;
    private final int method;

    public AVAVanillaScoreboardMessage(Objective objective, int method) {
        this.objectiveName = objective.getName();
        this.displayName = objective.getDisplayName();
        this.renderType = objective.getRenderType();
        this.numberFormat = Optional.ofNullable(objective.numberFormat());
        this.method = method;
    }

    public AVAVanillaScoreboardMessage(RegistryFriendlyByteBuf buffer) {
        this.objectiveName = buffer.readUtf();
        // The read order must match write: name, then the method byte, then the display block only
        // for add and change.
        this.method = buffer.readByte();
        // only add and change carry the objective's display data
        if (this.method == METHOD_ADD || this.method == METHOD_CHANGE) {
            this.displayName = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buffer);
            this.renderType = buffer.readEnum(ObjectiveCriteria.RenderType.class);
            this.numberFormat = NumberFormatTypes.OPTIONAL_STREAM_CODEC.decode(buffer);
        } else {
            // Remove, and any unrecognized code, fill the final fields with placeholders; handle
            // reads these fields only for add and change.
            this.displayName = CommonComponents.EMPTY;
            this.renderType = ObjectiveCriteria.RenderType.INTEGER;
            this.numberFormat = Optional.empty();
        }
    }

    public void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeUtf(this.objectiveName);
        buffer.writeByte(this.method);
        // This condition must stay identical to the decoder's, or the reader misreads every byte
        // after the method.
        if (this.method == METHOD_ADD || this.method == METHOD_CHANGE) {
            ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buffer, this.displayName);
            buffer.writeEnum(this.renderType);
            NumberFormatTypes.OPTIONAL_STREAM_CODEC.encode(buffer, this.numberFormat);
        }
    }

    public static void handle(final AVAVanillaScoreboardMessage message, final IPayloadContext ctx) {
        if (ctx.flow().isClientbound()) {
            // enqueueWork moves the scoreboard update onto the main client thread instead of
            // running it on the network thread.
            ctx.enqueueWork(new Runnable() {
                @Override
                public void run() {
                    // Without a loaded level there is no scoreboard to update, so the message is
                    // dropped.
                    if (Minecraft.getInstance().level == null) return;
                    String name = message.objectiveName;
                    Scoreboard scoreboard = Minecraft.getInstance().level.getScoreboard();
                    if (message.method == METHOD_ADD) {
                        // A duplicate add is ignored and keeps the existing objective's data.
                        // DUMMY is used because no criteria are sent.
                        if (scoreboard.getObjective(name) == null) {
                            scoreboard.addObjective(
                                name, ObjectiveCriteria.DUMMY, message.displayName,
                                message.renderType, false, message.numberFormat.orElse(null)
                            );
                        }
                    } else {
                        // Remove and change on an objective the client does not have do nothing.
                        Objective objective = scoreboard.getObjective(name);
                        if (objective != null) {
                            if (message.method == METHOD_REMOVE) {
                                scoreboard.removeObjective(objective);
                            } else if (message.method == METHOD_CHANGE) {
                                objective.setRenderType(message.renderType);
                                objective.setDisplayName(message.displayName);
                                // orElse(null) turns an empty Optional back into null, which
                                // clears any format the objective had.
                                objective.setNumberFormat(message.numberFormat.orElse(null));
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
