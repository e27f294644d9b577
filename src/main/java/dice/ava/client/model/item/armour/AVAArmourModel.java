package dice.ava.client.model.item.armour;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;

/**
 * The model of the mod's character armour, which shows only the parts one armour slot covers.
 */
public class AVAArmourModel<T extends LivingEntity> extends HumanoidModel<T> {

    public AVAArmourModel() {
        super(createRoot());
    }

    private static ModelPart createRoot() {
        Map<String, ModelPart> parts = new HashMap<>();
        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"})
            parts.put(name, new ModelPart(List.of(), Map.of()));
        return new ModelPart(List.of(), parts);
    }

    /**
     * Shows the parts the slot covers: the head for a helmet, body and arms for a chest piece, body
     * and legs for trousers, the legs for boots.
     */
    public AVAArmourModel<T> applySlot(EquipmentSlot slot) {
        setAllVisible(false);
        switch (slot) {
            case HEAD -> head.visible = hat.visible = true;
            case CHEST -> body.visible = rightArm.visible = leftArm.visible = true;
            case LEGS -> body.visible = rightLeg.visible = leftLeg.visible = true;
            case FEET -> rightLeg.visible = leftLeg.visible = true;
            default -> {
            }
        }
        return this;
    }
}
