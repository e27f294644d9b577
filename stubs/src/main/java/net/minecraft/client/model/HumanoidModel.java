// Stand-in for Minecraft 1.21.1's HumanoidModel: the parts of a humanoid body, which a renderer shows or hides, and their mesh.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    /** How each arm holds what is in its hand; the renderer sets them before each frame's setupAnim. */
    public ArmPose leftArmPose = ArmPose.EMPTY;
    public ArmPose rightArmPose = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public void setAllVisible(boolean visible) {
        for (ModelPart part : new ModelPart[]{head, hat, body, rightArm, leftArm, rightLeg, leftLeg})
            part.visible = visible;
    }

    /** The humanoid body's parts by the names the model reads (the stand-in keeps no geometry). */
    public static MeshDefinition createMesh(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        for (String part : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
            mesh.getRoot().addOrReplaceChild(part, CubeListBuilder.create(), PartPose.ZERO);
        return mesh;
    }

    /** Poses the parts for the frame: the head looks (degrees), each arm takes its pose, then both sway. */
    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        head.xRot = headPitch * Mth.DEG_TO_RAD;
        rightArm.xRot = rightArm.yRot = rightArm.zRot = leftArm.xRot = leftArm.yRot = leftArm.zRot = 0;
        poseRightArm(entity);
        poseLeftArm(entity);
        AnimationUtils.bobModelPart(rightArm, ageInTicks, 1);
        AnimationUtils.bobModelPart(leftArm, ageInTicks, -1);
    }

    private void poseRightArm(T entity) {
        poseArm(rightArmPose, rightArm, leftArm, -1);
    }

    private void poseLeftArm(T entity) {
        poseArm(leftArmPose, leftArm, rightArm, 1);
    }

    /** An arm with an item is raised a little; with a bow both arms aim along the head, the other arm reaching across. */
    private void poseArm(ArmPose pose, ModelPart arm, ModelPart other, int side) {
        switch (pose) {
            case ITEM -> arm.xRot = -(float) Math.PI / 10;
            case BOW_AND_ARROW -> {
                arm.yRot = side * 0.1F + head.yRot;
                other.yRot = -side * 0.5F + head.yRot;
                arm.xRot = other.xRot = -(float) Math.PI / 2 + head.xRot;
            }
            default -> {
            }
        }
    }

    public enum ArmPose {
        EMPTY, ITEM, BOW_AND_ARROW
    }
}
