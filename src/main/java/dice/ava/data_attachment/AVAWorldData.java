package dice.ava.data_attachment;

import api.dice.game.common.io.DataTypes;
import api.dice.game.common.io.INBTSerializable;
import api.dice.game.common.world.PositionWithRotation;
import api.prongon.data.Pair;

import dice.ava.client.overlay.BaseEffect;
import dice.ava.client.overlay.EntityEffect;
import dice.ava.client.renderer.environment.ActivePingEffect;
import dice.ava.client.renderer.environment.EnvironmentObjectEffect;
import dice.ava.client.renderer.environment.GrenadeTrailEffect;
import dice.ava.client.renderer.environment.SmokeEffect;
import dice.ava.entity.base.ProjectileEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Data kept per level: the team spawns, the repairable blocks placed in it, and the marks shots
 * leave.
 */
public class AVAWorldData implements INBTSerializable<CompoundTag> {

    /**
     * Spawn positions by team name.
     */
    public final Map<String, List<PositionWithRotation>> teamSpawns = new LinkedHashMap<>();
    /**
     * Positions of the repairable blocks, added when one is placed and dropped when it is
     * replaced.
     */
    public final Set<BlockPos> repairablePositions = new LinkedHashSet<>();
    /**
     * Bullet holes and blood marks on block faces, oldest first.
     */
    public final List<EnvironmentObjectEffect> bulletHoles = new ArrayList<>();
    public final List<EnvironmentObjectEffect> bloods = new ArrayList<>();
    /**
     * Scorch marks explosions leave on block faces, oldest first.
     */
    public final List<EnvironmentObjectEffect> grenadeMarks = new ArrayList<>();
    /**
     * Cuts melee strikes leave on block faces, oldest first.
     */
    public final List<EnvironmentObjectEffect> knifeHoles = new ArrayList<>();
    /**
     * On the client: the bullet trails to draw, from and to, each with the ticks it is still drawn.
     * Not saved.
     */
    public final Map<Pair<Vec3, Vec3>, Integer> bulletTrails = new LinkedHashMap<>();
    /**
     * On the client: the strength of the last screen shake an explosion near the player caused.
     * Not saved.
     */
    public float screenShake;
    /**
     * On the client: the last broadcast text and the ticks it is shown for. Not saved.
     */
    public Component broadcastText = Component.empty();
    public int broadcastDuration;
    /**
     * The marked positions of sites A and B, each null while unmarked.
     */
    public final Pair<BlockPos, BlockPos> sitesMark = Pair.of(null, null);
    /**
     * On the client: the kill and hit markers of the player's kills and hits. Not saved.
     */
    public final List<EntityEffect> killMarks = new ArrayList<>();
    public final List<EntityEffect> hitMarks = new ArrayList<>();
    /**
     * The pings players made in this level, oldest first. Not saved.
     */
    public final List<ActivePingEffect> activePings = new ArrayList<>();
    /**
     * On the client: the billboards of the smoke clouds. Not saved.
     */
    public final List<SmokeEffect> smokes = new ArrayList<>();
    /**
     * On the client: the trail of each projectile in flight (or lately), oldest point first. Not
     * saved.
     */
    public final Map<ProjectileEntity, List<GrenadeTrailEffect>> grenadeTrails = new LinkedHashMap<>();

    public static AVAWorldData get(Level world) {
        return world.getData(AVADataAttachments.WORLD);
    }

    /**
     * One tick of the level: every effect and trail lives a tick less, and those whose life is over
     * leave.
     */
    public void tick() {
        if (broadcastDuration > 0)
            broadcastDuration--;
        List<List<? extends BaseEffect>> all = new ArrayList<>(List.of(bulletHoles, bloods, knifeHoles, grenadeMarks, activePings, smokes, hitMarks, killMarks));
        all.addAll(grenadeTrails.values());
        for (List<? extends BaseEffect> effects : all)
            effects.removeIf(effect -> {
                effect.tick();
                return effect.shouldBeDead();
            });
        grenadeTrails.values().removeIf(List::isEmpty);
        // A bullet trail stays for the ticks it was given after the one it came in.
        bulletTrails.values().removeIf(ticks -> ticks <= 0);
        bulletTrails.replaceAll((trail, ticks) -> ticks - 1);
    }

    /**
     * The team spawns as a compound: each team's list of positions.
     */
    public CompoundTag writeTeamSpawns() {
        CompoundTag spawns = new CompoundTag();
        teamSpawns.forEach((team, positions) -> {
            ListTag list = new ListTag();
            positions.forEach(position -> list.add(position.serializeNBT()));
            spawns.put(team, list);
        });
        return spawns;
    }

    /**
     * Replaces the team spawns with those of the compound.
     */
    public void readTeamSpawns(CompoundTag spawns) {
        teamSpawns.clear();
        for (String team : spawns.getAllKeys()) {
            List<PositionWithRotation> positions = new ArrayList<>();
            for (Tag position : spawns.getList(team, Tag.TAG_COMPOUND))
                positions.add(INBTSerializable.deserialize(new PositionWithRotation(Vec3.ZERO, 0, 0, 0), (CompoundTag) position));
            teamSpawns.put(team, positions);
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        nbt.put("teamSpawns", writeTeamSpawns());
        ListTag repairables = new ListTag();
        repairablePositions.forEach(pos -> repairables.add(DataTypes.BLOCKPOS.write(new CompoundTag(), "pos", pos)));
        nbt.put("repairablePositions", repairables);
        nbt.put("bulletHoles", saveEffects(bulletHoles));
        nbt.put("bloods", saveEffects(bloods));
        nbt.put("grenadeMarks", saveEffects(grenadeMarks));
        nbt.put("knifeHoles", saveEffects(knifeHoles));
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        readTeamSpawns(nbt.getCompound("teamSpawns"));
        repairablePositions.clear();
        for (Tag pos : nbt.getList("repairablePositions", Tag.TAG_COMPOUND))
            repairablePositions.add(DataTypes.BLOCKPOS.read((CompoundTag) pos, "pos"));
        loadEffects(nbt.getList("bulletHoles", Tag.TAG_COMPOUND), bulletHoles);
        loadEffects(nbt.getList("bloods", Tag.TAG_COMPOUND), bloods);
        loadEffects(nbt.getList("grenadeMarks", Tag.TAG_COMPOUND), grenadeMarks);
        loadEffects(nbt.getList("knifeHoles", Tag.TAG_COMPOUND), knifeHoles);
    }

    private static ListTag saveEffects(List<EnvironmentObjectEffect> effects) {
        ListTag list = new ListTag();
        effects.forEach(effect -> list.add(effect.serializeNBT()));
        return list;
    }

    private static void loadEffects(ListTag list, List<EnvironmentObjectEffect> effects) {
        effects.clear();
        for (Tag effect : list)
            effects.add(INBTSerializable.deserialize(new EnvironmentObjectEffect(), (CompoundTag) effect));
    }
}
