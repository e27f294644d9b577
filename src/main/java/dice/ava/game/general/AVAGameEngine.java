/*
 * Server-side game rules run from NeoForge entity events: deaths, mob target changes, respawn
 * positions, damage before and after it lands, and entities joining a level. Each static method
 * gets its event, or values taken from it, from a forwarder. The methods share the scoreboard held
 * in AVACrossWorldData: onEntityDeath and preEntityDamage update it and then push it to clients
 * with DataToClientMessage.scoreboardScore. Competitive mode gates scoring, team respawn points
 * and armour-value wear, while AVAServerConfig supplies the friendly-fire and damage multipliers.
 */
package dice.ava.game.general;

import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.world.PositionWithRotation;

import dice.ava.AVA;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVACrossWorldData;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.entity.AVADamageSources;
import dice.ava.entity.base.IDifficultyScaledHostile;
import dice.ava.entity.object.KitEntity;
import dice.ava.entity.smart.SidedSmartAIEntity;
import dice.ava.game.team.TeamSide;
import dice.ava.item.armour.AVAArmourItem;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.network.s2c.LivingDamageMessage;
import dice.ava.sound.AVASounds;
import dice.ava.util.AVAGameUtil;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerRespawnPositionEvent;
import net.neoforged.neoforge.network.PacketDistributor;

public class AVAGameEngine {

    /**
     * Drops kits from enemy mobs, reports weapon kills to watching clients, ends a dead player's
     * parachute state, then in competitive mode credits a kill to the attacking player and a death
     * to the dying player.
     */
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity target = event.getEntity();

        DamageSource source = event.getSource();
        Entity attacker = source.getEntity();

        Level world = target.level();

        // The roll passes when the float is at or below the configured chance: with chance 0.1, a
        // roll of 0.05 drops a kit and a roll of 0.2 does not.
        if (!world.isClientSide()) {
            // Kit drop
            if (target instanceof Enemy && target.getRandom().nextFloat() <= AVAServerConfig.MOB_DROPS_KITS_CHANCE.get())
                world.addFreshEntity(new KitEntity(world, target.getX(), target.getY(), target.getZ()));
        }

        // The steps below use server-only data and networking, so client-side deaths stop here.
        if (!(target.level() instanceof ServerLevel)) return;

        AVACrossWorldData data = AVACrossWorldData.getInstance();

        // Code 1 is sent on death, while postEntityDamage sends 0 to a hit player and 2 to the
        // hitting player.
        if(attacker instanceof LivingEntity && source instanceof AVADamageSources.IWeaponDamageSource) {
            PacketDistributor.sendToPlayersTrackingEntityAndSelf(target,
                    new LivingDamageMessage(attacker.getId(), 1,
                            ((AVADamageSources.IWeaponDamageSource) source).getWeapon(), target.getId()));
        }

        if (target instanceof Player player) {
            AVAPlayerData playerData = AVAPlayerData.player(player);

            playerData.setIsUsingParachute(false);
        }

        // SYSTEM_REMOVE deaths, non-competitive games and same-side deaths change no score.
        if (source.is(AVADamageSources.SYSTEM_REMOVE) || !AVAServerConfig.isCompetitiveModeActivated()) return;
        if (TeamSide.isSameSide(attacker, target)) return;

        boolean changed = false;

        // The attacker != target check keeps a player from scoring on themselves.
        if (attacker instanceof Player player && attacker != target) {
            data.scoreboardManager.getPlayerStat(player).addScore(1);
            changed = true;
        }
        if (target instanceof Player player) {
            data.scoreboardManager.getPlayerStat(player).addDeath();
            changed = true;
        }

