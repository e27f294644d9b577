package dice.ava.item.weapon;

import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.raytrace.VisionTracerBuilder;
import api.dice.game.common.sound.SoundTrack;

import dice.ava.client.renderer.environment.EnvironmentObjectEffect;
import dice.ava.config.AVAServerConfig;
import dice.ava.entity.AVADamageSources;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.game.item.IAVAWeapon;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.status.MeleeStatusManager;
import dice.ava.util.AVABlockUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A melee weapon: the left button a light attack, the right a heavy one (MeleeStatusManager). The
 * server strikes what the holder looks at within the weapon's reach: the living entity takes the
 * attack's damage; a block is cut, leaving a knife hole, or broken when tagged ava:melee_destroyable.
 */
public class AVAMeleeItem extends AnimatedItem<AVAMeleeItem> implements IAVAWeapon {
    private final float range, lightDamage, heavyDamage;
    public final SoundTrack drawSound, attackLightSound, attackHeavySound;

    public AVAMeleeItem(Item.Properties properties, float range, float lightDamage, float heavyDamage, SoundTrack drawSound, SoundTrack attackLightSound, SoundTrack attackHeavySound) {
        super(properties, MeleeStatusManager.INSTANCE);
        this.range = range;
        this.lightDamage = lightDamage;
        this.heavyDamage = heavyDamage;
        this.drawSound = drawSound;
        this.attackLightSound = attackLightSound;
        this.attackHeavySound = attackHeavySound;
        AVAWeaponClass.MELEE_WEAPON.addToList(this);
    }

    @Override
    public AVAWeaponClass getWeaponClass() {
        return AVAWeaponClass.MELEE_WEAPON;
    }

    public float getDamage(boolean heavy) {
        return heavy ? heavyDamage : lightDamage;
    }

    /**
     * Strikes along the player's look, from the eye and at most the reach away: the nearest living
     * entity, or else the first block, met.
     */
    public void attack(ServerLevel world, Player player, ItemStack stack, boolean heavy) {
        if (!AVAServerConfig.isWeaponEnabled(player, this))
            return;
        HitResult result = VisionTracerBuilder.ofPlayer(player, range).entityFilter(e -> e != player && e instanceof LivingEntity).build(true).traceSingle();
        if (result instanceof EntityHitResult entityResult) {
            // Each strike counts, however soon it follows the last.
            entityResult.getEntity().invulnerableTime = 0;
            entityResult.getEntity().hurt(AVADamageSources.causeMeleeDamage(world, player, this), getDamage(heavy));
        } else if (result instanceof BlockHitResult blockResult && result.getType() == HitResult.Type.BLOCK) {
            if (!AVABlockUtil.destroyBlockOnMeleeHit(world, blockResult.getBlockPos()) && !blockResult.isInside())
                DataToClientMessage.knifeHole(world, new EnvironmentObjectEffect(blockResult, true));
        }
    }
}
