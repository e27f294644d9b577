package dice.ava.mixin.mixins.client;

import dice.ava.mixin.AVAClientMixinHandler;

import net.minecraft.client.renderer.ItemInHandRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {

    /**
     * The tick's re-equip flag (its first boolean local), as it is stored.
     */
    @ModifyVariable(method = "tick", at = @At("STORE"), ordinal = 0)
    private boolean requipM(boolean requipM) {
        return AVAClientMixinHandler.requipM(requipM);
    }
}
