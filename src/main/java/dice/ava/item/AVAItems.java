package dice.ava.item;

import api.dice.game.common.sound.SoundTrack;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.gun.property.AVAScopeTypes;
import dice.ava.gun.property.GunPropertyBuilder;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.weapon.AmmoItem;
import dice.ava.sound.AVASoundTracks;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items.
 */
public class AVAItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ava");

    private static final Map<AVAWeaponClass, List<Item>> WEAPONS = new EnumMap<>(AVAWeaponClass.class);
    private static final List<AmmoItem> AMMO = new ArrayList<>();
    private static final List<AmmoItem> MAGAZINES = new ArrayList<>();
    private static final Map<DeferredItem<Item>, GunPropertyBuilder> GUN_PROPERTIES = new HashMap<>();

    /**
     * Strips the paint off a painted gun.
     */
    public static final DeferredItem<Item> ACETONE_SOLUTION = ITEMS.register("acetone_solution", () -> new Item(new Item.Properties()));

    // Crafting materials.
    public static final DeferredItem<Item> WORK_HARDENED_IRON = material("work_hardened_iron");
    public static final DeferredItem<Item> SPRING = material("spring");
    public static final DeferredItem<Item> PLASTIC = material("plastic");
    public static final DeferredItem<Item> PACKED_GUNPOWDER = material("packed_gunpowder");
    public static final DeferredItem<Item> SILICON = material("silicon");
    public static final DeferredItem<Item> COMPRESSED_WOOD = material("compressed_wood");
    public static final DeferredItem<Item> FIBRE = material("fibre");
    public static final DeferredItem<Item> CERAMIC = material("ceramic");
    public static final DeferredItem<Item> LENS = material("lens");
    public static final DeferredItem<Item> FUSE = material("fuse");
    public static final DeferredItem<Item> MECHANICAL_COMPONENTS = material("mechanical_components");
    public static final DeferredItem<Item> SMOKE_POWDER = material("smoke_powder");

    // Loose rounds and magazines.
    public static final DeferredItem<Item> AMMO_PISTOL = ammo("ammo_pistol", false);
    public static final DeferredItem<Item> SMALL_PISTOL_MAGAZINE = ammo("small_pistol_magazine", true);
    public static final DeferredItem<Item> REGULAR_PISTOL_MAGAZINE = ammo("regular_pistol_magazine", true);
    public static final DeferredItem<Item> LARGE_PISTOL_MAGAZINE = ammo("large_pistol_magazine", true);
    public static final DeferredItem<Item> AMMO_SHOTGUN = ammo("ammo_shotgun", false);
    public static final DeferredItem<Item> SMALL_SUB_MACHINEGUN_MAGAZINE = ammo("small_sub_machinegun_magazine", true);
    public static final DeferredItem<Item> REGULAR_SUB_MACHINEGUN_MAGAZINE = ammo("regular_sub_machinegun_magazine", true);
    public static final DeferredItem<Item> SMALL_RIFLE_MAGAZINE = ammo("small_rifle_magazine", true);
    public static final DeferredItem<Item> REGULAR_RIFLE_MAGAZINE = ammo("regular_rifle_magazine", true);
    public static final DeferredItem<Item> AMMO_SNIPER = ammo("ammo_sniper", false);
    public static final DeferredItem<Item> SMALL_SNIPER_MAGAZINE = ammo("small_sniper_magazine", true);
    public static final DeferredItem<Item> REGULAR_SNIPER_MAGAZINE = ammo("regular_sniper_magazine", true);
    public static final DeferredItem<Item> HEAVY_AP_MAGAZINE = ammo("heavy_ap_magazine", true);

    // Secondary weapons.
    public static final DeferredItem<Item> BERETTA_92FS = gun("beretta_92fs", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(15).ammo(REGULAR_PISTOL_MAGAZINE).silencer()
            .sounds(AVASoundTracks.BERETTA_92FS_DRAW, AVASoundTracks.BERETTA_92FS_FIRE, AVASoundTracks.BERETTA_92FS_RELOAD));
    public static final DeferredItem<Item> BERETTA_92FS_BARBATOS = skin(BERETTA_92FS, AVAItemSkins.BARBATOS);
    public static final DeferredItem<Item> BERETTA_92FS_SPORTS = skin(BERETTA_92FS, AVAItemSkins.SPORTS);
    public static final DeferredItem<Item> COLT_SAA = gun("colt_saa", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(6).ammo(AMMO_PISTOL).damage(7)
            .sounds(AVASoundTracks.COLT_SAA_DRAW, AVASoundTracks.COLT_SAA_FIRE, AVASoundTracks.COLT_SAA_RELOAD));
    public static final DeferredItem<Item> DESERT_EAGLE = gun("desert_eagle", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(7).ammo(SMALL_PISTOL_MAGAZINE).damage(8)
            .sounds(AVASoundTracks.DESERT_EAGLE_DRAW, AVASoundTracks.DESERT_EAGLE_FIRE, AVASoundTracks.DESERT_EAGLE_RELOAD));
    public static final DeferredItem<Item> DESERT_EAGLE_BLACK = skin(DESERT_EAGLE, AVAItemSkins.BLACK);
    public static final DeferredItem<Item> DESERT_EAGLE_SILVER = skin(DESERT_EAGLE, AVAItemSkins.SILVER);
    public static final DeferredItem<Item> DESERT_EAGLE_THE_ARGUS = skin(DESERT_EAGLE, AVAItemSkins.THE_ARGUS);
    public static final DeferredItem<Item> FN57 = gun("fn57", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(20).ammo(LARGE_PISTOL_MAGAZINE).silencer()
            .sounds(AVASoundTracks.FN57_DRAW, AVASoundTracks.FN57_FIRE, AVASoundTracks.FN57_RELOAD));
    public static final DeferredItem<Item> FN57_CHRISTMAS = skin(FN57, AVAItemSkins.CHRISTMAS);
    public static final DeferredItem<Item> FN57_SNOWFALL = skin(FN57, AVAItemSkins.SNOWFALL);
    public static final DeferredItem<Item> GLOCK = gun("glock", new GunPropertyBuilder(AVAWeaponClass.PISTOL_AUTO).capacity(17).ammo(LARGE_PISTOL_MAGAZINE).silencer()
            .sounds(AVASoundTracks.GLOCK_DRAW, AVASoundTracks.GLOCK_FIRE, AVASoundTracks.GLOCK_RELOAD));
    public static final DeferredItem<Item> MAUSER_C96 = gun("mauser_c96", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(10).ammo(REGULAR_PISTOL_MAGAZINE)
            .sounds(AVASoundTracks.MAUSER_C96_DRAW, AVASoundTracks.MAUSER_C96_FIRE, AVASoundTracks.MAUSER_C96_RELOAD));
    public static final DeferredItem<Item> P226 = gun("p226", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(15).ammo(REGULAR_PISTOL_MAGAZINE).silencer()
            .sounds(AVASoundTracks.P226_DRAW, AVASoundTracks.P226_FIRE, AVASoundTracks.P226_RELOAD));
    public static final DeferredItem<Item> PYTHON357 = gun("python357", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(6).ammo(AMMO_PISTOL).damage(8)
            .sounds(AVASoundTracks.PYTHON357_DRAW, AVASoundTracks.PYTHON357_FIRE, AVASoundTracks.PYTHON357_RELOAD));
    public static final DeferredItem<Item> PYTHON357_GOLD = skin(PYTHON357, AVAItemSkins.GOLD);
    public static final DeferredItem<Item> PYTHON357_OVERRIDER = skin(PYTHON357, AVAItemSkins.OVERRIDER);
    public static final DeferredItem<Item> SW1911_COLT = gun("sw1911_colt", new GunPropertyBuilder(AVAWeaponClass.PISTOL).capacity(8).ammo(SMALL_PISTOL_MAGAZINE).damage(6)
            .sounds(AVASoundTracks.SW1911_COLT_DRAW, AVASoundTracks.SW1911_COLT_FIRE, AVASoundTracks.SW1911_COLT_RELOAD));
    public static final DeferredItem<Item> SW1911_COLT_ARGENTO = skin(SW1911_COLT, AVAItemSkins.ARGENTO);

    // Pointman weapons: sub machine guns and shotguns.
    public static final DeferredItem<Item> AKS74U = gun("aks74u", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.AKS74U_DRAW, AVASoundTracks.AKS74U_FIRE, AVASoundTracks.AKS74U_RELOAD));
    public static final DeferredItem<Item> CZ_EVO3 = gun("cz_evo3", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.CZ_EVO3_DRAW, AVASoundTracks.CZ_EVO3_FIRE, AVASoundTracks.CZ_EVO3_RELOAD));
    public static final DeferredItem<Item> D_DEFENSE_10GA = gun("d_defense_10ga", new GunPropertyBuilder(AVAWeaponClass.SHOTGUN).capacity(4).ammo(AMMO_SHOTGUN)
            .sounds(AVASoundTracks.D_DEFENSE_10GA_DRAW, AVASoundTracks.D_DEFENSE_10GA_FIRE, AVASoundTracks.D_DEFENSE_10GA_RELOAD));
    public static final DeferredItem<Item> FN_TPS = gun("fn_tps", new GunPropertyBuilder(AVAWeaponClass.SHOTGUN).capacity(7).ammo(AMMO_SHOTGUN)
            .sounds(AVASoundTracks.FN_TPS_DRAW, AVASoundTracks.FN_TPS_FIRE, AVASoundTracks.FN_TPS_RELOAD)
            .roundByRound(1, SoundTrack.of("ava"), 12, 10, AVASoundTracks.FN_TPS_POST_RELOAD));
    public static final DeferredItem<Item> K1A1 = gun("k1a1", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.K1A1_DRAW, AVASoundTracks.K1A1_FIRE, AVASoundTracks.K1A1_RELOAD));
    public static final DeferredItem<Item> KRISS = gun("kriss", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(25).ammo(SMALL_SUB_MACHINEGUN_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.KRISS_SUPER_V_DRAW, AVASoundTracks.KRISS_SUPER_V_FIRE, AVASoundTracks.KRISS_SUPER_V_RELOAD));
    public static final DeferredItem<Item> MK18 = gun("mk18", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.MK18_DRAW, AVASoundTracks.MK18_FIRE, AVASoundTracks.MK18_RELOAD));
    public static final DeferredItem<Item> MP5K = gun("mp5k", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.MP5K_DRAW, AVASoundTracks.MP5K_FIRE, AVASoundTracks.MP5K_RELOAD));
    public static final DeferredItem<Item> MP5SD5 = gun("mp5sd5", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.MP5SD5_DRAW, AVASoundTracks.MP5SD5_FIRE, AVASoundTracks.MP5SD5_RELOAD));
    public static final DeferredItem<Item> MP7A1 = gun("mp7a1", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(40).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE).scope(AVAScopeTypes.X2).silencer()
            .sounds(AVASoundTracks.MP7A1_DRAW, AVASoundTracks.MP7A1_FIRE, AVASoundTracks.MP7A1_RELOAD));
    public static final DeferredItem<Item> MP7A1_SUMIRE = skin(MP7A1, AVAItemSkins.SUMIRE);
    public static final DeferredItem<Item> P90 = gun("p90", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(50).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.P90_DRAW, AVASoundTracks.P90_FIRE, AVASoundTracks.P90_RELOAD));
    public static final DeferredItem<Item> PPSH41 = gun("ppsh41", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(71).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.PPSH41_DRAW, AVASoundTracks.PPSH41_FIRE, AVASoundTracks.PPSH41_RELOAD));
    public static final DeferredItem<Item> REMINGTON870 = gun("remington870", new GunPropertyBuilder(AVAWeaponClass.SHOTGUN).capacity(6).ammo(AMMO_SHOTGUN)
            .sounds(AVASoundTracks.REMINGTON870_DRAW, AVASoundTracks.REMINGTON870_FIRE, AVASoundTracks.REMINGTON870_RELOAD)
            .roundByRound(1, SoundTrack.of("ava"), 12, 10, AVASoundTracks.REMINGTON870_POST_RELOAD));
    public static final DeferredItem<Item> SR_2M_VERESK = gun("sr_2m_veresk", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(HEAVY_AP_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.SR_2M_VERESK_DRAW, AVASoundTracks.SR_2M_VERESK_FIRE, AVASoundTracks.SR_2M_VERESK_RELOAD));
    public static final DeferredItem<Item> X95R = gun("x95r", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(30).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE).scope(AVAScopeTypes.X2).silencer()
            .sounds(AVASoundTracks.X95R_DRAW, AVASoundTracks.X95R_FIRE, AVASoundTracks.X95R_RELOAD));

    // Rifleman weapons.
    public static final DeferredItem<Item> AK12 = gun("ak12", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.AK12_DRAW, AVASoundTracks.AK12_FIRE, AVASoundTracks.AK12_RELOAD));
    public static final DeferredItem<Item> AK47 = gun("ak47", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).damage(7)
            .sounds(AVASoundTracks.AK47_DRAW, AVASoundTracks.AK47_FIRE, AVASoundTracks.AK47_RELOAD));
    public static final DeferredItem<Item> AK74M = gun("ak74m", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.AK74M_DRAW, AVASoundTracks.AK74M_FIRE, AVASoundTracks.AK74M_RELOAD));
    public static final DeferredItem<Item> AMD65 = gun("amd65", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.AMD65_DRAW, AVASoundTracks.AMD65_FIRE, AVASoundTracks.AMD65_RELOAD));
    public static final DeferredItem<Item> FAMAS = gun("famas", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(25).ammo(SMALL_RIFLE_MAGAZINE).fireRate(14)
            .sounds(AVASoundTracks.FAMAS_DRAW, AVASoundTracks.FAMAS_FIRE, AVASoundTracks.FAMAS_RELOAD));
    public static final DeferredItem<Item> FG42 = gun("fg42", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(20).ammo(SMALL_RIFLE_MAGAZINE).damage(7)
            .sounds(AVASoundTracks.FG42_DRAW, AVASoundTracks.FG42_FIRE, AVASoundTracks.FG42_RELOAD));
    public static final DeferredItem<Item> FN_FNC = gun("fn_fnc", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.FN_FNC_DRAW, AVASoundTracks.FN_FNC_FIRE, AVASoundTracks.FN_FNC_RELOAD));
    public static final DeferredItem<Item> G36KA1 = gun("g36ka1", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.G36KA1_DRAW, AVASoundTracks.G36KA1_FIRE, AVASoundTracks.G36KA1_RELOAD));
    public static final DeferredItem<Item> KELTEC = gun("keltec", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).auto(false).damage(7)
            .sounds(AVASoundTracks.KELTEC_DRAW, AVASoundTracks.KELTEC_FIRE, AVASoundTracks.KELTEC_RELOAD));
    public static final DeferredItem<Item> M1_GARAND = gun("m1_garand", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(8).ammo(SMALL_RIFLE_MAGAZINE).auto(false).damage(9).fireRate(5)
            .sounds(AVASoundTracks.M1_GARAND_DRAW, AVASoundTracks.M1_GARAND_FIRE, AVASoundTracks.M1_GARAND_RELOAD));
    public static final DeferredItem<Item> M16_VN = gun("m16_vn", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(20).ammo(SMALL_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.M16_VN_DRAW, AVASoundTracks.M16_VN_FIRE, AVASoundTracks.M16_VN_RELOAD));
    public static final DeferredItem<Item> M1A1 = gun("m1a1", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(15).ammo(SMALL_RIFLE_MAGAZINE).auto(false).fireRate(6)
            .sounds(AVASoundTracks.M1A1_DRAW, AVASoundTracks.M1A1_FIRE, AVASoundTracks.M1A1_RELOAD));
    public static final DeferredItem<Item> M4A1 = gun("m4a1", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2).silencer()
            .sounds(AVASoundTracks.M4A1_DRAW, AVASoundTracks.M4A1_FIRE, AVASoundTracks.M4A1_RELOAD));
    public static final DeferredItem<Item> M4A1_XPLORER = gun("m4a1_xplorer", GUN_PROPERTIES.get(M4A1).skinned(M4A1, AVAItemSkins.XPLORER)
            .sounds(AVASoundTracks.M4A1_XPLORER_DRAW, AVASoundTracks.M4A1_XPLORER_FIRE, AVASoundTracks.M4A1_RELOAD));
    public static final DeferredItem<Item> MK20 = gun("mk20", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(20).ammo(SMALL_RIFLE_MAGAZINE).scope(AVAScopeTypes.X4).auto(false).damage(9).fireRate(4)
            .sounds(AVASoundTracks.MK20_DRAW, AVASoundTracks.MK20_FIRE, AVASoundTracks.MK20_RELOAD));
    public static final DeferredItem<Item> RK95 = gun("rk95", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.RK95_DRAW, AVASoundTracks.RK95_FIRE, AVASoundTracks.RK95_RELOAD));
    public static final DeferredItem<Item> SA58 = gun("sa58", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(20).ammo(SMALL_RIFLE_MAGAZINE).damage(7)
            .sounds(AVASoundTracks.SA58_DRAW, AVASoundTracks.SA58_FIRE, AVASoundTracks.SA58_RELOAD));
    public static final DeferredItem<Item> SCAR_L = gun("scar_l", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.SCAR_L_DRAW, AVASoundTracks.SCAR_L_FIRE, AVASoundTracks.SCAR_L_RELOAD));
    public static final DeferredItem<Item> SG556 = gun("sg556", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.SG556_DRAW, AVASoundTracks.SG556_FIRE, AVASoundTracks.SG556_RELOAD));
    public static final DeferredItem<Item> XCR = gun("xcr", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.XCR_DRAW, AVASoundTracks.XCR_FIRE, AVASoundTracks.XCR_RELOAD));
    public static final DeferredItem<Item> XM8 = gun("xm8", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.XM8_DRAW, AVASoundTracks.XM8_FIRE, AVASoundTracks.XM8_RELOAD));

    // Sniper weapons.
    public static final DeferredItem<Item> AWM = gun("awm", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(SMALL_SNIPER_MAGAZINE).damage(22)
            .sounds(AVASoundTracks.AWM_DRAW, AVASoundTracks.AWM_FIRE, AVASoundTracks.AWM_RELOAD));
    public static final DeferredItem<Item> BARRETT = gun("barrett", new GunPropertyBuilder(AVAWeaponClass.SNIPER_SEMI).capacity(10).ammo(REGULAR_SNIPER_MAGAZINE).damage(18)
            .sounds(AVASoundTracks.BARRETT_DRAW, AVASoundTracks.BARRETT_FIRE, AVASoundTracks.BARRETT_RELOAD));
    public static final DeferredItem<Item> DSR1 = gun("dsr1", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(SMALL_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.DSR1_DRAW, AVASoundTracks.DSR1_FIRE, AVASoundTracks.DSR1_RELOAD));
    public static final DeferredItem<Item> FR_F2 = gun("fr_f2", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(10).ammo(REGULAR_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.FR_F2_DRAW, AVASoundTracks.FR_F2_FIRE, AVASoundTracks.FR_F2_RELOAD));
    public static final DeferredItem<Item> M24 = gun("m24", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(SMALL_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.M24_DRAW, AVASoundTracks.M24_FIRE, AVASoundTracks.M24_RELOAD));
    public static final DeferredItem<Item> M24_FLEUR_DE_LYS = skin(M24, AVAItemSkins.FLEUR_DE_LYS);
    public static final DeferredItem<Item> MOSIN_NAGANT = gun("mosin_nagant", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(AMMO_SNIPER)
            .sounds(AVASoundTracks.MOSIN_NAGANT_DRAW, AVASoundTracks.MOSIN_NAGANT_FIRE, AVASoundTracks.MOSIN_NAGANT_RELOAD)
            .roundByRound(10, AVASoundTracks.MOSIN_NAGANT_PRE_RELOAD, 15, 10, AVASoundTracks.MOSIN_NAGANT_POST_RELOAD));
    public static final DeferredItem<Item> SR_25 = gun("sr_25", new GunPropertyBuilder(AVAWeaponClass.SNIPER_SEMI).capacity(20).ammo(REGULAR_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.SR_25_DRAW, AVASoundTracks.SR_25_FIRE, AVASoundTracks.SR_25_RELOAD));

    static {
        // Every block of the mod has its item, under the block's name.
        AVABlocks.BLOCKS.getEntries().forEach(ITEMS::registerSimpleBlockItem);
        AVABuildingBlocks.BLOCKS.getEntries().forEach(ITEMS::registerSimpleBlockItem);
    }

    /**
     * Every registered gun, painted ones included, in registration order.
     */
    public static List<AVAGunItem> getAllGuns() {
        List<AVAGunItem> guns = new ArrayList<>();
        for (DeferredHolder<Item, ? extends Item> item : ITEMS.getEntries())
            if (item.get() instanceof AVAGunItem gun)
                guns.add(gun);
        return guns;
    }

    private static DeferredItem<Item> material(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    private static DeferredItem<Item> ammo(String name, boolean isMagazine) {
        return ITEMS.register(name, () -> new AmmoItem(new Item.Properties(), isMagazine));
    }

    private static DeferredItem<Item> gun(String name, GunPropertyBuilder properties) {
        DeferredItem<Item> gun = ITEMS.register(name, () -> new AVAGunItem(new Item.Properties(), properties));
        GUN_PROPERTIES.put(gun, properties);
        return gun;
    }

    /**
     * The gun painted with the skin, named after both.
     */
    private static DeferredItem<Item> skin(DeferredItem<Item> master, AVAItemSkins skin) {
        return gun(master.getId().getPath() + "_" + skin.getName(), GUN_PROPERTIES.get(master).skinned(master, skin));
    }

    /**
     * Notes the weapon under its class.
     */
    public static AVAWeaponClass addWeapon(AVAWeaponClass weaponClass, Item item) {
        WEAPONS.computeIfAbsent(weaponClass, c -> new ArrayList<>()).add(item);
        return weaponClass;
    }

    public static void addAmmo(AmmoItem ammo, boolean isMagazine) {
        (isMagazine ? MAGAZINES : AMMO).add(ammo);
    }
}