        // One sync covers both updates, and none is sent when neither side was a player.
        if (changed) DataToClientMessage.scoreboardScore();
    }

    /**
     * Whether the mob must not take the new target: the forwarder then sets the event's new target
     * to null, as a setTarget(null) here would be overwritten when the event returns.
     */
    public static boolean onLivingChangeTarget(LivingEntity entity, LivingEntity target, LivingChangeTargetEvent.ILivingTargetType targetType) {
        // Only Mob entities are blocked. A null target still passes, so a flashed mob can drop its
        // target, and target changes of a type other than MOB_TARGET also go through.
        if (!(entity instanceof Mob)) return false;

        // Flash grenade anti target setter
        // If current entity recently took flash damage, it takes no new target
        return AVAEntityData.entity(entity).getFlashDuration() > 0
                && target != null && targetType == LivingChangeTargetEvent.LivingTargetType.MOB_TARGET;
    }

    public static void onPlayerRespawn(Player player) {

    }

    public static void onPlayerRespawnPos(PlayerRespawnPositionEvent event) {
        Player player = event.getEntity();

        // Outside competitive mode, and after the end fight, the vanilla respawn point stays.
        if (!AVAServerConfig.isCompetitiveModeActivated() || event.isFromEndFight()) return;

        PositionWithRotation pos = AVAGameUtil.getEntityRespawnPosByTeamSpawn(player, 3);

        // A null position means no team spawn was found, so the event keeps its own transition.
        if (pos == null) return;

        // The new transition keeps speed, the missing-block flag and the post-transition of the
        // old one, and replaces only the level, with the player's current level, plus the position
        // and rotation.
        DimensionTransition old = event.getDimensionTransition();
        event.setDimensionTransition(new DimensionTransition((ServerLevel) player.level(), pos.getVec(),
                old.speed(),
                pos.getYaw(), pos.getPitch(),
                old.missingRespawnBlock(), old.postDimensionTransition()));
    }

    public static void incomingEntityDamage(LivingIncomingDamageEvent event) {

    }

    /**
     * Final damage is (event damage + player boost) × multiplier. For example, a player with boost
     * 2 hits a teammate for 10, with friendly fire on, reduction 0.25 and an AVA source multiplier
     * of 1.0 against players: (10 + 2) × 0.75 × 1.0 = 9.
     */
    public static void preEntityDamage(LivingDamageEvent.Pre event) {
        DamageSource damageSource = event.getSource();
        Entity attacker = damageSource.getEntity();
        LivingEntity target = event.getEntity();

        float damage = event.getNewDamage();

        float multiplier = 1.0f;

        // Requiring attacker != target means self-damage never counts as friendly fire.
        boolean friendlyFire = TeamSide.isSameSide(attacker, target) && attacker != target;

        // Friendly fire related
        if (friendlyFire) {
            // With friendly fire off the multiplier becomes 0, and every later factor keeps it at
            // 0.
            if (!AVAServerConfig.FRIENDLY_FIRE.get()) multiplier = 0;
            else multiplier *= (float) (1 - AVAServerConfig.FRIENDLY_FIRE_REDUCTION.get());
        }

        // Calculate for attack boost for every players
        if (attacker instanceof Player player) {
            AVAPlayerData playerData = AVAPlayerData.player(player);

            // The boost is added before the multiplier, so the multiplier scales the boost as
            // well.
            damage += playerData.getAttackDamageBoost();
        }
        // Adjusting damage based on world difficulty
        else if (attacker instanceof IDifficultyScaledHostile hostile) {
            // Only non-player attackers get difficulty scaling, because the player branch above
            // takes priority.
            multiplier *= hostile.getDamageScale(target.level().getDifficulty());
        }

        // Config multipliers apply only to this mod's damage sources, and armour stands are scaled
        // as players.
        if (damageSource instanceof AVADamageSources.AVADamageSource) {
            // Damage modifying related
            if (target instanceof Player || target instanceof ArmorStand) {
                multiplier *= AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_PLAYERS.get();
            } else {
                multiplier *= AVAServerConfig.DAMAGE_MULTIPLIER_AGAINST_OTHERS.get();
            }

            // Only armour stands are spared from explosions here; other targets keep their
            // explosion damage.
            if (!AVAServerConfig.EXPLOSION_DAMAGES_ENTITIES.get()
                    && damageSource.is(DamageTypeTags.IS_EXPLOSION) && target instanceof ArmorStand) {
                multiplier *= 0.0f;
            }
        }

        event.setNewDamage(damage * multiplier);

        // Credited here, where the target's health is still that before the hit: at most that.
        if (attacker instanceof ServerPlayer player && attacker != target && damageSource instanceof AVADamageSources.IWeaponDamageSource
                && AVAServerConfig.isCompetitiveModeActivated() && !TeamSide.isSameSide(player, target)) {
            // For example, a target at 5 health taking 9 adds 5. One sync message goes out for
            // each credited hit.
            AVACrossWorldData.getInstance().scoreboardManager.getPlayerStat(player)
                    .addDamage(Math.min(target.getHealth(), event.getNewDamage())); // Accumulate damage
            DataToClientMessage.scoreboardScore();
        }
    }

    /**
     * Runs after damage has landed, and only for living attackers: warns nearby smart entities,
     * wears down the armour value, plays hit and ally-down sounds, and sends hit messages.
     */
    public static void postEntityDamage(LivingDamageEvent.Post event) {
        Entity attacker = event.getSource().getEntity();
        LivingEntity target = event.getEntity();

        if (!(attacker instanceof LivingEntity living)) return;

        if (target instanceof SidedSmartAIEntity smart) {
            SidedSmartAIEntity.warnNearbySmarts(smart, living);
        }
        else if (target instanceof Player player) {
            SidedSmartAIEntity.warnNearbySmarts(player, living);

            if (AVAServerConfig.isCompetitiveModeActivated()) {
                // Armour value related
                AVAPlayerData cap = AVAPlayerData.player(player);
                float value = cap.getArmourValue();

                if (value > 0.0f) {
                    // The armour value drops by the amount vanilla armour absorbed, for example
                    // from 20 to 17 when 3 was absorbed, and only while it is above 0.
                    cap.setArmourValueSynced(player, value - event.getReduction(DamageContainer.Reduction.ARMOR));
                }
            }
        }

        if (event.getSource() instanceof AVADamageSources.AVADamageSource) {
            // Sound related
            if ((target instanceof SidedSmartAIEntity || target instanceof Player) && AVAArmourItem.isFullEquipped(target)) {
                // Fully equipped targets have a 15% chance per hit to voice a line, using the EU
                // sound for EU-side targets and the NRF sound otherwise.
                if (target.getRandom().nextFloat() <= 0.15f)
                    target.playSound(TeamSide.EU.isSameSide(target) ? AVASounds.ON_HIT_EU.get() : AVASounds.ON_HIT_NRF.get(), 1, 1);
            }
            if (attacker instanceof SidedSmartAIEntity || attacker instanceof Player) {
                // Alert allied about ally down
                TeamSide team = TeamSide.getSideFor(living);

                // Living same-side entities within 7 blocks of the attacker each roll inside the
                // filter (0.5 for players, 0.0035 for others), and the first one to pass plays the
                // line. Because the attacker's own box is inside the search area, the attacker
                // itself can be the one picked.
                if (AVAArmourItem.isFullEquipped(living) && team != null) {
                    living.level().getEntitiesOfClass(LivingEntity.class, living.getBoundingBox().inflate(7),
                            ally -> ally.isAlive() && TeamSide.getSideFor(ally) == team
                                    && ally.getRandom().nextFloat() <= (ally instanceof Player ? 0.5f : 0.0035f))
                            .stream().findFirst().ifPresent(ally -> ally.playSound(TeamSide.EU.isSameSide(ally) ? AVASounds.ALLY_DOWN_EU.get() : AVASounds.ALLY_DOWN_NRF.get(), 1, 1));
                }
            }
        }

        if (event.getSource() instanceof AVADamageSources.IWeaponDamageSource) {
            if (target instanceof ServerPlayer player) {
                // The hit player gets code 0 with no weapon and target id -1, and a different
                // attacker gets code 2 with the target's id.
                PacketDistributor.sendToPlayer(player, new LivingDamageMessage(attacker.getId(), 0, null, -1));
            }
            if (attacker instanceof ServerPlayer && attacker != target) {
                PacketDistributor.sendToPlayer(((ServerPlayer) attacker),
                        new LivingDamageMessage(attacker.getId(), 2, null, target.getId()));
            }
        }
    }

    /**
     * Cooldown for the cap warning, shared by all entity types: it logs at 0, is reset to 40, and
     * drops by one on each rejected join, so there is one warning per 40 rejections.
     */
    private static int ENTITY_COUNT_OVERFLOW_WARN_CD = 0;

    public static void onEntityJoinWorld(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        EntityType<?> type = entity.getType();
        Level world = event.getLevel();

        int max = AVAServerConfig.MAX_ENTITY_OF_SAME_TYPE.get();

        // A max of -1 disables the cap, and players are never counted against it or blocked.
        if (max != -1 && world instanceof ServerLevel && !(entity instanceof Player)) {
            // The count is held in an AtomicInteger because the lambda cannot change a local int;
            // only entities of the same type that pass isEntityNormal are counted.
            AtomicInteger count = new AtomicInteger(0);
            ((ServerLevel) world).getAllEntities().forEach(e -> {
                if (e.getType() == type && ModEntityUtil.isEntityNormal(e)) {
                    count.addAndGet(1);
                }
            });

            // The join is cancelled when it would go past the cap: with max 50 and 50 already
            // present, the 51st is rejected.
            if (count.get() >= max) {
                event.setCanceled(true);
                if (ENTITY_COUNT_OVERFLOW_WARN_CD == 0) {
                    AVA.LOGGER.warn("Entity " + type + " reached max count of " + max + " new entities are not added");
                    ENTITY_COUNT_OVERFLOW_WARN_CD = 40;
                }
                ENTITY_COUNT_OVERFLOW_WARN_CD--;
            }
        }
    }

}
