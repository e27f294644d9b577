package dice.ava.network.s2c;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;
import api.prongon.data.Pair;

import dice.ava.client.renderer.environment.ActivePingEffect;
import dice.ava.client.renderer.environment.EnvironmentObjectEffect;
import dice.ava.data_attachment.AVACrossWorldData;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.data_attachment.AVAWorldData;
import dice.ava.game.team.TeamSide;

import java.util.Collection;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-bound data, one kind per message: a type number and a compound of its values. The client
 * keeps what arrives in its level's AVAWorldData or in the entity's AVAEntityData.
 */
public class DataToClientMessage implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<DataToClientMessage> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ava", "data_to_client"));

    private static final int BULLET_TRAIL = 0;
    private static final int BULLET_HOLE = 1;
    private static final int UAV = 2;
    private static final int GRENADE_MARK = 3;
    private static final int SCREEN_SHAKE = 4;
    private static final int BROADCAST_TEXT = 5;
    private static final int SCOREBOARD_SCORE = 6;
    private static final int ARMOUR_VALUE = 7;
    private static final int PING = 8;
    private static final int FLASH = 9;
    private static final int KNIFE_HOLE = 10;
    private static final int TEAM_SPAWNS = 11;

    private final int type;
    private final CompoundTag data;

    /**
     * A shot's trail from the muzzle to where the bullet stopped, for the players in the shooter's
     * dimension.
     */
    public static void bulletTrail(LivingEntity shooter, Vec3 from, Vec3 to) {
        CompoundTag compound = new CompoundTag();
        DataTypes.VEC3.write(compound, "from", from);
        DataTypes.VEC3.write(compound, "to", to);
        PacketDistributor.sendToPlayersInDimension((ServerLevel) shooter.level(), new DataToClientMessage(BULLET_TRAIL, compound));
    }

    /**
     * Keeps the bullet hole in the level's world data and sends it to the players in the level.
     */
    public static void bulletHole(ServerLevel world, EnvironmentObjectEffect effect) {
        AVAWorldData.get(world).bulletHoles.add(effect);
        PacketDistributor.sendToPlayersInDimension(world, new DataToClientMessage(BULLET_HOLE, effect.serializeNBT()));
    }

    /**
     * Keeps the knife hole in the level's world data and sends it to the players in the level.
     */
    public static void knifeHole(ServerLevel world, EnvironmentObjectEffect effect) {
        AVAWorldData.get(world).knifeHoles.add(effect);
        PacketDistributor.sendToPlayersInDimension(world, new DataToClientMessage(KNIFE_HOLE, effect.serializeNBT()));
    }

    /**
     * The entity's UAV mark, for the players who are not on its side.
     */
    public static void uav(LivingEntity entity) {
        CompoundTag compound = DataTypes.INT.write(new CompoundTag(), "id", entity.getId());
        DataTypes.INT.write(compound, "duration", AVAEntityData.entity(entity).getUAVDuration());
        for (ServerPlayer player : ((ServerLevel) entity.level()).players())
            if (!TeamSide.isSameSide(entity, player))
                PacketDistributor.sendToPlayer(player, new DataToClientMessage(UAV, compound));
    }

    /**
     * The flash blinding the player, for its client.
     */
    public static void flash(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new DataToClientMessage(FLASH, DataTypes.INT.write(new CompoundTag(), "duration", AVAEntityData.entity(player).getFlashDuration())));
    }

    /**
     * Keeps the scorch mark of the grenade's explosion on the block face it hit in the level's world
     * data and sends it to the players in the level.
     */
    public static void grenadeMark(Entity grenade, BlockHitResult hit) {
        ServerLevel world = (ServerLevel) grenade.level();
        EnvironmentObjectEffect effect = new EnvironmentObjectEffect(hit);
        AVAWorldData.get(world).grenadeMarks.add(effect);
        PacketDistributor.sendToPlayersInDimension(world, new DataToClientMessage(GRENADE_MARK, effect.serializeNBT()));
    }

    /**
     * Shakes the player's screen with the strength.
     */
    public static void screenShake(ServerPlayer player, float strength) {
        PacketDistributor.sendToPlayer(player, new DataToClientMessage(SCREEN_SHAKE, DataTypes.FLOAT.write(new CompoundTag(), "strength", strength)));
    }

    /**
     * Text shown on the players' screens for the duration in ticks; a key is translated with the
     * arguments. Null players means every player.
     */
    public static void broadcastText(String text, boolean isKey, int duration, @Nullable Collection<ServerPlayer> players, String... args) {
        CompoundTag compound = DataTypes.STRING.write(new CompoundTag(), "text", text);
        DataTypes.BOOLEAN.write(compound, "key", isKey);
        DataTypes.INT.write(compound, "duration", duration);
        ListTag list = new ListTag();
        for (String arg : args)
            list.add(StringTag.valueOf(arg));
        compound.put("args", list);
        DataToClientMessage message = new DataToClientMessage(BROADCAST_TEXT, compound);
        if (players == null)
            PacketDistributor.sendToAllPlayers(message);
        else
            players.forEach(player -> PacketDistributor.sendToPlayer(player, message));
    }

    /**
     * Every player's competitive stats, for every player.
     */
    public static void scoreboardScore() {
        PacketDistributor.sendToAllPlayers(new DataToClientMessage(SCOREBOARD_SCORE, AVACrossWorldData.getInstance().scoreboardManager.serializeNBT()));
    }

    /**
     * The level's team spawns, for the players in it: their competitive map shows them.
     */
    public static void teamSpawns(ServerLevel world) {
        PacketDistributor.sendToPlayersInDimension(world, new DataToClientMessage(TEAM_SPAWNS, AVAWorldData.get(world).writeTeamSpawns()));
    }

    /**
     * The player's armour value, for its client.
     */
    public static void armourValue(ServerPlayer player, float value) {
        PacketDistributor.sendToPlayer(player, new DataToClientMessage(ARMOUR_VALUE, DataTypes.FLOAT.write(new CompoundTag(), "value", value)));
    }

    public DataToClientMessage(RegistryFriendlyByteBuf buffer) {
        this(DataTypes.INT.read(buffer), DataTypes.COMPOUND.read(buffer));
    }

    /**
     * A ping at the position, handed to the sender, which sends it to the players it picks; the
     * client keeps it in its level's active pings.
     */
    public static void ping(Consumer<DataToClientMessage> sender, Vec3 vec, ActivePingEffect.Type type) {
        sender.accept(new DataToClientMessage(PING, new ActivePingEffect(vec, type).serializeNBT()));
    }

    private DataToClientMessage(int type, CompoundTag data) {
        this.type = type;
        this.data = data;
    }

    public void write(RegistryFriendlyByteBuf buffer) {
        DataTypes.INT.write(buffer, type);
        DataTypes.COMPOUND.write(buffer, data);
    }

    public static void handle(final DataToClientMessage message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            AVAWorldData worldData = AVAWorldData.get(ctx.player().level());
            switch (message.type) {
                // A trail is drawn for one tick.
                case BULLET_TRAIL -> worldData.bulletTrails.put(Pair.of(DataTypes.VEC3.read(message.data, "from"), DataTypes.VEC3.read(message.data, "to")), 1);
                case BULLET_HOLE -> worldData.bulletHoles.add(INBTSerializable.deserialize(new EnvironmentObjectEffect(), message.data));
                case UAV -> {
                    Entity entity = ctx.player().level().getEntity(DataTypes.INT.read(message.data, "id"));
                    if (entity != null)
                        AVAEntityData.entity(entity).setUAVDuration(DataTypes.INT.read(message.data, "duration"));
                }
                case FLASH -> AVAEntityData.entity(ctx.player()).setFlashDuration(DataTypes.INT.read(message.data, "duration"));
                case KNIFE_HOLE -> worldData.knifeHoles.add(INBTSerializable.deserialize(new EnvironmentObjectEffect(), message.data));
                case GRENADE_MARK -> worldData.grenadeMarks.add(INBTSerializable.deserialize(new EnvironmentObjectEffect(), message.data));
                case SCREEN_SHAKE -> worldData.screenShake = DataTypes.FLOAT.read(message.data, "strength");
                case BROADCAST_TEXT -> {
                    String text = DataTypes.STRING.read(message.data, "text");
                    Object[] args = message.data.getList("args", Tag.TAG_STRING).stream().map(Tag::getAsString).toArray();
                    worldData.broadcastText = DataTypes.BOOLEAN.read(message.data, "key") ? Component.translatable(text, args) : Component.literal(text);
                    worldData.broadcastDuration = DataTypes.INT.read(message.data, "duration");
                }
                case SCOREBOARD_SCORE -> AVACrossWorldData.getInstance().scoreboardManager.deserializeNBT(message.data);
                case PING -> worldData.activePings.add(INBTSerializable.deserialize(new ActivePingEffect(), message.data));
                case ARMOUR_VALUE -> AVAPlayerData.player(ctx.player()).setArmourValue(DataTypes.FLOAT.read(message.data, "value"));
                case TEAM_SPAWNS -> {
                    worldData.readTeamSpawns(message.data);
                    AVACrossWorldData.getInstance().scoreboardManager.fitMap(worldData.teamSpawns);
                }
                default -> {
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
