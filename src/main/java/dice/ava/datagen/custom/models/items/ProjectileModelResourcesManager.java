package dice.ava.datagen.custom.models.items;

import api.dice.game.client.model.ModItemModelResourcesManager;
import api.dice.game.client.model.ModItemModelTypes;

import dice.ava.client.renderer.models.projectile.ProjectileSubModels;
import dice.ava.client.renderer.models.projectile.RegularProjectileModelProperty;
import dice.ava.item.projectile.ThrowableItem;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * The throwables' model data. No throwable has keyframes written yet: each gets an empty property,
 * which the animation editor fills until the next reload.
 */
public class ProjectileModelResourcesManager extends ModItemModelResourcesManager<ThrowableItem, ProjectileSubModels, RegularProjectileModelProperty> {
    public ProjectileModelResourcesManager(ModItemModelTypes<ThrowableItem, ?, ?, RegularProjectileModelProperty, ?, ?> type) {
        super(type);
    }

    @Override
    public void generate() {
        // The registry, not type.getItems(), which asks this manager while it is being made.
        BuiltInRegistries.ITEM.stream().filter(ThrowableItem.class::isInstance).map(ThrowableItem.class::cast)
                .forEach(item -> modelProperties.put(item, type.constructProperty(item)));
    }
}
