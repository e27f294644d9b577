/*
 * Declares named, timed sound tracks for weapon and equipment actions, each built as a chain of
 * sound events placed at integer offsets, starting from SoundTrack.of in a static field
 * initializer. Gun and melee tracks end in build with one of two shared group pairs, each a List
 * of tracks and a sorted Set of names. The grenade, C4, aim and silenced-fire tracks at the top
 * are left unbuilt. Small static helpers produce the common single-event draw, equip and fire
 * tracks that many weapons reuse, and callers can chain more add calls onto them before building.
 * Java runs static initializers in textual order, so the group pairs must stay declared before the
 * first track that builds into them.
 */
package dice.ava.sound;

import api.dice.game.common.sound.SoundTrack;
import api.prongon.data.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Holds only static constants, so all work happens when the class is initialized. Reading any
 * track field runs every initializer below, in the order they are written.
 */
public class AVASoundTracks {

    /**
     * Shared group for the gun tracks. The list and set start empty and are passed to each
     * build(GROUP_GUNS) call below; the TreeSet keeps its strings sorted and drops duplicates. It
     * must stay above the first gun track, or it would still be null when those initializers run.
     */
    public static final Pair<List<SoundTrack>, Set<String>> GROUP_GUNS = Pair.of(new ArrayList<>(), new TreeSet<>());
    /**
     * Same shape as the gun group, but passed only by the two melee weapons' tracks at the end of
     * the file. Like GROUP_GUNS, it is created before any track builds into it.
     */
    public static final Pair<List<SoundTrack>, Set<String>> GROUP_MELEES = Pair.of(new ArrayList<>(), new TreeSet<>());

    /**
     * A single event at offset zero, so the shared silenced shot starts as soon as the track does.
     * No name is passed to of, and build is not called, unlike the weapon tracks.
     */
    public static final SoundTrack SILENCED_FIRE = SoundTrack.of("ava").add(0, AVASounds.SILENCED_SHOT);
    /**
     * Same one-event pattern as SILENCED_FIRE, using the shared aim sound at offset zero.
     */
    public static final SoundTrack AIM = SoundTrack.of("ava").add(0, AVASounds.AIM);

    /**
     * The grenade pull sound is delayed to offset 9 rather than zero, so it lands partway into the
     * action.
     */
    public static final SoundTrack PIN_OFF = SoundTrack.of("ava").add(9, AVASounds.GRENADE_PULL);
    /**
     * Five button hits follow the lever at 8, spaced 12, 10, 5, 5 and 7 ticks apart (20, 30, 35,
     * 40, 47). As elsewhere in this file, the offsets are written in non-decreasing order.
     */
    public static final SoundTrack C4_SET = SoundTrack.of("ava").add(8, AVASounds.C4_LEVER_UP)
            .add(20, AVASounds.C4_BUTTON_HIT).add(30, AVASounds.C4_BUTTON_HIT).add(35, AVASounds.C4_BUTTON_HIT)
            .add(40, AVASounds.C4_BUTTON_HIT).add(47, AVASounds.C4_BUTTON_HIT);
    /**
     * The C4 draw sound starts at offset 2.
     */
    public static final SoundTrack C4_DRAW = SoundTrack.of("ava").add(2, AVASounds.C4_DRAW);

    /**
     * One loudness value with two uses. fire() applies it through vol. The AWM, FN_TPS, FR_F2,
     * GM94, M24, MOSIN_NAGANT and REMINGTON870 fire tracks instead pass it as the last argument of
     * a four-argument add for the fire event alone.
     */
    private static final float FIRE_VOLUME = 4F;
    /**
     * Builds the common fire track. The weapon name goes to of, FIRE_VOLUME is applied through
     * vol, and then the fire event is added at offset zero. Build is left to the caller so it can
     * add cycling sounds first, as DSR1_FIRE does. For example, fire("ak12") gives a track with
     * one fire event at 0, which AK12_FIRE then builds into GROUP_GUNS.
     */
    private static SoundTrack fire(String name) {
        return SoundTrack.of("ava", name).vol(FIRE_VOLUME).add(0, "fire");
    }
    /**
     * The draw helpers below share one shape: an unnamed track with a single shared draw or equip
     * sound at the given tick, returned unbuilt. The caller chooses the group and may chain more
     * events. Its only call in this file is SR_2M_VERESK_DRAW, with tick 2.
     */
    private static SoundTrack draw(int tick) {
        return SoundTrack.of("ava").add(tick, AVASounds.COMMON_DRAW);
    }
    /**
     * Light variant, called with tick 5 by the BERETTA_92FS, COLT_SAA, DESERT_EAGLE, FN57 and
     * GLOCK draws.
     */
    private static SoundTrack drawLight(int tick) {
        return SoundTrack.of("ava").add(tick, AVASounds.COMMON_DRAW_LIGHT);
    }
    /**
     * Heavy variant. Its only caller here is RPG7_DRAW, at tick 18; RPG7_RELOAD instead adds the
     * same heavy draw sound directly at 78.
     */
    private static SoundTrack drawHeavy(int tick) {
        return SoundTrack.of("ava").add(tick, AVASounds.COMMON_DRAW_HEAVY);
    }
    /**
     * Sniper variant, called with ticks 11 (AWM), 6 (M24), 3 (MOSIN_NAGANT) and 7 (SR_25). Tracks
     * such as BARRETT_DRAW and DSR1_FIRE add COMMON_DRAW_SNIPER inline instead.
     */
    private static SoundTrack drawSniper(int tick) {
        return SoundTrack.of("ava").add(tick, AVASounds.COMMON_DRAW_SNIPER);
    }
    /**
     * Equip helper. DSR1_DRAW chains a sniper draw at 8 onto equip(1), which shows that the
     * returned track still accepts add before build.
     */
    private static SoundTrack equip(int tick) {
        return SoundTrack.of("ava").add(tick, AVASounds.COMMON_EQUIP);
    }

