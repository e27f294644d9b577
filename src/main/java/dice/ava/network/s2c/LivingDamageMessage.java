/*
 * Tells the client about damage events between entities that are identified by their ids. The
 * sender picks a type: the local player was hurt by an attacker, a target was killed, or a target
 * was hurt. The client resolves both ids in its own level and, depending on server and client
 * config, drives the hurt indicator, killfeed entries, kill marks and hit marks. The weapon
 * crosses the wire as its item registry key so that the killfeed can show it.
 */
package dice.ava.network.s2c;

import api.dice.game.common.io.DataTypes;

import dice.ava.client.overlay.HUDIndicators;
import dice.ava.client.overlay.HitEffect;
import dice.ava.client.overlay.KillEffect;
import dice.ava.client.overlay.Killfeeds;
import dice.ava.config.AVAClientConfig;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.entity.base.ICustomOnHitEffect;
import dice.ava.entity.smart.SidedSmartAIEntity;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class LivingDamageMessage implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<LivingDamageMessage> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ava", "living_damage"));

    private final int killerID;
    private final int type;
    private final Item weapon;
    private final int targetID;

    public LivingDamageMessage(FriendlyByteBuf buffer) {
        // Reads, in the order write uses, the killer id, the type, the weapon's registry key as a
        // string and the target id.
        this(
            DataTypes.INT.read(buffer),
            DataTypes.INT.read(buffer),
            BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(DataTypes.STRING.read(buffer))),
            DataTypes.INT.read(buffer)
        );
    }

    public LivingDamageMessage(int killerID, int type, @Nullable Item weapon, int targetID) {
        this.killerID = killerID;
        this.type = type;
        // A null weapon becomes AIR so that write always has an item whose registry key it can
        // look up.
        this.weapon = weapon == null ? Items.AIR : weapon;
        this.targetID = targetID;
    }

    public void write(FriendlyByteBuf buffer) {
        DataTypes.INT.write(buffer, killerID);
        DataTypes.INT.write(buffer, type);
        DataTypes.STRING.write(buffer, BuiltInRegistries.ITEM.getKey(this.weapon).toString());
        DataTypes.INT.write(buffer, targetID);
    }

    /**
     * Type codes for the message. HURT ignores the target id, although the id is still sent.
     */
    public static final int
        HURT = 0,
        DEATH = 1,
        TARGET_HURT = 2
    ;

    public static void handle(final LivingDamageMessage message, final IPayloadContext ctx) {
        if (ctx.flow().isClientbound()) {
            Player player = ctx.player();
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft.level == null) return;
            // The killer id must resolve to a LivingEntity in the client level, or the whole
            // message is ignored.
            if (minecraft.level.getEntity(message.killerID) instanceof LivingEntity killer) {
                if (message.type == HURT) {
                    // For HURT, the attacker is recorded in the receiving player's data and the
                    // hurt indicator fires.
                    AVAPlayerData.player(player).addHurtInfo(killer);
                    HUDIndicators.Hurt.onHurt();
                } else {
                    if (minecraft.level.getEntity(message.targetID) instanceof LivingEntity target) {
                        if (message.type == DEATH) {
                            int killfeedType = AVAServerConfig.ANNOUNCE_KILLFEEDS.get();
                            // Returning here also skips the kill mark below, so a killfeed level
                            // of 0 or a disabled client killfeed suppresses kill effects too.
                            if ((killfeedType == 0) || !AVAClientConfig.ENABLE_KILLFEED.get()) return;
                            ICustomOnHitEffect customEffect = ICustomOnHitEffect.getOrDefault(target);
                            // A target whose custom effect has no kill icon gets neither a
                            // killfeed entry nor a kill mark.
                            if (customEffect != null && !customEffect.hasOnKillIcon()) return;
                            // higher killfeed levels announce a wider range of kills
                            boolean hasKillfeed = false;
                            // Each level widens the one before it. Level 1 announces only
                            // player-on-player kills. Level 2 adds any kill with a player on
                            // either side or a SidedSmartAIEntity on either side, so a zombie
                            // killing a player counts. Level 3 and above announce every kill.
                            if (killfeedType >= 1) hasKillfeed |= (killer instanceof Player && target instanceof Player);
                            if (killfeedType >= 2) hasKillfeed |= target instanceof Player || killer instanceof SidedSmartAIEntity
                                || target instanceof SidedSmartAIEntity || killer instanceof Player;
                            if (killfeedType >= 3) hasKillfeed = true;
                            if (hasKillfeed)
                                Killfeeds.INSTANCE.add(new Killfeeds.Feed(killer, message.weapon, target, player));
                            // A kill mark is added only when the local player is the killer.
                            if (killer == player && AVAClientConfig.ENABLE_KILL_EFFECT.get())
                                AVAWorldData.get(player.level()).killMarks.add(new KillEffect(target));
                        } else if (message.type == TARGET_HURT) {
                            if (AVAClientConfig.ENABLE_HIT_EFFECT.get()) {
                                // Hit marks appear only for damage dealt by the local player, and
                                // a custom effect without a hit icon suppresses them.
                                if (killer == player) {
                                    ICustomOnHitEffect customEffect = ICustomOnHitEffect.getOrDefault(target);
                                    if (customEffect != null && !customEffect.hasOnHitIcon()) return;
                                    AVAWorldData.get(killer.level()).hitMarks.add(new HitEffect(target));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

}
