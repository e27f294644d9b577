/*
 * A scoped special weapon used for spotting. When fired while aiming down sights, it marks living
 * enemies in view with a UAV duration and syncs each mark to clients. Outside competitive mode, it
 * also reports each capture and its position to the firer's teammates. The shared
 * BinocularStatusManager instance drives the animation and holds the fire interval that sets the
 * bar's width.
 */
package dice.ava.item.tool;

import api.dice.game.common.entity.ModEntityUtil;
import api.dice.game.common.item.AnimatedItem;
import api.dice.game.common.item.IZoomableItem;
import api.dice.game.common.raytrace.VisionTracer;

import dice.ava.client.overlay.ICustomTooltip;
import dice.ava.config.AVAServerConfig;
import dice.ava.data_attachment.AVAEntityData;
import dice.ava.data_attachment.AVAPlayerData;
import dice.ava.entity.object.LeopardEntity;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.game.item.IAVAWeapon;
import dice.ava.game.team.TeamSide;
import dice.ava.gun.property.AVAScopeTypes;
import dice.ava.gun.property.IScopeType;
import dice.ava.gun.property.IScopedItem;
import dice.ava.network.s2c.DataToClientMessage;
import dice.ava.sound.AVASounds;
import dice.ava.status.BinocularStatusManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BinocularItem extends AnimatedItem<BinocularItem> implements IAVAWeapon, ICustomTooltip, IScopedItem, IZoomableItem {

	public BinocularItem(Item.Properties properties) {
		super(properties, BinocularStatusManager.INSTANCE);
		// Each constructed instance adds itself to the special-weapon list.
		AVAWeaponClass.SPECIAL_WEAPON.addToList(this);
	}

	@Override
	public boolean isBarVisible(ItemStack stack) {
		return true;
	}

	@Override
	public int getBarWidth(ItemStack stack) {
		// The bar fills as the shared fireInterval counts down. At 200 the width is 0; at 100,
		// lerp(0.5, 0, 13) gives 6.5, which truncates to 6; at 0 it is the full 13.
		return (int)Mth.lerp(1 - BinocularStatusManager.INSTANCE.fireInterval / 200f, 0, 13);
	}

	public void fire(Level world, Player player, ItemStack stack) {
		if(firable(player, stack)) {
			// Played before the side check, so it runs on both sides. Passing the player makes the
			// server skip them, since their own client plays it.
			world.playSound(player, player.getX(), player.getY(), player.getZ(), AVASounds.UAV_CAPTURES.get(), SoundSource.PLAYERS, 0.75f, 1.1f);

			if(world instanceof ServerLevel) {
				// The filter drops entities that ModEntityUtil does not count as normal, anything
				// on the firer's side, and Leopard entities.
				Iterable<LivingEntity> entities = VisionTracer.getEntitiesInSight(LivingEntity.class, player, 20, 20, 100,
						e -> ModEntityUtil.isEntityNormal(e) && !TeamSide.isSameSide(player, e)
						&& !(e instanceof LeopardEntity), 3, false, true);

				for(LivingEntity entity : entities) {
					// Each captured entity is marked for 140 ticks, then the mark is pushed to
					// clients.
					AVAEntityData.entity(entity).setUAVDuration(140);
					DataToClientMessage.uav(entity);

					// One chat line per captured entity goes to each same-side player, including
					// the firer.
					if(!AVAServerConfig.isCompetitiveModeActivated())
						world.players().forEach(p -> {
							if(TeamSide.isSameSide(player, p)) {
								p.sendSystemMessage(Component.translatable("ava.chat.binocular_captured", player.getDisplayName(), entity.getDisplayName(),
										entity.blockPosition().toString()));
							}
						});
				}
			}
		}
	}

	public boolean firable(Player player, ItemStack stack) {
		// Both conditions must hold: the server config enables this item for the player, and the
		// player is aiming down sights.
		return AVAServerConfig.isWeaponEnabled(player, stack.getItem()) && AVAPlayerData.player(player).isADS();
	}

	@Override
	public AVAWeaponClass getWeaponClass() {
		return AVAWeaponClass.SPECIAL_WEAPON;
	}

	@Override
	public IScopeType getScopeType(ItemStack stack) {
		return AVAScopeTypes.X4;
	}

	@Override
	public float getItemAdditionMagnification(Player player, ItemStack stack) {
		// Adds 0.4 extra magnification only while aiming down sights.
		return AVAPlayerData.player(player).isADS() ? 0.4f : 0;
	}
}
