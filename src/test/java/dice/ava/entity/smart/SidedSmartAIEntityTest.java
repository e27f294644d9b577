package dice.ava.entity.smart;

import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.livings.AVAHostileEntity;
import dice.ava.item.AVAItems;
import dice.ava.util.AVAGunUtil;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.StandInLauncher;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The soldiers of both sides in an empty world: their fight, and whom they take as a target.
 */
class SidedSmartAIEntityTest {
    private static final AABB ALL = new AABB(-100, 0, -100, 100, 100, 100);

    @TempDir
    static Path dir;
    static StandInLauncher game;
    static ServerLevel level;
    static final List<LivingDeathEvent> deaths = new ArrayList<>();

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        level = game.server.overworld();
        game.command("/fill -20 63 -20 40 63 20 minecraft:stone");
        NeoForge.EVENT_BUS.addListener(LivingDeathEvent.class, deaths::add);
    }

    @BeforeEach
    void clear() {
        level.getEntities(game.player, ALL).forEach(Entity::discard);
        deaths.clear();
    }

    private static <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
        T mob = type.create(level);
        mob.moveTo(x, 64, z, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    @Test
    void summonedSoldiersOfBothSidesFightUntilOneDies() {
        game.command("/summon ava:eu_soldier 0 64 0");
        game.command("/summon ava:nrf_soldier 20 64 0");
        EUSmartEntity eu = level.getEntitiesOfClass(EUSmartEntity.class, ALL).getFirst();
        NRFSmartEntity nrf = level.getEntitiesOfClass(NRFSmartEntity.class, ALL).getFirst();
        // Armed on spawn: their side's armour and a name; each is then handed a rifle with an
        // empty magazine, so that it reloads before it can fire, and turned to face the other.
        assertEquals(AVAItems.EU_ARMOUR_SET.get(net.minecraft.world.item.ArmorItem.Type.HELMET).get(), eu.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertTrue(nrf.hasCustomName());
        List<SidedSmartAIEntity> soldiers = List.of(eu, nrf);
        boolean[] reloaded = new boolean[2];
        for (SidedSmartAIEntity soldier : soldiers) {
            ItemStack gun = AVAGunUtil.forceReload(AVAItems.M4A1.get());
            gun.set(AVADataComponents.TAG_ITEM_AMMO, 0);
            soldier.setItemSlot(EquipmentSlot.MAINHAND, gun);
        }
        eu.moveTo(0, 64, 0, -90, 0);
        nrf.moveTo(20, 64, 0, 90, 0);
        for (int tick = 0; tick < 6000 && deaths.isEmpty(); tick++) {
            game.tick();
            for (int i = 0; i < 2; i++)
                reloaded[i] |= soldiers.get(i).getMainHandItem().getOrDefault(AVADataComponents.TAG_ITEM_AMMO, 0) > 0;
        }
        assertEquals(1, deaths.size());
        LivingDeathEvent death = deaths.getFirst();
        // The kill is credited to the other soldier, with its gun.
        assertEquals(death.getEntity() == eu ? nrf : eu, death.getSource().getEntity());
        assertTrue(reloaded[0] || reloaded[1]);
    }

    @Test
    void targetsTheEnemiesOfItsSideAndHostilesItSeesButNotItsOwnSide() {
        EUSmartEntity eu = spawn(AVAEntityTypes.EU_SOLDIER.get(), 0, 0);
        EUSmartEntity ally = spawn(AVAEntityTypes.EU_SOLDIER.get(), 3, 12);
        NRFSmartEntity enemy = spawn(AVAEntityTypes.NRF_SOLDIER.get(), -2, 12);
        NRFSmartEntity behind = spawn(AVAEntityTypes.NRF_SOLDIER.get(), 0, -10);
        RoledSidedSmartAIEntity roled = spawn(AVAEntityTypes.ROLED_SOLDIER.get(), 1, 5);
        Zombie zombie = spawn(EntityType.ZOMBIE, -2, 3);
        AVAHostileEntity guard = spawn(AVAEntityTypes.RIFLE_GUARD.get(), 4, 8);

        // It looks along +Z: what lies behind it is out of sight.
        assertTrue(eu.entityAttackOpponentTargetPredicate.test(eu, enemy));
        assertFalse(eu.entityAttackOpponentTargetPredicate.test(eu, behind));
        assertFalse(eu.entityAttackOpponentTargetPredicate.test(eu, ally));
        assertTrue(eu.entityAttackOpponentTargetPredicate.test(eu, guard));
        assertTrue(eu.entityAttackTargetPredicate.test(eu, zombie));
        assertFalse(eu.entityAttackTargetPredicate.test(eu, guard));
        // A roled soldier is of the side of its team, EU without one.
        assertFalse(eu.entityAttackOpponentTargetPredicate.test(eu, roled));
        level.getScoreboard().addPlayerToTeam(roled.getScoreboardName(), level.getScoreboard().addPlayerTeam("nrf"));
        assertTrue(eu.entityAttackOpponentTargetPredicate.test(eu, roled));
        // A player is of the side of its team; a creative one is never a target.
        assertFalse(eu.entityOpponentTargetPredicate.test(eu, game.player));
        level.getScoreboard().addPlayerToTeam(game.player.getScoreboardName(), level.getScoreboard().getPlayerTeam("nrf"));
        assertTrue(eu.entityOpponentTargetPredicate.test(eu, game.player));
        game.player.getAbilities().instabuild = true;
        assertFalse(eu.entityOpponentTargetPredicate.test(eu, game.player));
        game.player.getAbilities().instabuild = false;
        level.getScoreboard().removePlayerFromTeam(game.player.getScoreboardName(), level.getScoreboard().getPlayerTeam("nrf"));

        // Its goals take the enemy it sees over a nearer hostile. The others go first, so that
        // none draws the enemy off or is taken in its place.
        for (Entity other : List.of(ally, enemy, behind, guard))
            other.discard();
        for (int tick = 0; tick < 2000 && eu.getTarget() != roled; tick++)
            game.tick();
        assertEquals(roled, eu.getTarget());
    }
}
