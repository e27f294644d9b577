/*
 * Tests for the mod's mixins. One test reads ava.mixins.json and uses ASM to check that each
 * listed mixin's target class declares every method its injectors name. The others call
 * AVACommonMixinHandler and AVAClientMixinHandler directly, with hand-built CallbackInfo,
 * CallbackInfoReturnable and Args objects, and check what each handler changes or cancels. Every
 * test shares one game, its server player and its client player. Client config options and the
 * client player's armour and held item are changed along the way, so the last test resets the held
 * item at its end. standInFullSet builds an armour stand wearing the four EU standard pieces; it
 * serves as a damage target and as the source of armour for the client player.
 */
package dice.ava.mixin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import dice.ava.client.AVAClientGameHandler;
import dice.ava.config.AVAClientConfig;
import dice.ava.data_attachment.AVADataComponents;
import dice.ava.entity.AVADamageSources;
import dice.ava.entity.AVAEntityAttributes;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.fml.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.joml.Matrix4f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The mixin config and the handlers its mixins call, run on the launcher's entities (the stand-in
 * applies no mixins, so each handler is called as its mixin would call it).
 */
class MixinsTest {
    @TempDir
    static Path dir;
    static StandInLauncher game;

    @BeforeAll
    static void start() {
        game = StandInLauncher.start(dir);
        game.command("/fill -4 63 -4 4 63 4 minecraft:stone");
    }

    private static Object value(AnnotationNode annotation, String name) {
        // ASM keeps annotation values as one flat list of alternating names and values, so a value
        // sits just after its name.
        return annotation.values.get(annotation.values.indexOf(name) + 1);
    }

