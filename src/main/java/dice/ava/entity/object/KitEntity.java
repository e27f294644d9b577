package dice.ava.entity.object;

import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.base.AVAEntity;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.weapon.AmmoItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A supply kit a dead hostile leaves: the first player holding a gun who touches it takes a
 * magazine's worth of that gun's ammo, and the kit is gone.
 */
public class KitEntity extends AVAEntity implements ItemSupplier {

    public KitEntity(EntityType<? extends KitEntity> type, Level level) {
        super(type, level);
    }

    public KitEntity(Level level, double x, double y, double z) {
        this(AVAEntityTypes.KIT.get(), level);
        this.setPos(x, y, z);
    }

    /**
     * Drawn as an ammo kit.
     */
    @Override
    public ItemStack getItem() {
        return new ItemStack(AVAItems.AMMO_KIT.get());
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide())
            return;
        for (Player player : this.level().getEntitiesOfClass(Player.class, this.getBoundingBox(), Player::isAlive))
            if (player.getMainHandItem().getItem() instanceof AVAGunItem gun) {
                AmmoItem.addAmmoToPlayer(player, gun, player.getMainHandItem(), 1);
                this.discard();
                return;
            }
    }
}
