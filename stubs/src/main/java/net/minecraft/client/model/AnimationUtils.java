// Stand-in for Minecraft 1.21.1's AnimationUtils: the idle sway of a humanoid's arms.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

public class AnimationUtils {
    /** Sways the arm with the entity's age: outwards about z and to and fro about x; the multiplier's sign mirrors it for the other arm. */
    public static void bobModelPart(ModelPart modelPart, float ageInTicks, float multiplier) {
        modelPart.zRot += multiplier * (Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F);
        modelPart.xRot += multiplier * Mth.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
