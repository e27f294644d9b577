/*
 * Declares the three animated item model kinds, for guns, melee weapons and throwables. Each kind
 * ties a folder name and an item class to the constructors of its property, baked model and
 * resources manager, and to its status manager. A kind's item list is a supplier that scans the
 * item registry for items the kind has a model for, so the list is built only when it is asked
 * for. TYPES gathers the three kinds for code that handles them all alike.
 */
package dice.ava.client.renderer.models;

import api.dice.game.client.model.ModItemModelTypes;
import api.dice.game.common.item.AnimatedItem;

import dice.ava.client.renderer.models.guns.GunModelVariables;
import dice.ava.client.renderer.models.guns.GunSubModels;
import dice.ava.client.renderer.models.guns.RegularGunModel;
import dice.ava.client.renderer.models.guns.RegularGunModelProperty;
import dice.ava.client.renderer.models.melee.MeleeModelVariables;
import dice.ava.client.renderer.models.melee.MeleeSubModels;
import dice.ava.client.renderer.models.melee.RegularMeleeModel;
import dice.ava.client.renderer.models.melee.RegularMeleeModelProperty;
import dice.ava.client.renderer.models.projectile.ProjectileModelVariables;
import dice.ava.client.renderer.models.projectile.ProjectileSubModels;
import dice.ava.client.renderer.models.projectile.RegularProjectileModel;
import dice.ava.client.renderer.models.projectile.RegularProjectileModelProperty;
import dice.ava.datagen.custom.models.items.GunModelResourcesManager;
import dice.ava.datagen.custom.models.items.MeleeModelResourcesManager;
import dice.ava.datagen.custom.models.items.ProjectileModelResourcesManager;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.projectile.ThrowableItem;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.status.GunStatusManager;
import dice.ava.status.MeleeStatusManager;
import dice.ava.status.ProjectileStatusManager;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * The mod's kinds of animated item model. The items of each are the registered items of its class
 * that its resources manager made a property for.
 */
public class AVAItemModelTypes {
    /**
     * The supplier names GUN through its class because a field's simple name cannot be read in its
     * own initializer. The lambda reads the field only when it runs, and a call after class setup
     * finds the field already assigned.
     */
    public static final ModItemModelTypes<AVAGunItem, GunModelVariables, GunSubModels, RegularGunModelProperty, GunStatusManager, GunModelResourcesManager> GUN =
            new ModItemModelTypes<>("guns", AVAGunItem.class, () -> modelled(AVAItemModelTypes.GUN), RegularGunModelProperty::new,
                    RegularGunModel::new, () -> GunStatusManager.INSTANCE, GunModelResourcesManager::new);

    public static final ModItemModelTypes<AVAMeleeItem, MeleeModelVariables, MeleeSubModels, RegularMeleeModelProperty, MeleeStatusManager, MeleeModelResourcesManager> MELEES =
            new ModItemModelTypes<>("melees", AVAMeleeItem.class, () -> modelled(AVAItemModelTypes.MELEES), RegularMeleeModelProperty::new,
                    RegularMeleeModel::new, () -> MeleeStatusManager.INSTANCE, MeleeModelResourcesManager::new);

    public static final ModItemModelTypes<ThrowableItem, ProjectileModelVariables, ProjectileSubModels, RegularProjectileModelProperty, ProjectileStatusManager, ProjectileModelResourcesManager> PROJECTILE =
            new ModItemModelTypes<>("projectiles", ThrowableItem.class, () -> modelled(AVAItemModelTypes.PROJECTILE), RegularProjectileModelProperty::new,
                    RegularProjectileModel::new, () -> ProjectileStatusManager.INSTANCE, ProjectileModelResourcesManager::new);

    /**
     * Fixed, unmodifiable order: guns, melees, projectiles.
     */
    public static final List<ModItemModelTypes<?, ?, ?, ?, ?, ?>> TYPES = List.of(GUN, MELEES, PROJECTILE);

    /**
     * Walks every registered item and keeps those for which the kind returns a model. An item
     * without one is left out, and the result may be empty.
     */
    private static <I extends AnimatedItem<I>> List<? extends I> modelled(ModItemModelTypes<I, ?, ?, ?, ?, ?> type) {
        return BuiltInRegistries.ITEM.stream().filter(item -> type.getModelUnsafe(item) != null).map(item -> {
            // The cast is unchecked and holds only as long as the kind gives models to items of
            // its own class alone.
            @SuppressWarnings("unchecked") I i = (I) item;
            return i;
        }).toList();
    }
}
