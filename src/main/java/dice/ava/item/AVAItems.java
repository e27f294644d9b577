/*
 * Registers the mod's items, armour materials and block items into deferred registers as the class
 * initialises, in the order the fields are written. Helper methods wrap each registration: gun
 * records the gun's property builder in GUN_PROPERTIES, where skin later looks it up and clones
 * it. The grenade, smoke, launcher and rocket helpers run inside item suppliers, so their property
 * objects are made when the item register fills, not when the field is set. Weapons by class,
 * loose rounds and magazines are gathered through addWeapon and addAmmo, and getAllGuns reads the
 * filled register back.
 */
package dice.ava.item;

import api.dice.game.common.sound.SoundTrack;

import dice.ava.block.AVABlocks;
import dice.ava.block.AVABuildingBlocks;
import dice.ava.entity.AVAEntityTypes;
import dice.ava.entity.projectile.GM94GrenadeEntity;
import dice.ava.entity.projectile.HandGrenadeEntity;
import dice.ava.entity.projectile.RocketEntity;
import dice.ava.entity.projectile.SmokeGrenadeEntity;
import dice.ava.entity.projectile.ToxicSmokeGrenadeEntity;
import dice.ava.game.item.AVAWeaponClass;
import dice.ava.gun.property.AVAScopeTypes;
import dice.ava.gun.property.GunPropertyBuilder;
import dice.ava.item.armour.CharacterArmourItem;
import dice.ava.item.gun.AVAGunItem;
import dice.ava.item.gun.AVASpecialGunItem;
import dice.ava.item.projectile.HandGrenadeItem;
import dice.ava.item.projectile.SmokeGrenade;
import dice.ava.item.projectile.property.HandGrenadeProperty;
import dice.ava.item.projectile.property.ProjectileProperty;
import dice.ava.item.projectile.property.SmokeColours;
import dice.ava.item.projectile.property.SmokeProperty;
import dice.ava.item.projectile.property.SmokeTypes;
import dice.ava.item.projectile.property.SpecialProjectileProperty;
import dice.ava.item.projectile.property.ToxicSmokeProperty;
import dice.ava.item.tool.AmmoKitItem;
import dice.ava.item.tool.BinocularItem;
import dice.ava.item.tool.C4Item;
import dice.ava.item.tool.ParachuteItem;
import dice.ava.item.weapon.AVAMeleeItem;
import dice.ava.item.weapon.AmmoItem;
import dice.ava.sound.AVASoundTracks;
import dice.ava.sound.AVASounds;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's items.
 */
public class AVAItems {

    /**
     * Every item field below registers into this register, so it has to stay above them: field
     * initialisers run top to bottom while the class loads.
     */
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("ava");

