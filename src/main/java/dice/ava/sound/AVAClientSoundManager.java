/*
 * Cancels passive radio voice lines on the client when the client config turns them off. The
 * handler checks the config on every level sound, so toggling the setting takes effect on the next
 * sound played.
 */
package dice.ava.sound;

import api.prongon.CommonUtil;
import api.prongon.data.Lazy;

import com.google.common.collect.ImmutableList;

import dice.ava.config.AVAClientConfig;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

public class AVAClientSoundManager {
	
	/**
	 * Each sound supplier is resolved inside a lazy value, so the list is built on first use after
	 * the sound events exist and not when the class loads.
	 */
	private static final Lazy<List<SoundEvent>> PASSIVE_RADIO_SOUNDS = Lazy.of(() -> CommonUtil.collect(ImmutableList.of(
		AVASounds.GRENADE_EU, AVASounds.GRENADE_NRF,
		AVASounds.RELOAD_EU, AVASounds.RELOAD_NRF,
		AVASounds.ENEMY_GRENADE_EU, AVASounds.ENEMY_GRENADE_NRF,
		AVASounds.ALLY_DOWN_EU, AVASounds.ALLY_DOWN_NRF,
		AVASounds.ENEMY_DOWN_EU, AVASounds.ENEMY_DOWN_NRF,
		AVASounds.ON_HIT_EU, AVASounds.ON_HIT_NRF
	), Supplier::get));
	
	@SubscribeEvent
	public static void onSoundPlay(PlayLevelSoundEvent event) {
		if(!AVAClientConfig.ENABLE_PASSIVE_RADIO_VOICE.get())
			if(PASSIVE_RADIO_SOUNDS.get().stream().anyMatch(sound -> BuiltInRegistries.SOUND_EVENT.getKey(sound)
				.equals(BuiltInRegistries.SOUND_EVENT.getKey(event.getSound().value()))
			))
				event.setCanceled(true);
	}
}
