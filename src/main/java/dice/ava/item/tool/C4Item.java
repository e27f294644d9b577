package dice.ava.item.tool;

import api.dice.game.common.item.AnimatedItem;

import dice.ava.entity.object.C4Entity;
import dice.ava.status.C4StatusManager;
import dice.ava.util.AVAGameUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A C4 charge. Held on a bomb site, a click sets it (see C4StatusManager); then the server plants
 * it where its holder stands.
 */
public class C4Item extends AnimatedItem<C4Item> {

    public C4Item(Item.Properties properties) {
        super(properties, C4StatusManager.INSTANCE);
    }

    /**
     * Plants a charge set by the entity, if it stands on a site; that uses the stack up, but a
     * creative player's. Returns whether it was planted.
     */
    public boolean plant(ServerLevel world, LivingEntity setter, ItemStack stack) {
        if (!AVAGameUtil.isOnSite(setter) || !world.addFreshEntity(new C4Entity(world, setter)))
            return false;
        if (!(setter instanceof Player player && player.isCreative()))
            stack.shrink(1);
        return true;
    }
}