    @Test
    void everyListedMixinLoadsAndInjectsIntoAMethodOfItsTarget() throws Exception {
        // The config lists common mixins under mixins and client ones under client, with class
        // names relative to its package entry.
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/ava.mixins.json"))).getAsJsonObject();
        int mixins = 0;
        for (String side : new String[]{"mixins", "client"})
            for (var name : config.getAsJsonArray(side)) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                ClassNode node = new ClassNode();
                // The class bytes are read because @Mixin is kept only in the class file, which is
                // why it appears among the invisible annotations.
                new ClassReader(mixin.getResourceAsStream(mixin.getSimpleName() + ".class")).accept(node, 0);
                // The @Mixin value is a list of target Types; only the first target is checked.
                Type target = (Type) ((List<?>) value(node.invisibleAnnotations.getFirst(), "value")).getFirst();
                List<String> methods = Arrays.stream(Class.forName(target.getClassName()).getDeclaredMethods()).map(Method::getName).toList();
                // Methods with runtime-visible annotations count as injectors, and each name in
                // their first annotation's method list must match a target method by simple name,
                // without descriptors.
                for (MethodNode method : node.methods)
                    if (method.visibleAnnotations != null)
                        for (Object injected : (List<?>) value(method.visibleAnnotations.getFirst(), "method"))
                            assertTrue(methods.contains(injected), mixin + " injects into " + target.getClassName() + "#" + injected);
                mixins++;
            }
        // Seven mixins in all across the two lists; adding or removing one changes this count.
        assertEquals(7, mixins);
    }

    private static Args args(Object... values) {
        // This subclass gives set and setAll plain writes into the values array, which get then
        // reads back.
        return new Args(values) {
            @Override
            public <T> void set(int index, T value) {
                this.values[index] = value;
            }

            @Override
            public void setAll(Object... values) {
                System.arraycopy(values, 0, this.values, 0, values.length);
            }
        };
    }

    private static ArmorStand standInFullSet() {
        ArmorStand stand = new ArmorStand(EntityType.ARMOR_STAND, game.server.overworld());
        stand.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AVAItems.EU_STANDARD_HELMET.get()));
        stand.setItemSlot(EquipmentSlot.CHEST, new ItemStack(AVAItems.EU_STANDARD_KEVLAR.get()));
        stand.setItemSlot(EquipmentSlot.LEGS, new ItemStack(AVAItems.EU_STANDARD_TROUSERS.get()));
        stand.setItemSlot(EquipmentSlot.FEET, new ItemStack(AVAItems.EU_STANDARD_BOOTS.get()));
        return stand;
    }

    @Test
    void penetrationScalesArmourAndToughnessBeforeTheArmourCalculation() {
        ArmorStand stand = standInFullSet();
        DamageSource bullet = AVADamageSources.causeBulletDamageIndirect(game.server.overworld(), game.player, AVAItems.M4A1.get(), 0.3F);
        // Arguments in the handler's order: entity, damage, source, armour 12 and toughness 2. The
        // bullet's 0.3 penetration scales both by 0.7, to 8.4 and 1.4.
        Args args = args(stand, 10F, bullet, 12F, 2F);
        AVACommonMixinHandler.LivingEntity$getDamageAfterArmorAbsorb(args);
        assertEquals(12 * 0.7F, (float) args.get(3), 1e-5);
        assertEquals(2 * 0.7F, (float) args.get(4), 1e-5);

        // Without the source's own, the attacker's attribute; without either, no change.
        game.player.getAttribute(AVAEntityAttributes.ARMOUR_PENETRATION).setBaseValue(1);
        // A plain source has no penetration of its own, so the attacker's value of 1 applies: 12 x
        // (1 - 1) = 0.
        args = args(stand, 10F, new DamageSource(game.player, game.player), 12F, 2F);
        AVACommonMixinHandler.LivingEntity$getDamageAfterArmorAbsorb(args);
        assertEquals(0F, (float) args.get(3));
        game.player.getAttribute(AVAEntityAttributes.ARMOUR_PENETRATION).setBaseValue(0);
        args = args(stand, 10F, new DamageSource(game.player, game.player), 12F, 2F);
        AVACommonMixinHandler.LivingEntity$getDamageAfterArmorAbsorb(args);
        assertEquals(12F, (float) args.get(3));
    }

    @Test
    void aPlayerHittingAStandInAFullSetGetsTheDamageAfterArmour() {
        ArmorStand stand = standInFullSet();
        game.takeMessages();
        // The callback is made cancellable so the handler can cancel the hurt; this first, plain
        // hit must leave it uncancelled.
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("hurt", true);
        AVACommonMixinHandler.ArmorStand$hurt(stand, AVADamageSources.causeBulletDamageIndirect(game.server.overworld(), game.player, AVAItems.M4A1.get(), 0), 10, cir);
        // Armour 12, toughness 0: 10 x (1 - 7/25).
        assertEquals(List.of("ava.chat.weapon_damage_test_weapon: item.ava.m4a1, ava.chat.weapon_damage_test_damage: 7.2"), game.takeMessages());
        assertFalse(cir.isCancelled());

        // Not a player's hit, or a stand without the full set: no line.
        AVACommonMixinHandler.ArmorStand$hurt(stand, new DamageSource(null, null), 10, cir);
        AVACommonMixinHandler.ArmorStand$hurt(new ArmorStand(EntityType.ARMOR_STAND, game.server.overworld()), new DamageSource(game.player, game.player), 10, cir);
        assertEquals(List.of(), game.takeMessages());

        // The player's grenade blowing up by the stand: with explosions not hurting entities (the default) no line, and no hurt.
        cir = new CallbackInfoReturnable<>("hurt", true);
        AVACommonMixinHandler.ArmorStand$hurt(stand, AVADamageSources.causeProjectileExplodeDamage(game.server.overworld(), game.player, null, AVAItems.M67.get(), 0), 10, cir);
        assertEquals(List.of(), game.takeMessages());
        // Cancelling the callback is how the handler keeps the explosion from hurting the stand.
        assertTrue(cir.isCancelled());
    }

    @Test
    void sprintTiltBobbingAndArmsFollowTheClientHandlers() {
        LivingEntity player = game.minecraft.player;
        CallbackInfo sprint = new CallbackInfo("setSprinting", true);
        // After stopSprinting is called, the setSprinting handler cancels the server player's
        // request to start sprinting.
        AVAClientGameHandler.stopSprinting(5);
        AVACommonMixinHandler.LivingEntity$setSprinting(game.player, true, sprint);
        assertTrue(sprint.isCancelled());

        // The full set with the option on: no hurt tilt.
        CallbackInfo tilt = new CallbackInfo("bobHurt", true);
        // The option is still off and the client player wears no armour yet, so the tilt is kept.
        AVAClientMixinHandler.hurtCameraEffect(new PoseStack(), 0, tilt);
        assertFalse(tilt.isCancelled());
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET})
            player.setItemSlot(slot, standInFullSet().getItemBySlot(slot));
        AVAClientConfig.REMOVE_HURT_CAMERA_TILT_ON_FULLY_EQUIPPED.set(true);
        AVAClientMixinHandler.hurtCameraEffect(new PoseStack(), 0, tilt);
        assertTrue(tilt.isCancelled());

        // An animated item in hand: no view bobbing.
        CallbackInfo bob = new CallbackInfo("bobView", true);
        AVAClientMixinHandler.bobView(new PoseStack(), 0, bob);
        assertFalse(bob.isCancelled());
        // requipM(true) returns true while the hand is empty and false once the gun is held.
        assertTrue(AVAClientMixinHandler.requipM(true));
        ItemStack gun = new ItemStack(AVAItems.BERETTA_92FS.get());
        player.setMainHandItem(gun);
        AVAClientMixinHandler.bobView(new PoseStack(), 0, bob);
        assertTrue(bob.isCancelled());
        assertFalse(AVAClientMixinHandler.requipM(true));

        // The bow pose with a gun: the arms hold it along the look, and the two sways that follow are the mod's.
        HumanoidModel<LivingEntity> model = new HumanoidModel<>(LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0), 64, 64).bakeRoot());
        model.rightArmPose = HumanoidModel.ArmPose.BOW_AND_ARROW;
        model.head.xRot = 0.2F;
        // With the head pitched 0.2 radians, the right arm must end up at xRot = -π/2 + 0.2, about
        // -1.37, with zRot 0; the left arm must turn to yRot 0.5; both within 0.06.
        AVAClientMixinHandler.poseRightArm(model, player, new CallbackInfo("poseRightArm", false));
        assertEquals(0F, model.rightArm.zRot);
        assertEquals(-Math.PI / 2 + 0.2, model.rightArm.xRot, 0.06);
        assertEquals(0.5, model.leftArm.yRot, 0.06);
        CallbackInfo sway = new CallbackInfo("bobModelPart", true);
        AVAClientMixinHandler.bobModelPart(model.rightArm, 0, 1, sway);
        AVAClientMixinHandler.bobModelPart(model.rightArm, 0, 1, sway);
        // After two calls the callback is cancelled; a third call, on a fresh callback, is left
        // alone.
        assertTrue(sway.isCancelled());
        sway = new CallbackInfo("bobModelPart", true);
        AVAClientMixinHandler.bobModelPart(model.rightArm, 0, 1, sway);
        assertFalse(sway.isCancelled());

        // Reloading, the gun in hand turns as the reload track's item pose at that tick (the 9th: 32, 9, -11 degrees).
        player.getMainHandItem().set(AVADataComponents.TAG_ITEM_RELOAD, ((AVAGunItem) AVAItems.BERETTA_92FS.get()).getReloadTime(gun) - 9);
        PoseStack pose = new PoseStack();
        AVAClientMixinHandler.renderArmWithItem(player, gun, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, HumanoidArm.RIGHT, pose, null, 0, new CallbackInfo("renderArmWithItem", false));
        float degree = (float) Math.PI / 180;
        // The expected matrix rotates about X, then Y, then Z by the track's degrees converted to
        // radians, and must match the top of the pose stack within 1e-5.
        assertTrue(new Matrix4f().rotateX(32 * degree).rotateY(9 * degree).rotateZ(-11 * degree).equals(pose.last().pose(), 1e-5F));

        // The gun is taken out of the client player's hand so later tests don't see it held; the
        // armour stays on.
        player.setMainHandItem(new ItemStack(Items.AIR));
    }
}
