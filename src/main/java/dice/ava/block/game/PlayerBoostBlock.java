/*
 * A half-height pad that turns experience levels into permanent stat boosts stored in
 * AVAPlayerData. When a player with at least one level stands in it, entityInside starts a 25-tick
 * cooldown on the block's item. On the server it then reads the current boost through the
 * BoostType and stops if the next level would pass 20. Otherwise it spends one experience level,
 * stores the new level, and sends a chat message, particles and a sound. BoostType bundles the
 * name, the getter/setter pair, the particle and the chat colour, so one block class serves both
 * the attack and the health pad.
 */
package dice.ava.block.game;

import com.mojang.serialization.MapCodec;

import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.sound.AVASounds;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PlayerBoostBlock extends HorizontalDirectionalBlock {

    /**
     * The shape covers the full width and is 8 pixels high, which is half a block.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 8, 16);
    /**
     * The boost type is fixed per instance and decides which stat this pad raises.
     */
    private final BoostType boostType;

    public PlayerBoostBlock(BlockBehaviour.Properties properties, BoostType boostType) {
        super(properties.sound(SoundType.METAL).noOcclusion().lightLevel(s -> 5).strength(3, 3));
        this.boostType = boostType;
        this.registerDefaultState(this.defaultBlockState().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends HorizontalDirectionalBlock> codec() {
        // The codec rebuilds the block with this instance's boostType, because the properties
        // alone cannot carry it.
        return simpleCodec(p -> new PlayerBoostBlock(p, boostType));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front faces opposite to the player's look, which is back toward the player who
        // placed it.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Non-players and players at level 0 are ignored. This check runs on both client and
        // server.
        if (entity instanceof Player player && player.experienceLevel >= 1) {
            // The per-player item cooldown limits the rate. entityInside keeps firing while the
            // player stays inside, so without it one level would be spent on each call.
            if (!player.getCooldowns().isOnCooldown(this.asItem())) {
                // The cooldown is set before the level-cap check, so a player at the cap still
                // gets the 25-tick wait and nothing changes.
                player.getCooldowns().addCooldown(this.asItem(), 25);
                if (level instanceof ServerLevel server) {
                    var playerData = AVAPlayerData.player(player);
                    int newLevel = this.boostType.getCurrentLevel(playerData) + 1;
                    // For example, a current level of 20 gives newLevel 21, which returns without
                    // spending XP. A current level of 19 gives 20, which is allowed, so 20 is the
                    // maximum.
                    if (newLevel > 20) {
                        return;
                    }
                    // Exactly one level is spent, and only after the cap check passes.
                    player.giveExperienceLevels(-1);
                    this.boostType.setNewLevel(playerData, newLevel);

                    // send chat message to player
                    // The translation receives 1 (the amount gained) and the new level.
                    player.sendSystemMessage(Component.translatable("ava.chat.boost_changed." + this.boostType.getName(), 1, newLevel).withStyle(this.boostType.getColour()));

                    // random effects
                    var rand = level.random;
                    var particle = this.boostType.getParticles();
                    for (int i = 0; i < 15; i++) {
                        // Each of the 15 particles is placed at a random offset from the player,
                        // in x and z from 0 to 1 and in y from 0 to 2. Count 1 with zero spread
                        // and speed puts each particle exactly at its offset.
                        server.sendParticles(particle, player.getX() + rand.nextFloat(), player.getY() + rand.nextFloat() * 2, player.getZ() + rand.nextFloat(), 1, 0, 0, 0, 0);
                    }
                    var vec = Vec3.atBottomCenterOf(pos);
                    // The sound plays at the bottom centre of the pad with a pitch between 0.9 and
                    // 1.1. Passing a null player lets nearby players, including the one boosted,
                    // hear it.
                    server.playSound(null, vec.x, vec.y, vec.z, AVASounds.BLOCK_BOOSTS_PLAYER.get(), SoundSource.BLOCKS, 1, 0.9f + rand.nextFloat() * 0.2f);
                }
            }
        }
    }

    /**
     * Each boost type links a stat's translation-key suffix, its getter and setter on
     * AVAPlayerData, its particle and its chat colour.
     */
    public enum BoostType {
        ATTACK_DAMAGE("attack", AVAPlayerData::getAttackDamageBoost, ParticleTypes.CRIT, AVAPlayerData::setAttackDamageBoost, ChatFormatting.RED),
        HEALTH("health", AVAPlayerData::getHealthBoost, ParticleTypes.HAPPY_VILLAGER, AVAPlayerData::setHealthBoost, ChatFormatting.GREEN);

        private final String name;
        private final Function<AVAPlayerData, Integer> currentLevelGetter;
        private final ParticleOptions particles;
        private final BiConsumer<AVAPlayerData, Integer> newLevelSetter;
        private final ChatFormatting colour;

        BoostType(String name, Function<AVAPlayerData, Integer> currentLevelGetter, ParticleOptions particles, BiConsumer<AVAPlayerData, Integer> newLevelSetter, ChatFormatting colour) {
            this.name = name;
            this.currentLevelGetter = currentLevelGetter;
            this.particles = particles;
            this.newLevelSetter = newLevelSetter;
            this.colour = colour;
        }

        public String getName() {
            return this.name;
        }

        public int getCurrentLevel(AVAPlayerData data) {
            return this.currentLevelGetter.apply(data);
        }

        public ParticleOptions getParticles() {
            return this.particles;
        }

        public void setNewLevel(AVAPlayerData data, int level) {
            this.newLevelSetter.accept(data, level);
        }

        public ChatFormatting getColour() {
            return this.colour;
        }
    }
}
