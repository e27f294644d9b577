package dice.ava.sound;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's sounds: the shared ones as constants, each named by its constant in lower case, and
 * one for each name the tracks in AVASoundTracks' groups resolve to (such as "ak12_mag_in").
 */
public class AVASounds {

    /**
     * Put on the mod bus through {@link #register(IEventBus)}, which first adds the sounds of the
     * track groups; registering this alone leaves them out.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "ava");

    public static final DeferredHolder<SoundEvent, SoundEvent> SILENCED_SHOT = sound("silenced_shot");
    public static final DeferredHolder<SoundEvent, SoundEvent> AIM = sound("aim");

    public static final DeferredHolder<SoundEvent, SoundEvent> GRENADE_PULL = sound("grenade_pull");
    public static final DeferredHolder<SoundEvent, SoundEvent> C4_LEVER_UP = sound("c4_lever_up");
    public static final DeferredHolder<SoundEvent, SoundEvent> C4_BUTTON_HIT = sound("c4_button_hit");
    public static final DeferredHolder<SoundEvent, SoundEvent> C4_DRAW = sound("c4_draw");

    /**
     * Bullet hits: a headshot on a bare head or on a helmet, and the shooter's callout of a kill
     * in the voice of each side.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> HEADSHOT = sound("headshot");
    public static final DeferredHolder<SoundEvent, SoundEvent> HEADSHOT_HELMET = sound("headshot_helmet");
    public static final DeferredHolder<SoundEvent, SoundEvent> ENEMY_DOWN_EU = sound("enemy_down_eu");
    public static final DeferredHolder<SoundEvent, SoundEvent> ENEMY_DOWN_NRF = sound("enemy_down_nrf");

    /**
     * Handling sounds shared by many weapons.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> COMMON_DRAW = sound("common_draw");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMMON_DRAW_LIGHT = sound("common_draw_light");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMMON_DRAW_HEAVY = sound("common_draw_heavy");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMMON_DRAW_SNIPER = sound("common_draw_sniper");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMMON_EQUIP = sound("common_equip");
    public static final DeferredHolder<SoundEvent, SoundEvent> COMMON_DRAW_OUT = sound("common_draw_out");

    /**
     * Putting a silencer on a gun and taking it off, and the reload callout in the voice of each
     * side.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SILENCER_INSTALLS = sound("silencer_installs");
    public static final DeferredHolder<SoundEvent, SoundEvent> SILENCER_UNINSTALLS = sound("silencer_uninstalls");
    public static final DeferredHolder<SoundEvent, SoundEvent> RELOAD_EU = sound("reload_eu");
    public static final DeferredHolder<SoundEvent, SoundEvent> RELOAD_NRF = sound("reload_nrf");

    /**
     * Game blocks: the explosive barrel going off, the RPG box's lid and a boost pad's trade.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSIVE_BARREL_EXPLODE = sound("explosive_barrel_explode");
    public static final DeferredHolder<SoundEvent, SoundEvent> RPG_BOX_OPEN = sound("rpg_box_open");
    public static final DeferredHolder<SoundEvent, SoundEvent> RPG_BOX_CLOSE = sound("rpg_box_close");
    public static final DeferredHolder<SoundEvent, SoundEvent> BLOCK_BOOSTS_PLAYER = sound("block_boosts_player");

    /**
     * Grenades and rockets: a grenade hitting something, its explosion, a live smoke grenade, a
     * rocket in flight, and the callouts of a grenade thrown and of an enemy's grenade seen, in
     * the voice of each side.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> GRENADE_HIT = sound("grenade_hit");
    public static final DeferredHolder<SoundEvent, SoundEvent> GENERIC_GRENADE_EXPLODE = sound("generic_grenade_explode");
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOKE_GRENADE_ACTIVE = sound("smoke_grenade_active");
    public static final DeferredHolder<SoundEvent, SoundEvent> ROCKET_TRAVEL = sound("rocket_travel");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRENADE_EU = sound("grenade_eu");
    public static final DeferredHolder<SoundEvent, SoundEvent> GRENADE_NRF = sound("grenade_nrf");
    public static final DeferredHolder<SoundEvent, SoundEvent> ENEMY_GRENADE_EU = sound("enemy_grenade_eu");
    public static final DeferredHolder<SoundEvent, SoundEvent> ENEMY_GRENADE_NRF = sound("enemy_grenade_nrf");

    /**
     * Tools: a parachute opening, and a binocular marking what it sees.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> PARACHUTE_OPEN = sound("parachute_open");
    public static final DeferredHolder<SoundEvent, SoundEvent> UAV_CAPTURES = sound("uav_captures");

    /**
     * Hits on a fully equipped soldier, and an ally's alert of a fallen one, in the voice of each
     * side.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> ON_HIT_EU = sound("on_hit_eu");
    public static final DeferredHolder<SoundEvent, SoundEvent> ON_HIT_NRF = sound("on_hit_nrf");
    public static final DeferredHolder<SoundEvent, SoundEvent> ALLY_DOWN_EU = sound("ally_down_eu");
    public static final DeferredHolder<SoundEvent, SoundEvent> ALLY_DOWN_NRF = sound("ally_down_nrf");

    /**
     * The game modes' announcements.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_OPERATION_SUCCESS = sound("broadcast_operation_success");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_OPERATION_FAIL = sound("broadcast_operation_fail");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_MISSION_TIME_COMPLETE = sound("broadcast_mission_time_complete");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_CHARGE_SET = sound("broadcast_charge_set");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_TARGET_DESTROYED = sound("broadcast_target_destroyed");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_CHARGE_DEFUSED = sound("broadcast_charge_defused");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_ENEMY_ELIMINATED = sound("broadcast_enemy_eliminated");
    public static final DeferredHolder<SoundEvent, SoundEvent> BROADCAST_FRIENDLY_ELIMINATED = sound("broadcast_friendly_eliminated");

    private static DeferredHolder<SoundEvent, SoundEvent> sound(String name) {
        return SOUNDS.register(name, SoundEvent::createVariableRangeEvent);
    }

    /**
     * Adds a sound for each name collected in AVASoundTracks.GROUP_GUNS and GROUP_MELEES (a name
     * that is already one of the constants keeps that entry), then registers SOUNDS on the mod bus.
     * Called once, from the mod's constructor.
     * <p>
     * This cannot happen while this class initialises: AVASoundTracks reads the constants above
     * while it builds its tracks, so if AVASoundTracks is touched first, this class initialises in
     * the middle of it and would see its groups still empty. By the time the constructor calls this,
     * both classes have finished, whichever was touched first.
     */
    public static void register(IEventBus modBus) {
        Set<String> names = new TreeSet<>(AVASoundTracks.GROUP_GUNS.getB());
        names.addAll(AVASoundTracks.GROUP_MELEES.getB());
        SOUNDS.getEntries().forEach(holder -> names.remove(holder.getId().getPath()));
        names.forEach(AVASounds::sound);
        SOUNDS.register(modBus);
    }
}