    /**
     * Filled by addWeapon, one list per weapon class, each list made when the first weapon of its
     * class is added.
     */
    private static final Map<AVAWeaponClass, List<Item>> WEAPONS = new EnumMap<>(AVAWeaponClass.class);
    /**
     * Loose rounds, filled by addAmmo when isMagazine is false.
     */
    private static final List<AmmoItem> AMMO = new ArrayList<>();
    /**
     * Magazines, filled by addAmmo when isMagazine is true.
     */
    private static final List<AmmoItem> MAGAZINES = new ArrayList<>();
    /**
     * Each gun's builder, keyed by its holder, so skin and M4A1_XPLORER can copy a master's
     * properties. It has to be declared before the first gun field: gun writes into it during
     * class initialisation, and a map declared further down would still be null at that point.
     */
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
    /**
     * true marks a magazine and false a loose round; the flag goes to AmmoItem, and each gun names
     * the item it takes through ammo.
     */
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
    /**
     * A skin takes the master's builder as it stands when this line runs, so the master has to be
     * declared above it; the painted builder is a separate clone, so reassigning a field of the
     * master's builder afterwards does not reach it. The registered name is the master's path, an
     * underscore and the skin's name.
     */
    public static final DeferredItem<Item> BERETTA_92FS_BARBATOS = skin(BERETTA_92FS, AVAItemSkins.BARBATOS);
    public static final DeferredItem<Item> BERETTA_92FS_SPORTS = skin(BERETTA_92FS, AVAItemSkins.SPORTS);
    /**
     * Keeps every PISTOL default but damage: 7 per bullet instead of the class's 5, with six
     * rounds fed from loose pistol ammo rather than a magazine.
     */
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
    /**
     * The one PISTOL_AUTO gun here, so it starts from that class's values: 4 damage, 12 shots a
     * second, automatic fire and the ONE_SIDED pattern, with 17 rounds set on top.
     */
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
    /**
     * SHOTGUN builders fire 8 pellets of 2.5 damage, 20 a shot if every pellet lands; capacity 4
     * replaces the builder's default of 30. The builder's constructor gives shotguns no
     * attachments.
     */
    public static final DeferredItem<Item> D_DEFENSE_10GA = gun("d_defense_10ga", new GunPropertyBuilder(AVAWeaponClass.SHOTGUN).capacity(4).ammo(AMMO_SHOTGUN)
            .sounds(AVASoundTracks.D_DEFENSE_10GA_DRAW, AVASoundTracks.D_DEFENSE_10GA_FIRE, AVASoundTracks.D_DEFENSE_10GA_RELOAD));
    /**
     * Loaded a round at a time: 1 tick before the first round, 12 per round and 10 after the last,
     * so filling all 7 from empty takes 1 + 7 × 12 + 10 = 95 ticks. 1 is the lowest pre time
     * roundByRound accepts, as it raises anything smaller to 1.
     */
    public static final DeferredItem<Item> FN_TPS = gun("fn_tps", new GunPropertyBuilder(AVAWeaponClass.SHOTGUN).capacity(7).ammo(AMMO_SHOTGUN)
            .sounds(AVASoundTracks.FN_TPS_DRAW, AVASoundTracks.FN_TPS_FIRE, AVASoundTracks.FN_TPS_RELOAD)
            .roundByRound(1, SoundTrack.of("ava"), 12, 10, AVASoundTracks.FN_TPS_POST_RELOAD));
    /**
     * X2 replaces the IRON_SIGHT every builder starts with, giving a field-of-view factor of 0.5
     * and the scope_x2 overlay.
     */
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
    /**
     * 40 rounds, the X2 scope and a silencer; the SUMIRE skin below clones all three.
     */
    public static final DeferredItem<Item> MP7A1 = gun("mp7a1", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(40).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE).scope(AVAScopeTypes.X2).silencer()
            .sounds(AVASoundTracks.MP7A1_DRAW, AVASoundTracks.MP7A1_FIRE, AVASoundTracks.MP7A1_RELOAD));
    public static final DeferredItem<Item> MP7A1_SUMIRE = skin(MP7A1, AVAItemSkins.SUMIRE);
    public static final DeferredItem<Item> P90 = gun("p90", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(50).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.P90_DRAW, AVASoundTracks.P90_FIRE, AVASoundTracks.P90_RELOAD));
    /**
     * The capacity changes only how many rounds the gun holds; it still takes the same regular
     * magazine item as the 30-round guns.
     */
    public static final DeferredItem<Item> PPSH41 = gun("ppsh41", new GunPropertyBuilder(AVAWeaponClass.SUB_MACHINEGUN).capacity(71).ammo(REGULAR_SUB_MACHINEGUN_MAGAZINE)
            .sounds(AVASoundTracks.PPSH41_DRAW, AVASoundTracks.PPSH41_FIRE, AVASoundTracks.PPSH41_RELOAD));
    /**
     * Same loading times as FN_TPS, so all 6 rounds from empty take 1 + 6 × 12 + 10 = 83 ticks.
     */
    public static final DeferredItem<Item> REMINGTON870 = gun("remington870", new GunPropertyBuilder(AVAWeaponClass.SHOTGUN).capacity(6).ammo(AMMO_SHOTGUN)
            .sounds(AVASoundTracks.REMINGTON870_DRAW, AVASoundTracks.REMINGTON870_FIRE, AVASoundTracks.REMINGTON870_RELOAD)
            .roundByRound(1, SoundTrack.of("ava"), 12, 10, AVASoundTracks.REMINGTON870_POST_RELOAD));
    /**
     * The only gun here fed by HEAVY_AP_MAGAZINE.
     */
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
    /**
     * Faster than the RIFLE default of 10 shots a second, with 25 rounds from the small rifle
     * magazine.
     */
    public static final DeferredItem<Item> FAMAS = gun("famas", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(25).ammo(SMALL_RIFLE_MAGAZINE).fireRate(14)
            .sounds(AVASoundTracks.FAMAS_DRAW, AVASoundTracks.FAMAS_FIRE, AVASoundTracks.FAMAS_RELOAD));
    public static final DeferredItem<Item> FG42 = gun("fg42", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(20).ammo(SMALL_RIFLE_MAGAZINE).damage(7)
            .sounds(AVASoundTracks.FG42_DRAW, AVASoundTracks.FG42_FIRE, AVASoundTracks.FG42_RELOAD));
    public static final DeferredItem<Item> FN_FNC = gun("fn_fnc", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.FN_FNC_DRAW, AVASoundTracks.FN_FNC_FIRE, AVASoundTracks.FN_FNC_RELOAD));
    public static final DeferredItem<Item> G36KA1 = gun("g36ka1", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2)
            .sounds(AVASoundTracks.G36KA1_DRAW, AVASoundTracks.G36KA1_FIRE, AVASoundTracks.G36KA1_RELOAD));
    /**
     * RIFLE builders start automatic; auto(false) turns that off while the gun keeps the class's
     * ARC fire pattern and 10 shots a second.
     */
    public static final DeferredItem<Item> KELTEC = gun("keltec", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).auto(false).damage(7)
            .sounds(AVASoundTracks.KELTEC_DRAW, AVASoundTracks.KELTEC_FIRE, AVASoundTracks.KELTEC_RELOAD));
    /**
     * Semi-automatic with 9 damage and 5 shots a second, against the RIFLE defaults of 6 and 10.
     * The chained setters each write their own field, so their order does not change the result.
     */
    public static final DeferredItem<Item> M1_GARAND = gun("m1_garand", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(8).ammo(SMALL_RIFLE_MAGAZINE).auto(false).damage(9).fireRate(5)
            .sounds(AVASoundTracks.M1_GARAND_DRAW, AVASoundTracks.M1_GARAND_FIRE, AVASoundTracks.M1_GARAND_RELOAD));
    public static final DeferredItem<Item> M16_VN = gun("m16_vn", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(20).ammo(SMALL_RIFLE_MAGAZINE)
            .sounds(AVASoundTracks.M16_VN_DRAW, AVASoundTracks.M16_VN_FIRE, AVASoundTracks.M16_VN_RELOAD));
    public static final DeferredItem<Item> M1A1 = gun("m1a1", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(15).ammo(SMALL_RIFLE_MAGAZINE).auto(false).fireRate(6)
            .sounds(AVASoundTracks.M1A1_DRAW, AVASoundTracks.M1A1_FIRE, AVASoundTracks.M1A1_RELOAD));
    public static final DeferredItem<Item> M4A1 = gun("m4a1", new GunPropertyBuilder(AVAWeaponClass.RIFLE).capacity(30).ammo(REGULAR_RIFLE_MAGAZINE).scope(AVAScopeTypes.X2).silencer()
            .sounds(AVASoundTracks.M4A1_DRAW, AVASoundTracks.M4A1_FIRE, AVASoundTracks.M4A1_RELOAD));
    /**
     * Cloned by hand instead of through skin so that its draw and fire sounds can be replaced
     * while the M4A1 reload sound stays; sounds acts on the clone only, so M4A1 keeps its own.
     * GUN_PROPERTIES.get(M4A1) needs M4A1 declared above, and because this goes through gun it is
     * itself recorded in GUN_PROPERTIES.
     */
    public static final DeferredItem<Item> M4A1_XPLORER = gun("m4a1_xplorer", GUN_PROPERTIES.get(M4A1).skinned(M4A1, AVAItemSkins.XPLORER)
            .sounds(AVASoundTracks.M4A1_XPLORER_DRAW, AVASoundTracks.M4A1_XPLORER_FIRE, AVASoundTracks.M4A1_RELOAD));
    /**
     * A scoped semi-automatic rifle: X4 gives a field-of-view factor of 0.3 with a single zoom
     * step, and 9 damage at 4 shots a second.
     */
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
    /**
     * SNIPER_SEMI has no case in the builder's switch, so it takes the default branch: 14 damage,
     * 130 range, 2.5 shots a second, the X4 scope and no crosshair. BARRETT raises the damage to
     * 18; SR_25 below keeps 14.
     */
    public static final DeferredItem<Item> BARRETT = gun("barrett", new GunPropertyBuilder(AVAWeaponClass.SNIPER_SEMI).capacity(10).ammo(REGULAR_SNIPER_MAGAZINE).damage(18)
            .sounds(AVASoundTracks.BARRETT_DRAW, AVASoundTracks.BARRETT_FIRE, AVASoundTracks.BARRETT_RELOAD));
    /**
     * SNIPER defaults: 20 damage, 150 range, 0.8 shots a second, the double-zoom X8 scope, no
     * crosshair and exitAimOnFire set.
     */
    public static final DeferredItem<Item> DSR1 = gun("dsr1", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(SMALL_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.DSR1_DRAW, AVASoundTracks.DSR1_FIRE, AVASoundTracks.DSR1_RELOAD));
    public static final DeferredItem<Item> FR_F2 = gun("fr_f2", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(10).ammo(REGULAR_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.FR_F2_DRAW, AVASoundTracks.FR_F2_FIRE, AVASoundTracks.FR_F2_RELOAD));
    public static final DeferredItem<Item> M24 = gun("m24", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(SMALL_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.M24_DRAW, AVASoundTracks.M24_FIRE, AVASoundTracks.M24_RELOAD));
    public static final DeferredItem<Item> M24_FLEUR_DE_LYS = skin(M24, AVAItemSkins.FLEUR_DE_LYS);
    /**
     * The only sniper loaded round by round: 10 ticks before the first round, 15 per round and 10
     * after the last, so five rounds from empty take 10 + 5 × 15 + 10 = 95 ticks. It takes loose
     * sniper ammo rather than a magazine.
     */
    public static final DeferredItem<Item> MOSIN_NAGANT = gun("mosin_nagant", new GunPropertyBuilder(AVAWeaponClass.SNIPER).capacity(5).ammo(AMMO_SNIPER)
            .sounds(AVASoundTracks.MOSIN_NAGANT_DRAW, AVASoundTracks.MOSIN_NAGANT_FIRE, AVASoundTracks.MOSIN_NAGANT_RELOAD)
            .roundByRound(10, AVASoundTracks.MOSIN_NAGANT_PRE_RELOAD, 15, 10, AVASoundTracks.MOSIN_NAGANT_POST_RELOAD));
    public static final DeferredItem<Item> SR_25 = gun("sr_25", new GunPropertyBuilder(AVAWeaponClass.SNIPER_SEMI).capacity(20).ammo(REGULAR_SNIPER_MAGAZINE)
            .sounds(AVASoundTracks.SR_25_DRAW, AVASoundTracks.SR_25_FIRE, AVASoundTracks.SR_25_RELOAD));

    // Tools.
    public static final DeferredItem<Item> PARACHUTE = ITEMS.register("parachute", () -> new ParachuteItem(new Item.Properties().durability(16)));
    public static final DeferredItem<Item> BINOCULAR = ITEMS.register("binocular", () -> new BinocularItem(new Item.Properties()));
    public static final DeferredItem<Item> AMMO_KIT = ITEMS.register("ammo_kit", () -> new AmmoKitItem(new Item.Properties(), 30));
    /**
     * The kit that never runs out.
     */
    public static final DeferredItem<Item> AMMO_KIT_I = ITEMS.register("ammo_kit_i", () -> new AmmoKitItem(new Item.Properties(), 0));
    public static final DeferredItem<Item> C4 = ITEMS.register("c4", () -> new C4Item(new Item.Properties()));

    /**
     * Melee weapons. The knife reaches 2.5 blocks, its light attack does 6 damage and the heavy one 12; the scythe's
     * attacks are not in yet, so it is a plain item.
     */
    public static final DeferredItem<Item> FIELD_KNIFE = ITEMS.register("field_knife", () -> new AVAMeleeItem(new Item.Properties(), 2.5F, 6F, 12F,
            AVASoundTracks.FIELD_KNIFE_DRAW, AVASoundTracks.FIELD_KNIFE_ATTACK_LIGHT, AVASoundTracks.FIELD_KNIFE_ATTACK_HEAVY));
    /**
     * Stacks to one, as the armour pieces do, while the other plain items keep the default stack
     * size.
     */
    public static final DeferredItem<Item> SCYTHE_IGNIS = ITEMS.register("scythe_ignis", () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * The sides' armour materials; a material's name is the name of its armour texture.
     */
    public static final DeferredRegister<ArmorMaterial> ARMOUR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, "ava");
    /**
     * EU and NRF armour differ only in this name; armourMaterial gives both the same defence,
     * enchantability and repair item.
     */
    private static final DeferredHolder<ArmorMaterial, ArmorMaterial> EU_STANDARD = armourMaterial("eu_standard");
    private static final DeferredHolder<ArmorMaterial, ArmorMaterial> NRF_STANDARD = armourMaterial("nrf_standard");
    /**
     * armour builds the item in its supplier, and CharacterArmourItem receives the material's
     * holder rather than the material itself.
     */
    public static final DeferredItem<Item> EU_STANDARD_HELMET = armour("eu_standard_helmet", EU_STANDARD, ArmorItem.Type.HELMET);
    public static final DeferredItem<Item> EU_STANDARD_KEVLAR = armour("eu_standard_kevlar", EU_STANDARD, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<Item> EU_STANDARD_TROUSERS = armour("eu_standard_trousers", EU_STANDARD, ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<Item> EU_STANDARD_BOOTS = armour("eu_standard_boots", EU_STANDARD, ArmorItem.Type.BOOTS);
    public static final DeferredItem<Item> NRF_STANDARD_HELMET = armour("nrf_standard_helmet", NRF_STANDARD, ArmorItem.Type.HELMET);
    public static final DeferredItem<Item> NRF_STANDARD_KEVLAR = armour("nrf_standard_kevlar", NRF_STANDARD, ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<Item> NRF_STANDARD_TROUSERS = armour("nrf_standard_trousers", NRF_STANDARD, ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<Item> NRF_STANDARD_BOOTS = armour("nrf_standard_boots", NRF_STANDARD, ArmorItem.Type.BOOTS);
    /**
     * Looks up a side's piece by slot; Map.of gives an unmodifiable map with the four armour types
     * as keys, one piece each.
     */
    public static final Map<ArmorItem.Type, DeferredItem<Item>> EU_ARMOUR_SET = Map.of(ArmorItem.Type.HELMET, EU_STANDARD_HELMET,
            ArmorItem.Type.CHESTPLATE, EU_STANDARD_KEVLAR, ArmorItem.Type.LEGGINGS, EU_STANDARD_TROUSERS, ArmorItem.Type.BOOTS, EU_STANDARD_BOOTS);
    public static final Map<ArmorItem.Type, DeferredItem<Item>> NRF_ARMOUR_SET = Map.of(ArmorItem.Type.HELMET, NRF_STANDARD_HELMET,
            ArmorItem.Type.CHESTPLATE, NRF_STANDARD_KEVLAR, ArmorItem.Type.LEGGINGS, NRF_STANDARD_TROUSERS, ArmorItem.Type.BOOTS, NRF_STANDARD_BOOTS);

    // Projectiles: hand grenades (impact ones explode where they hit, the others when their time
    // is up), a flash grenade, and the smoke grenades of every default type and colour.
    public static final DeferredItem<Item> M67 = grenade("m67", 60, false, 150, 6, 0, 0);
    /**
     * The three M67 entries share every value and differ only by registered name: a lifespan of 60
     * ticks, timed rather than impact, 150 damage, radius 6 and no flash.
     */
    public static final DeferredItem<Item> M67_SPORTS = grenade("m67_sports", 60, false, 150, 6, 0, 0);
    public static final DeferredItem<Item> M67_PUMPKIN = grenade("m67_pumpkin", 60, false, 150, 6, 0, 0);
    /**
     * MK3A2 sets impact, with 100 damage in radius 4 and a lifespan of 100 ticks.
     */
    public static final DeferredItem<Item> MK3A2 = grenade("mk3a2", 100, true, 100, 4, 0, 0);
    /**
     * M116A1 deals no damage, as damage and radius are 0; it sets a flash duration of 100 and a
     * flash radius of 15 instead.
     */
    public static final DeferredItem<Item> M116A1 = grenade("m116a1", 40, false, 0, 0, 100, 15);
    /**
     * Its lifespan comes from the TOXIC smoke type through smoke, as each coloured grenade's comes
     * from its own type.
     */
    public static final DeferredItem<Item> M18_TOXIC = ITEMS.register("m18_toxic", () -> new SmokeGrenade(new Item.Properties(),
            smoke(ToxicSmokeProperty.of(ToxicSmokeGrenadeEntity::new, AVAEntityTypes.TOXIC_SMOKE_GRENADE, SmokeTypes.TOXIC, SmokeColours.GREEN), SmokeTypes.TOXIC)));
    /**
     * Filled by the static block below, so it has to be declared above that block.
     */
    private static final List<DeferredItem<SmokeGrenade>> COLOUR_SMOKE_GRENADES = new ArrayList<>();

    static {
        // Registers one grenade per pair of default type and default colour, so 3 default types
        // and 4 default colours would give 12. Each supplier captures its own type and colour from
        // the loop. Static blocks and field initialisers run in written order, so these register
        // after M18_TOXIC and before GM94_GRENADE.
        for (SmokeTypes type : SmokeTypes.values())
            for (SmokeColours colour : SmokeColours.values())
                if (type.existsByDefault() && colour.existsByDefault())
                    COLOUR_SMOKE_GRENADES.add(ITEMS.register("m18_" + colour.name().toLowerCase(Locale.ROOT) + type.regName,
                            () -> new SmokeGrenade(new Item.Properties(), smoke(SmokeProperty.of(SmokeGrenadeEntity::new, AVAEntityTypes.SMOKE_GRENADE, type, colour), type))));
    }

    // Special weapons, which fire explosive projectiles, and their rounds.
    public static final DeferredItem<Item> GM94_GRENADE = round("gm94_grenade");
    public static final DeferredItem<Item> M202_ROCKET = round("m202_rocket");
    public static final DeferredItem<Item> RPG7_ROCKET = round("rpg7_rocket");
    /**
     * Holds 3 rounds of 25 damage with a range of 30, far shorter than the rockets' 100; its
     * projectile is thrown at power 1.5 against the rockets' 3.
     */
    public static final DeferredItem<Item> GM94 = ITEMS.register("gm94", () -> new AVASpecialGunItem.GrenadeLauncher(new Item.Properties(),
            launcher(3, GM94_GRENADE, 25, 30, AVASoundTracks.GM94_DRAW, AVASoundTracks.GM94_FIRE, AVASoundTracks.GM94_RELOAD),
            SpecialProjectileProperty.of(AVAWeaponClass.SPECIAL_WEAPON, (type, level, owner, power, weapon) -> new GM94GrenadeEntity(type, level, owner, power, weapon, 0, 0), AVAEntityTypes.GM94_GRENADE).power(1.5F).build()));
    /**
     * M202 holds 4 rockets of 40 damage and RPG7 one of 50, both with range 100; each calls rocket
     * inside its own supplier, so each gets its own projectile property.
     */
    public static final DeferredItem<Item> M202 = ITEMS.register("m202", () -> new AVASpecialGunItem.RocketLauncher(new Item.Properties(),
            launcher(4, M202_ROCKET, 40, 100, AVASoundTracks.M202_DRAW, AVASoundTracks.M202_FIRE, AVASoundTracks.M202_RELOAD), rocket()));
    public static final DeferredItem<Item> RPG7 = ITEMS.register("rpg7", () -> new AVASpecialGunItem.RocketLauncher(new Item.Properties(),
            launcher(1, RPG7_ROCKET, 50, 100, AVASoundTracks.RPG7_DRAW, AVASoundTracks.RPG7_FIRE, AVASoundTracks.RPG7_RELOAD), rocket()));

    /**
     * A hand grenade thrown at power 1.5 that lives lifespan ticks; damage is that of the property,
     * of which the explosion deals a fifth.
     */
    private static DeferredItem<Item> grenade(String name, int lifespan, boolean impact, float damage, float radius, int flash, float flashRadius) {
        // The property is built inside the supplier, so it is made when the item is; build's
        // result is not kept, and the same property object goes to the item.
        return ITEMS.register(name, () -> {
            HandGrenadeProperty<HandGrenadeEntity> property = HandGrenadeProperty.of(AVAWeaponClass.PROJECTILE, HandGrenadeEntity::new, AVAEntityTypes.HAND_GRENADE)
                    .impact(impact).damage(damage).damageRadius(radius).flashDuration(flash).flashRadius(flashRadius);
            property.power(1.5F).lifespan(lifespan).build();
            return new HandGrenadeItem(new Item.Properties(), property);
        });
    }

    /**
     * Builds the smoke property, which lives until the last cloud it releases starts to shrink.
     */
    private static <P extends SmokeProperty<?>> P smoke(P property, SmokeTypes type) {
        // For example, smoke released for 100 ticks that grows for 20 and holds for 200 gives a
        // lifespan of 320 ticks. build runs after lifespan is set, and the property comes back
        // with its own type, so callers keep its subclass.
        property.lifespan(type.releaseSmokeDuration + type.growTime + type.steadyTime).build();
        return property;
    }

    private static DeferredItem<Item> round(String name) {
        // Rounds for the special weapons: the AmmoItem is marked special as it is made, and the
        // supplier returns what setSpecial returns.
        return ITEMS.register(name, () -> new AmmoItem(new Item.Properties()).setSpecial());
    }

    /**
     * A special weapon's gun: its projectile's damage, and its range as the projectile's lifespan
     * in ticks.
     */
    private static GunPropertyBuilder launcher(int capacity, DeferredItem<Item> round, float damage, float range, SoundTrack draw, SoundTrack fire, SoundTrack reload) {
        // SPECIAL_WEAPON has no case in the builder's switch, so a launcher starts from the
        // default branch, with the X4 scope and no crosshair, before capacity, round, damage and
        // sounds are set over it.
        GunPropertyBuilder gun = new GunPropertyBuilder(AVAWeaponClass.SPECIAL_WEAPON).capacity(capacity).ammo(round).damage(damage).sounds(draw, fire, reload);
        // Set directly because the builder has no range setter; the value replaces the default
        // branch's 130.
        gun.range = range;
        return gun;
    }

    private static ProjectileProperty<RocketEntity> rocket() {
        return SpecialProjectileProperty.of(AVAWeaponClass.SPECIAL_WEAPON, (type, level, owner, power, weapon) -> new RocketEntity(type, level, owner, power, weapon, 0, 0), AVAEntityTypes.ROCKET)
                .power(3).build();
    }

    /**
     * The smoke grenades of every default smoke type and colour.
     */
    public static List<DeferredItem<SmokeGrenade>> getColourSmokeGrenades() {
        // The live list, not a copy: a caller that changes it changes what every later caller
        // sees.
        return COLOUR_SMOKE_GRENADES;
    }

    static {
        // Every block of the mod has its item, under the block's name.
        AVABlocks.BLOCKS.getEntries().forEach(ITEMS::registerSimpleBlockItem);
        // Runs after every field initialiser above, so block items register after all other items
        // and come last in ITEMS.getEntries(). Reading the two BLOCKS registers loads those
        // classes first, and only blocks already in them get items.
        AVABuildingBlocks.BLOCKS.getEntries().forEach(ITEMS::registerSimpleBlockItem);
    }

    /**
     * Every registered gun, painted ones included, in registration order.
     */
    public static List<AVAGunItem> getAllGuns() {
        // Calls get() on every entry, so it works only once the item register has been filled;
        // before that the holders have no value. Armour, tools, block items and every other
        // non-gun item fail the instanceof test and are left out.
        List<AVAGunItem> guns = new ArrayList<>();
        for (DeferredHolder<Item, ? extends Item> item : ITEMS.getEntries())
            if (item.get() instanceof AVAGunItem gun)
                guns.add(gun);
        return guns;
    }

    /**
     * Light armour: helmet 2, chest 5, trousers 4, boots 1, mended with fibre.
     */
    private static DeferredHolder<ArmorMaterial, ArmorMaterial> armourMaterial(String name) {
        // Enchantability 10, one texture layer at ava:<name>, and no toughness or knockback
        // resistance. FIBRE is read through a lambda, so the repair ingredient is made only when
        // it is asked for, not when the material is registered.
        return ARMOUR_MATERIALS.register(name, () -> new ArmorMaterial(Map.of(ArmorItem.Type.HELMET, 2, ArmorItem.Type.CHESTPLATE, 5, ArmorItem.Type.LEGGINGS, 4,
                ArmorItem.Type.BOOTS, 1), 10, AVASounds.COMMON_EQUIP, () -> Ingredient.of(FIBRE), List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("ava", name))), 0, 0));
    }

    private static DeferredItem<Item> armour(String name, DeferredHolder<ArmorMaterial, ArmorMaterial> material, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new CharacterArmourItem(material, type, new Item.Properties().stacksTo(1)));
    }

    private static DeferredItem<Item> material(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    private static DeferredItem<Item> ammo(String name, boolean isMagazine) {
        return ITEMS.register(name, () -> new AmmoItem(new Item.Properties(), isMagazine));
    }

    private static DeferredItem<Item> gun(String name, GunPropertyBuilder properties) {
        // The supplier and GUN_PROPERTIES hold the same builder object, and the item is made from
        // it only when the register fills.
        DeferredItem<Item> gun = ITEMS.register(name, () -> new AVAGunItem(new Item.Properties(), properties));
        GUN_PROPERTIES.put(gun, properties);
        return gun;
    }

    /**
     * The gun painted with the skin, named after both.
     */
    private static DeferredItem<Item> skin(DeferredItem<Item> master, AVAItemSkins skin) {
        // skinned clones the master's builder and sets master and skin on the copy, so the
        // master's item is unchanged. GUN_PROPERTIES.get returns null for a master not registered
        // through gun, and the skinned call then fails.
        return gun(master.getId().getPath() + "_" + skin.getName(), GUN_PROPERTIES.get(master).skinned(master, skin));
    }

    /**
     * Notes the weapon under its class.
     */
    public static AVAWeaponClass addWeapon(AVAWeaponClass weaponClass, Item item) {
        // The list for a class is made on its first weapon; an item added twice appears twice. The
        // class passed in comes back unchanged.
        WEAPONS.computeIfAbsent(weaponClass, c -> new ArrayList<>()).add(item);
        return weaponClass;
    }

    /**
     * Appends in call order and keeps duplicates.
     */
    public static void addAmmo(AmmoItem ammo, boolean isMagazine) {
        (isMagazine ? MAGAZINES : AMMO).add(ammo);
    }
}