    // GUNS
    public static final SoundTrack AK12_DRAW = SoundTrack.of("ava", "ak12").add(12, "bolt_out").add(16, "bolt_in").build(GROUP_GUNS);
    /**
     * Typical fire entry: a helper track built straight into the gun group with nothing added.
     */
    public static final SoundTrack AK12_FIRE = fire("ak12").build(GROUP_GUNS);
    /**
     * Reload events are written in the order of their offsets. From mag_out at 7 to mag_in at 25
     * is an 18-tick gap, and the bolt pair at 45 and 49 ends the sequence 4 ticks apart.
     */
    public static final SoundTrack AK12_RELOAD = SoundTrack.of("ava", "ak12").add(7, "mag_out").add(25, "mag_in").add(33, "mag_in_2").add(45, "bolt_out").add(49, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack AK47_DRAW = SoundTrack.of("ava", "ak47").add(6, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack AK47_FIRE = fire("ak47").build(GROUP_GUNS);
    public static final SoundTrack AK47_RELOAD = SoundTrack.of("ava", "ak47").add(7, "mag_out").add(22, "slap").add(32, "mag_in").build(GROUP_GUNS);

    public static final SoundTrack AK74M_DRAW = SoundTrack.of("ava", "ak74m").add(7, "bolt_out").add(11, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack AK74M_FIRE = fire("ak74m").build(GROUP_GUNS);
    public static final SoundTrack AK74M_RELOAD = SoundTrack.of("ava", "ak74m").add(5, "mag_out").add(8, "mag_out_2").add(18, "mag_in").add(24, "mag_in_2").add(31, "bolt_out").add(35, "bolt_in").build(GROUP_GUNS);

    /**
     * Bare names such as bolt_out sit beside the weapon name passed to of. Shared sounds such as
     * COMMON_EQUIP at 23 come from AVASounds constants and are mixed into the same chain.
     */
    public static final SoundTrack AKS74U_DRAW = SoundTrack.of("ava", "aks74u").add(8, "bolt_out").add(15, "bolt_in").add(23, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack AKS74U_FIRE = fire("aks74u").build(GROUP_GUNS);
    public static final SoundTrack AKS74U_RELOAD = SoundTrack.of("ava", "aks74u").add(6, "mag_out").add(9, "mag_out_2").add(23, "mag_in").add(36, "mag_in_2").add(45, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack AMD65_DRAW = SoundTrack.of("ava", "amd65").add(4, "stock_fold").add(12, "stock_fold_2").build(GROUP_GUNS);
    public static final SoundTrack AMD65_FIRE = fire("amd65").build(GROUP_GUNS);
    public static final SoundTrack AMD65_RELOAD = SoundTrack.of("ava", "amd65").add(7, "mag_out").add(9, "mag_out_2").add(15, "mag_in").add(29, "bolt_out").add(34, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack AWM_DRAW = drawSniper(11).build(GROUP_GUNS);
    /**
     * Fire and bolt cycling share one track. The fire event at 0 gets FIRE_VOLUME through the
     * four-argument add, then bolt_out at 7 and bolt_in at 15 follow on the same timeline, so any
     * playback of this fire track also covers the cycling.
     */
    public static final SoundTrack AWM_FIRE = SoundTrack.of("ava", "awm").add(0, "fire", 1F, FIRE_VOLUME).add(7, "bolt_out").add(15, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack AWM_RELOAD = SoundTrack.of("ava", "awm").add(5, "mag_out").add(16, "mag_in").add(29, "bolt_out").add(33, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack BARRETT_DRAW = SoundTrack.of("ava", "barrett").add(12, "bolt_out").add(17, "bolt_in").add(31, AVASounds.COMMON_DRAW_SNIPER).build(GROUP_GUNS);
    public static final SoundTrack BARRETT_FIRE = fire("barrett").build(GROUP_GUNS);
    public static final SoundTrack BARRETT_RELOAD = SoundTrack.of("ava", "barrett").add(14, "mag_out").add(21, "mag_out_2").add(43, "mag_in").add(61, "bolt_out").add(67, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack BERETTA_92FS_DRAW = drawLight(5).build(GROUP_GUNS);
    public static final SoundTrack BERETTA_92FS_FIRE = fire("beretta_92fs").build(GROUP_GUNS);
    public static final SoundTrack BERETTA_92FS_RELOAD = SoundTrack.of("ava", "beretta_92fs").add(3, "mag_out").add(22, "mag_in").add(34, "slide_in").build(GROUP_GUNS);

    public static final SoundTrack COLT_SAA_DRAW = drawLight(5).build(GROUP_GUNS);
    public static final SoundTrack COLT_SAA_FIRE = fire("colt_saa").build(GROUP_GUNS);
    /**
     * Six mag_out events every 6 ticks from 14 to 44, then six mag_in events every 6 ticks from 53
     * to 83, then mag_roll at 86. The same name is added several times at different offsets.
     */
    public static final SoundTrack COLT_SAA_RELOAD = SoundTrack.of("ava", "colt_saa").add(14, "mag_out").add(20, "mag_out").add(26, "mag_out").add(32, "mag_out").add(38, "mag_out").add(44,"mag_out")
            .add(53, "mag_in").add(59, "mag_in").add(65, "mag_in").add(71, "mag_in").add(77, "mag_in").add(83, "mag_in").add(86, "mag_roll").build(GROUP_GUNS);

    public static final SoundTrack CZ_EVO3_DRAW = equip(9).build(GROUP_GUNS);
    public static final SoundTrack CZ_EVO3_FIRE = fire("cz_evo3").build(GROUP_GUNS);
    public static final SoundTrack CZ_EVO3_RELOAD = SoundTrack.of("ava", "cz_evo3").add(7, "mag_out").add(24, "mag_in").add(32, "slap").add(42, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack D_DEFENSE_10GA_DRAW = SoundTrack.of("ava", "d_defense_10ga").add(9, "open").add(21, "close").build(GROUP_GUNS);
    public static final SoundTrack D_DEFENSE_10GA_FIRE = fire("d_defense_10ga").build(GROUP_GUNS);
    public static final SoundTrack D_DEFENSE_10GA_RELOAD = SoundTrack.of("ava", "d_defense_10ga").add(5, "open_wide").add(23, "mag_in").add(37, "close").build(GROUP_GUNS);

    public static final SoundTrack DESERT_EAGLE_DRAW = drawLight(5).build(GROUP_GUNS);
    public static final SoundTrack DESERT_EAGLE_FIRE = fire("desert_eagle").build(GROUP_GUNS);
    public static final SoundTrack DESERT_EAGLE_RELOAD = SoundTrack.of("ava", "desert_eagle").add(4, "mag_out").add(24, "mag_in").add(33, "slide_in").build(GROUP_GUNS);

    /**
     * Built on equip(1) and extended with a sniper draw at 8 before build, so the track carries
     * two shared sounds 7 ticks apart.
     */
    public static final SoundTrack DSR1_DRAW = equip(1).add(8, AVASounds.COMMON_DRAW_SNIPER).build(GROUP_GUNS);
    /**
     * Extends fire("dsr1") instead of inlining the fire event as AWM_FIRE does, so its fire event
     * takes the volume from vol. The bolt events fall at 7, 12, 18 and 21, and the sniper draw
     * sound comes one tick after the last.
     */
    public static final SoundTrack DSR1_FIRE = fire("dsr1").add(7, "bolt_out").add(12, "bolt_out_2").add(18, "bolt_in").add(21, "bolt_in_2").add(22, AVASounds.COMMON_DRAW_SNIPER).build(GROUP_GUNS);
    public static final SoundTrack DSR1_RELOAD = SoundTrack.of("ava", "dsr1").add(10, "mag_out").add(28, "mag_in").add(46, "bolt_out").add(54, "bolt_out_2")
            .add(60, "bolt_in").add(63, "bolt_in_2").add(76, AVASounds.COMMON_DRAW_SNIPER).build(GROUP_GUNS);

    /**
     * COMMON_DRAW_OUT at 1 opens the draw, followed by COMMON_EQUIP at 8. The same pair appears on
     * KRISS_SUPER_V and X95R at the same offsets, and on KELTEC and RK95 with the second sound at
     * 14 and 13.
     */
    public static final SoundTrack FAMAS_DRAW = SoundTrack.of("ava", "famas").add(1, AVASounds.COMMON_DRAW_OUT).add(8, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack FAMAS_FIRE = fire("famas").build(GROUP_GUNS);
    public static final SoundTrack FAMAS_RELOAD = SoundTrack.of("ava", "famas").add(7, "mag_out").add(16, "mag_in").add(24, "mag_in_2").add(33, "bolt_out").add(36, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack FG42_DRAW = SoundTrack.of("ava", "fg42").add(3, AVASounds.COMMON_DRAW_OUT).add(11, "bolt_out").add(17, "bolt_in").add(20, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack FG42_FIRE = fire("fg42").build(GROUP_GUNS);
    public static final SoundTrack FG42_RELOAD = SoundTrack.of("ava", "fg42").add(5, "mag_out").add(23, "mag_in").add(42, "bolt_out").add(48, "bolt_in").add(51, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack FN57_DRAW = drawLight(5).build(GROUP_GUNS);
    public static final SoundTrack FN57_FIRE = fire("fn57").build(GROUP_GUNS);
    public static final SoundTrack FN57_RELOAD = SoundTrack.of("ava", "fn57").add(7, "mag_out").add(25, "mag_in").add(33, "slide_in").build(GROUP_GUNS);

    public static final SoundTrack FN_FNC_DRAW = SoundTrack.of("ava", "fn_fnc").add(1, "stock_fold").add(6, "stock_fold_2").add(10, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack FN_FNC_FIRE = fire("fn_fnc").build(GROUP_GUNS);
    public static final SoundTrack FN_FNC_RELOAD = SoundTrack.of("ava", "fn_fnc").add(5, "mag_out").add(19, "mag_in").add(35, "bolt_out").add(38, "bolt_in").add(43, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack FN_TPS_DRAW = SoundTrack.of("ava", "fn_tps").add(11, "slide_out").add(16, "slide_in").build(GROUP_GUNS);
    /**
     * The pump cycle is on the fire track: slide_out at 6 and slide_in at 11, 5 ticks apart, the
     * same timing as REMINGTON870_FIRE.
     */
    public static final SoundTrack FN_TPS_FIRE = SoundTrack.of("ava", "fn_tps").add(0, "fire", 1F, FIRE_VOLUME).add(6, "slide_out").add(11, "slide_in").build(GROUP_GUNS);
    /**
     * The reload holds only one mag_in at 6. The slide sounds after loading are in
     * FN_TPS_POST_RELOAD, whose offsets count from that track's own start.
     */
    public static final SoundTrack FN_TPS_RELOAD = SoundTrack.of("ava", "fn_tps").add(6, "mag_in").build(GROUP_GUNS);
    /**
     * Same 5-tick gap as the fire track's slide pair, but starting one tick earlier, at 5.
     */
    public static final SoundTrack FN_TPS_POST_RELOAD = SoundTrack.of("ava", "fn_tps").add(5, "slide_out").add(10, "slide_in").build(GROUP_GUNS);

    public static final SoundTrack FR_F2_DRAW = SoundTrack.of("ava", "fr_f2").add(1, AVASounds.COMMON_DRAW_OUT).add(14, AVASounds.COMMON_DRAW_SNIPER).build(GROUP_GUNS);
    public static final SoundTrack FR_F2_FIRE = SoundTrack.of("ava", "fr_f2").add(0, "fire", 1F, FIRE_VOLUME).add(7, "bolt_out").add(16, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack FR_F2_RELOAD = SoundTrack.of("ava", "fr_f2").add(7, "mag_out").add(18, "mag_in").add(32, "bolt_out").add(40, "bolt_in").add(41, AVASounds.COMMON_DRAW_SNIPER).build(GROUP_GUNS);

    public static final SoundTrack G36KA1_DRAW = SoundTrack.of("ava", "g36ka1").add(2, AVASounds.COMMON_EQUIP).add(10, "stock_fold").add(20, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack G36KA1_FIRE = fire("g36ka1").build(GROUP_GUNS);
    public static final SoundTrack G36KA1_RELOAD = SoundTrack.of("ava", "g36ka1").add(7, "mag_out").add(20, "mag_in").add(32, "bolt_out").add(37, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack GLOCK_DRAW = drawLight(5).build(GROUP_GUNS);
    public static final SoundTrack GLOCK_FIRE = fire("glock").build(GROUP_GUNS);
    public static final SoundTrack GLOCK_RELOAD = SoundTrack.of("ava", "glock").add(2, "mag_out").add(12, "mag_in").add(16, "mag_in_2").add(29, "slide_out").add(34, "slide_in").build(GROUP_GUNS);

    public static final SoundTrack GM94_DRAW = equip(12).build(GROUP_GUNS);
    public static final SoundTrack GM94_FIRE = SoundTrack.of("ava", "gm94").add(0, "fire", 1F, FIRE_VOLUME).add(3, "bolt_out").add(11, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack GM94_RELOAD = SoundTrack.of("ava", "gm94").add(4, "open").add(17, "mag_in").add(17, "mag_in").add(30, "mag_in").add(37, "open").add(41, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack K1A1_DRAW = SoundTrack.of("ava", "k1a1").add(14, "bolt_out").add(19, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack K1A1_FIRE = fire("k1a1").build(GROUP_GUNS);
    public static final SoundTrack K1A1_RELOAD = SoundTrack.of("ava", "k1a1").add(4, "mag_out").add(17, "mag_in").add(32, "bolt_out").add(35, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack KELTEC_DRAW = SoundTrack.of("ava", "keltec").add(1, AVASounds.COMMON_DRAW_OUT).add(14, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack KELTEC_FIRE = fire("keltec").build(GROUP_GUNS);
    public static final SoundTrack KELTEC_RELOAD = SoundTrack.of("ava", "keltec").add(7, "mag_out").add(22, "mag_in").add(24, "mag_in_2").add(43, "bolt_out").add(46, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack KRISS_SUPER_V_DRAW = SoundTrack.of("ava", "kriss_super_v").add(1, AVASounds.COMMON_DRAW_OUT).add(8, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack KRISS_SUPER_V_FIRE = fire("kriss_super_v").build(GROUP_GUNS);
    public static final SoundTrack KRISS_SUPER_V_RELOAD = SoundTrack.of("ava", "kriss_super_v").add(10, "mag_out").add(21, "mag_in").add(36, "bolt_out").add(42, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack M16_VN_DRAW = SoundTrack.of("ava", "m16_vn").add(7, "bolt_out").add(11, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack M16_VN_FIRE = fire("m16_vn").build(GROUP_GUNS);
    public static final SoundTrack M16_VN_RELOAD = SoundTrack.of("ava", "m16_vn").add(3, "mag_out").add(19, "mag_in").add(31, "bolt_out").add(34, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack M1_GARAND_DRAW = SoundTrack.of("ava", "m1_garand").add(14, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack M1_GARAND_FIRE = fire("m1_garand").build(GROUP_GUNS);
    public static final SoundTrack M1_GARAND_RELOAD = SoundTrack.of("ava", "m1_garand").add(3, "mag_out").add(19, "mag_in").add(35, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack M1A1_DRAW = SoundTrack.of("ava", "m1a1").add(6, "bolt_out").add(13, AVASounds.COMMON_DRAW).build(GROUP_GUNS);
    public static final SoundTrack M1A1_FIRE = fire("m1a1").build(GROUP_GUNS);
    public static final SoundTrack M1A1_RELOAD = SoundTrack.of("ava", "m1a1").add(5, "mag_out").add(9, "mag_out_2").add(18, "mag_in").add(20, "mag_in_2").add(29, "bolt_out").build(GROUP_GUNS);

    public static final SoundTrack M24_DRAW = drawSniper(6).build(GROUP_GUNS);
    public static final SoundTrack M24_FIRE = SoundTrack.of("ava", "m24").add(0, "fire", 1F, FIRE_VOLUME).add(10, "bolt_out").add(14, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack M24_RELOAD = SoundTrack.of("ava", "m24").add(11, "mag_out").add(24, "bolt_out").add(28, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack M202_DRAW = equip(5).build(GROUP_GUNS);
    public static final SoundTrack M202_FIRE = fire("m202").build(GROUP_GUNS);
    /**
     * The whole reload is a single weapon-specific event at offset 4.
     */
    public static final SoundTrack M202_RELOAD = SoundTrack.of("ava", "m202").add(4, "reload").build(GROUP_GUNS);

    public static final SoundTrack M4A1_DRAW = equip(7).build(GROUP_GUNS);
    public static final SoundTrack M4A1_FIRE = fire("m4a1").build(GROUP_GUNS);
    public static final SoundTrack M4A1_RELOAD = SoundTrack.of("ava", "m4a1").add(4, "mag_out").add(24, "mag_in").add(37, "bolt_out").add(44, "bolt_in").add(47, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack M4A1_XPLORER_DRAW = SoundTrack.of("ava", "m4a1_xplorer").add(7, "draw").add(12, "draw_2").build(GROUP_GUNS);
    public static final SoundTrack M4A1_XPLORER_FIRE = fire("m4a1_xplorer").build(GROUP_GUNS);

    public static final SoundTrack MAUSER_C96_DRAW = SoundTrack.of("ava", "mauser_c96").add(0, "draw").build(GROUP_GUNS);
    public static final SoundTrack MAUSER_C96_FIRE = fire("mauser_c96").build(GROUP_GUNS);
    public static final SoundTrack MAUSER_C96_RELOAD = SoundTrack.of("ava", "mauser_c96").add(0, "reload").add(22, "mag_in").add(29, "mag_in_2").add(35, "mag_out").build(GROUP_GUNS);

    public static final SoundTrack MK18_DRAW = SoundTrack.of("ava", "mk18").add(12, "bolt_out").add(16, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack MK18_FIRE = fire("mk18").build(GROUP_GUNS);
    public static final SoundTrack MK18_RELOAD = SoundTrack.of("ava", "mk18").add(6, "mag_out").add(19, "mag_in").add(31, "bolt_out").add(34, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack MK20_DRAW = SoundTrack.of("ava", "mk20").add(11, "bolt_out").add(17, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack MK20_FIRE = fire("mk20").build(GROUP_GUNS);
    public static final SoundTrack MK20_RELOAD = SoundTrack.of("ava", "mk20").add(6, "mag_out").add(22, "mag_in").add(29, "mag_in_2").add(37, "bolt_out").add(45, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack MOSIN_NAGANT_DRAW = drawSniper(3).build(GROUP_GUNS);
    public static final SoundTrack MOSIN_NAGANT_FIRE = SoundTrack.of("ava", "mosin_nagant").add(0, "fire", 1F, FIRE_VOLUME).add(11, "bolt_out").add(17, "bolt_in").build(GROUP_GUNS);
    /**
     * The reload is split into three tracks: this opening stage with open at 6, the single mag_in
     * at 6 in MOSIN_NAGANT_RELOAD, and close at 1 in MOSIN_NAGANT_POST_RELOAD. Each offset counts
     * from the start of its own track.
     */
    public static final SoundTrack MOSIN_NAGANT_PRE_RELOAD = SoundTrack.of("ava", "mosin_nagant").add(6, "open").build(GROUP_GUNS);
    /**
     * Holds only the loading event, separate from the open and close stages around it.
     */
    public static final SoundTrack MOSIN_NAGANT_RELOAD = SoundTrack.of("ava", "mosin_nagant").add(6, "mag_in").build(GROUP_GUNS);
    /**
     * Closing stage. At offset 1 it sounds almost as soon as the track starts.
     */
    public static final SoundTrack MOSIN_NAGANT_POST_RELOAD = SoundTrack.of("ava", "mosin_nagant").add(1, "close").build(GROUP_GUNS);

    public static final SoundTrack MP5K_DRAW = SoundTrack.of("ava", "mp5k").add(5, "bolt_out").add(9, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack MP5K_FIRE = fire("mp5k").build(GROUP_GUNS);
    public static final SoundTrack MP5K_RELOAD = SoundTrack.of("ava", "mp5k").add(5, "mag_out").add(20, "mag_in").add(29, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack MP5SD5_DRAW = SoundTrack.of("ava", "mp5sd5").add(8, "bolt_out").add(12, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack MP5SD5_FIRE = fire("mp5sd5").build(GROUP_GUNS);
    public static final SoundTrack MP5SD5_RELOAD = SoundTrack.of("ava", "mp5sd5").add(6, "mag_out").add(21, "mag_in").add(23, "mag_in_2").add(33, "bolt_out").add(36, "bolt_in").add(40, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack MP7A1_DRAW = SoundTrack.of("ava", "mp7a1").add(7, "bolt_out").add(9, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack MP7A1_FIRE = fire("mp7a1").build(GROUP_GUNS);
    public static final SoundTrack MP7A1_RELOAD = SoundTrack.of("ava", "mp7a1").add(4, "mag_out").add(15, "mag_in").add(27, "bolt_out").add(29, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack P90_DRAW = SoundTrack.of("ava", "p90").add(1, AVASounds.COMMON_DRAW_OUT).add(6, AVASounds.COMMON_DRAW_LIGHT).build(GROUP_GUNS);
    public static final SoundTrack P90_FIRE = fire("p90").build(GROUP_GUNS);
    public static final SoundTrack P90_RELOAD = SoundTrack.of("ava", "p90").add(6, "mag_out").add(8, "mag_out_2").add(26, "mag_in").add(32, "mag_in_2").add(42, "bolt_out").add(44, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack P226_DRAW = SoundTrack.of("ava", "p226").add(5, "slide_in").build(GROUP_GUNS);
    public static final SoundTrack P226_FIRE = fire("p226").build(GROUP_GUNS);
    public static final SoundTrack P226_RELOAD = SoundTrack.of("ava", "p226").add(10, "mag_out").add(22, "mag_in").add(33, "slide_in").build(GROUP_GUNS);

    public static final SoundTrack PPSH41_DRAW = SoundTrack.of("ava", "ppsh41").add(9, "bolt_out").add(12, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack PPSH41_FIRE = fire("ppsh41").build(GROUP_GUNS);
    public static final SoundTrack PPSH41_RELOAD = SoundTrack.of("ava", "ppsh41").add(7, "mag_out").add(14, "mag_out_2").add(30, "mag_in").add(33, "mag_in").add(40, "bolt_out").add(44, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack PYTHON357_DRAW = SoundTrack.of("ava", "python357").add(3, "open").add(13, "close").build(GROUP_GUNS);
    public static final SoundTrack PYTHON357_FIRE = fire("python357").build(GROUP_GUNS);
    /**
     * The sequence spans 60 ticks, from open at 5 to mag_roll at 65. The longest gap, 27 ticks,
     * falls between mag_out at 14 and mag_in at 41.
     */
    public static final SoundTrack PYTHON357_RELOAD = SoundTrack.of("ava", "python357").add(5, "open").add(14, "mag_out").add(41, "mag_in").add(57, "close").add(65, "mag_roll").build(GROUP_GUNS);

    public static final SoundTrack REMINGTON870_DRAW = SoundTrack.of("ava", "remington870").add(11, "slide_out").add(16, "slide_in").build(GROUP_GUNS);
    public static final SoundTrack REMINGTON870_FIRE = SoundTrack.of("ava", "remington870").add(0, "fire", 1F, FIRE_VOLUME).add(6, "slide_out").add(11, "slide_in").build(GROUP_GUNS);
    public static final SoundTrack REMINGTON870_RELOAD = SoundTrack.of("ava", "remington870").add(6, "mag_in").build(GROUP_GUNS);
    /**
     * Same split as FN_TPS: the reload track holds one mag_in at 6, and the slide pair here is 5
     * ticks apart, starting at 5.
     */
    public static final SoundTrack REMINGTON870_POST_RELOAD = SoundTrack.of("ava", "remington870").add(5, "slide_out").add(10, "slide_in").build(GROUP_GUNS);

    public static final SoundTrack RK95_DRAW = SoundTrack.of("ava", "rk95").add(1, AVASounds.COMMON_DRAW_OUT).add(13, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack RK95_FIRE = fire("rk95").build(GROUP_GUNS);
    public static final SoundTrack RK95_RELOAD = SoundTrack.of("ava", "rk95").add(13, "mag_out").add(15, "mag_out_2").add(28, "mag_in").build(GROUP_GUNS);

    public static final SoundTrack RPG7_DRAW = drawHeavy(18).build(GROUP_GUNS);
    public static final SoundTrack RPG7_FIRE = SoundTrack.of("ava", "rpg7").build(GROUP_GUNS);
    /**
     * Ends with the shared heavy draw sound at 78, 25 ticks after slide_in at 53, the largest gap
     * in this track.
     */
    public static final SoundTrack RPG7_RELOAD = SoundTrack.of("ava", "rpg7").add(7, "mag_out").add(10, "mag_out_2").add(30, "mag_in").add(43, "mag_in_2").add(50, "slide_out").add(53, "slide_in").add(78, AVASounds.COMMON_DRAW_HEAVY).build(GROUP_GUNS);

    public static final SoundTrack SA58_DRAW = SoundTrack.of("ava", "sa58").add(8, "bolt_out").add(14, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack SA58_FIRE = fire("sa58").build(GROUP_GUNS);
    public static final SoundTrack SA58_RELOAD = SoundTrack.of("ava", "sa58").add(6, "mag_out").add(30, "mag_in").add(44, "slap").build(GROUP_GUNS);

    public static final SoundTrack SCAR_L_DRAW = SoundTrack.of("ava", "scar_l").add(2, "draw").add(11, "bolt_out").add(14, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack SCAR_L_FIRE = fire("scar_l").build(GROUP_GUNS);
    public static final SoundTrack SCAR_L_RELOAD = SoundTrack.of("ava", "scar_l").add(6, "mag_out").add(17, "draw_2").add(22, "mag_in").add(29, "slap").add(37, "bolt_out").add(41, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack SG556_DRAW = SoundTrack.of("ava", "sg556").add(12, "slap").add(17, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack SG556_FIRE = fire("sg556").build(GROUP_GUNS);
    public static final SoundTrack SG556_RELOAD = SoundTrack.of("ava", "sg556").add(9, "mag_out").add(15, "mag_out_2").add(24, "mag_in").add(28, "mag_in_2").add(38, "bolt_out").add(40, "bolt_in").add(44, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    /**
     * The only call of the plain draw helper. SR_2M_VERESK_RELOAD adds the same COMMON_DRAW sound
     * inline at 39.
     */
    public static final SoundTrack SR_2M_VERESK_DRAW = draw(2).build(GROUP_GUNS);
    public static final SoundTrack SR_2M_VERESK_FIRE = fire("sr_2m_veresk").build(GROUP_GUNS);
    public static final SoundTrack SR_2M_VERESK_RELOAD = SoundTrack.of("ava", "sr_2m_veresk").add(4, "mag_out").add(16, "mag_in").add(29, "bolt_out").add(32, "bolt_in").add(39, AVASounds.COMMON_DRAW).build(GROUP_GUNS);

    public static final SoundTrack SR_25_DRAW = drawSniper(7).build(GROUP_GUNS);
    public static final SoundTrack SR_25_FIRE = fire("sr_25").build(GROUP_GUNS);
    public static final SoundTrack SR_25_RELOAD = SoundTrack.of("ava", "sr_25").add(3, "mag_out").add(15, "mag_in").add(30, "bolt_out").add(32, "bolt_in").build(GROUP_GUNS);

    /**
     * Slide_in at 3 comes before slide_out at 9, then the light draw follows at 11.
     */
    public static final SoundTrack SW1911_COLT_DRAW = SoundTrack.of("ava", "sw1911_colt").add(3, "slide_in").add(9, "slide_out").add(11, AVASounds.COMMON_DRAW_LIGHT).build(GROUP_GUNS);
    public static final SoundTrack SW1911_COLT_FIRE = fire("sw1911_colt").build(GROUP_GUNS);
    public static final SoundTrack SW1911_COLT_RELOAD = SoundTrack.of("ava", "sw1911_colt").add(5, "mag_out").add(23, "mag_in").add(33, "close").add(36, AVASounds.COMMON_DRAW_LIGHT).build(GROUP_GUNS);

    public static final SoundTrack X95R_DRAW = SoundTrack.of("ava", "x95r").add(1, AVASounds.COMMON_DRAW_OUT).add(8, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack X95R_FIRE = fire("x95r").build(GROUP_GUNS);
    public static final SoundTrack X95R_RELOAD = SoundTrack.of("ava", "x95r").add(4, "mag_out").add(14, "mag_in").add(32, "bolt_out").add(37, "bolt_in").add(39, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    public static final SoundTrack XCR_DRAW = SoundTrack.of("ava", "xcr").add(7, "bolt_out").add(15, "bolt_in").build(GROUP_GUNS);
    public static final SoundTrack XCR_FIRE = fire("xcr").build(GROUP_GUNS);
    public static final SoundTrack XCR_RELOAD = SoundTrack.of("ava", "xcr").add(7, "mag_out").add(25, "mag_in").add(37, "bolt_out").add(44, "bolt_in").build(GROUP_GUNS);

    public static final SoundTrack XM8_DRAW = SoundTrack.of("ava", "xm8").add(7, "bolt_out").add(14, "bolt_in").add(20, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);
    public static final SoundTrack XM8_FIRE = fire("xm8").build(GROUP_GUNS);
    public static final SoundTrack XM8_RELOAD = SoundTrack.of("ava", "xm8").add(6, "mag_out").add(23, "mag_in").add(42, "bolt_out").add(46, "bolt_in").add(50, AVASounds.COMMON_EQUIP).build(GROUP_GUNS);

    // MELEES
    public static final SoundTrack FIELD_KNIFE_DRAW = SoundTrack.of("ava", "field_knife").add(6, "draw").build(GROUP_MELEES);
    /**
     * The light attack sound starts at offset 0, while the heavy one waits until 7. Melee tracks
     * go to GROUP_MELEES, not the gun group.
     */
    public static final SoundTrack FIELD_KNIFE_ATTACK_LIGHT = SoundTrack.of("ava", "field_knife").add(0, "attack_light").build(GROUP_MELEES);
    public static final SoundTrack FIELD_KNIFE_ATTACK_HEAVY = SoundTrack.of("ava", "field_knife").add(7, "attack_heavy").build(GROUP_MELEES);

    /**
     * Same three-track layout and offsets as the field knife (draw at 6, light attack at 0, heavy
     * attack at 7); only the name passed to of differs.
     */
    public static final SoundTrack SCYTHE_IGNIS_DRAW = SoundTrack.of("ava", "scythe_ignis").add(6, "draw").build(GROUP_MELEES);
    public static final SoundTrack SCYTHE_IGNIS_ATTACK_LIGHT = SoundTrack.of("ava", "scythe_ignis").add(0, "attack_light").build(GROUP_MELEES);
    public static final SoundTrack SCYTHE_IGNIS_ATTACK_HEAVY = SoundTrack.of("ava", "scythe_ignis").add(7, "attack_heavy").build(GROUP_MELEES);

}
