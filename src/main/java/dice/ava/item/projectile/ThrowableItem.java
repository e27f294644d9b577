/*
 * Base for single-stack throwable weapons that launch the entity described by their
 * ProjectileProperty. The constructor registers the item under the property's weapon class and in
 * the accessories creative tab. toss carries a throw into the world: it checks the server config,
 * sets the stack's fire component, creates the entity through createProjectile, aims it at an
 * optional enemy and adds it to the level. shootProjectile routes the IProjectileHolderItem call
 * into toss.
 */
package dice.ava.item.projectile;

import api.dice.game.common.item.AnimatedItem;

import dice.ava.client.overlay.ICustomTooltip;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.base.ProjectileEntity;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.game.item.IAVAWeapon;
import dice.ava.item.AVAItemGroups;
import dice.ava.item.projectile.property.ProjectileProperty;
import dice.ava.status.ProjectileStatusManager;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.jetbrains.annotations.Nullable;

public abstract class ThrowableItem extends AnimatedItem<ThrowableItem> implements IAVAWeapon, IProjectileHolderItem, ICustomTooltip {
    public final ProjectileProperty<?> prop;

    public ThrowableItem(Item.Properties properties, ProjectileProperty<?> projectileProperty) {
        // stacksTo(1) forces single-item stacks whatever the caller set.
        super(properties.stacksTo(1), ProjectileStatusManager.INSTANCE);
        this.prop = projectileProperty;
        // classification() throws unless the property is already built, so properties must be
        // built before the item is constructed.
        this.prop.classification().addToList(this);
        AVAItemGroups.tab(AVAItemGroups.AVA_ACCESSORIES, () -> this);
    }

    @Override
    public ProjectileProperty<?> prop() {
        return this.prop;
    }

    @Override
    public boolean addCustomToolTips(ItemTooltipEvent event) {
        ICustomTooltip.super.addCustomToolTips(event);
        return true;
    }

    @Override
    public void addAdditionalToolTips(ItemTooltipEvent event) {
        List<Component> tips = event.getToolTip();
        tips.add(Component.translatable("ava.item.tips.projectile_power", this.prop.power()));
        // The range line shows lifespan, which defaults to 100 in ProjectileProperty.
        tips.add(Component.translatable("ava.item.tips.projectile_range", this.prop.lifespan()));
    }

    public boolean canToss(ServerLevel level, LivingEntity entity, ItemStack itemStack, boolean fromSight) {
        // Only the server weapon config is checked here. The other arguments are available to
        // overrides.
        return AVAServerConfig.isWeaponEnabled(entity, itemStack.getItem());
    }

    @Override
    public void shootProjectile(ServerLevel level, LivingEntity shooter, @Nullable LivingEntity target, ItemStack stack) {
        // This is always a non-sight throw at full power, and the result of toss is dropped.
        this.toss(level, shooter, target, stack, false);
    }

    public boolean toss(ServerLevel level, LivingEntity entity, @Nullable LivingEntity nearestEnemy, ItemStack itemStack, boolean fromSight) {
        if (!this.canToss(level, entity, itemStack, fromSight)) {
            return false;
        }
        // The stack's fire component is set to 11 before the projectile is created.
        itemStack.set(AVADataComponents.TAG_ITEM_FIRE, 11);
        // A sight throw gets 75% of the property power. With power 2.0 that is 1.5 from sight and
        // 2.0 otherwise.
        ProjectileEntity grenade = this.createProjectile(level, entity, itemStack, this.prop.power() * (fromSight ? 0.75f : 1), fromSight);
        if (nearestEnemy != null) {
            grenade.fromMob(nearestEnemy);
        }
        level.addFreshEntity(grenade);
        return true;
    }

    protected ProjectileEntity createProjectile(Level level, LivingEntity living, ItemStack stack, float launchPower, boolean fromSight) {
        // The cast assumes the property's factory builds a ProjectileEntity. Any other entity
        // would throw ClassCastException here.
        return (ProjectileEntity) this.prop.createProjectile(level, living, launchPower, this);
    }

    @Override
    public AVAWeaponClass getWeaponClass() {
        return this.prop.classification();
    }
}
