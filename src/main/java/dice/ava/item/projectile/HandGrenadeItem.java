/*
 * Hand grenade item that adds its explosion and flash figures to the tooltip and may play a team
 * callout after a successful toss. It keeps its own typed HandGrenadeProperty alongside the base
 * prop, so the grenade-only getters can be reached without a cast.
 */
package dice.ava.item.projectile;

import api.prongon.CommonUtil;

import dice.ava.game.team.TeamSide;
import dice.ava.item.armour.AVAArmourItem;
import dice.ava.item.projectile.property.HandGrenadeProperty;
import dice.ava.sound.AVASounds;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.jetbrains.annotations.Nullable;

public class HandGrenadeItem extends ThrowableItem {
    private final HandGrenadeProperty<?> grenadeProperty;

    public HandGrenadeItem(Item.Properties properties, HandGrenadeProperty<?> grenadeProperty) {
        super(properties, grenadeProperty);
        this.grenadeProperty = grenadeProperty;
    }

    @Override
    public void addAdditionalToolTips(ItemTooltipEvent event) {
        // The base lines, power and range, are listed first, then the grenade-specific ones.
        super.addAdditionalToolTips(event);
        List<Component> tips = event.getToolTip();
        tips.add(Component.translatable("ava.item.tips.projectile_impact", this.grenadeProperty.impact()));
        // Damage and both radii are passed through CommonUtil.round with 2. Impact and flash
        // duration are shown as stored.
        tips.add(Component.translatable("ava.item.tips.projectile_damage", CommonUtil.round(this.grenadeProperty.damage(), 2)));
        tips.add(Component.translatable("ava.item.tips.projectile_explosion_radius", CommonUtil.round(this.grenadeProperty.damageRadius(), 2)));
        tips.add(Component.translatable("ava.item.tips.projectile_flash_duration", this.grenadeProperty.flashDuration()));
        tips.add(Component.translatable("ava.item.tips.projectile_flash_radius", CommonUtil.round(this.grenadeProperty.flashRadius(), 2)));
    }

    @Override
    public boolean toss(ServerLevel level, LivingEntity entity, @Nullable LivingEntity nearestEnemy, ItemStack itemStack, boolean fromSight) {
        // The callout only follows a toss that the base class accepted. A refused toss returns
        // false and plays nothing.
        if (super.toss(level, entity, nearestEnemy, itemStack, fromSight)) {
            // The sound plays only for a fully armoured thrower, only when damage is above 0, and
            // only on the server. The EU sound is picked for an EU-side thrower and the NRF one
            // otherwise. A null player argument excludes no listener.
            if (AVAArmourItem.isFullEquipped(entity) && this.grenadeProperty.damage() > 0 && !level.isClientSide()) {
                level.playSound(null, entity, TeamSide.EU.isSameSide(entity) ? AVASounds.GRENADE_EU.get() : AVASounds.GRENADE_NRF.get(), entity.getSoundSource(), 1, 1);
            }
            return true;
        }
        return false;
    }
}
