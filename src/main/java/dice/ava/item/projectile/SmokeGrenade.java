/*
 * Throwable smoke grenade item whose tooltip shows its colour and the timing values of its smoke
 * type. Type and colour are read once from the property in the constructor and exposed as public
 * fields.
 */
package dice.ava.item.projectile;

import dice.ava.item.projectile.property.SmokeColours;
import dice.ava.item.projectile.property.SmokeProperty;
import dice.ava.item.projectile.property.SmokeTypes;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class SmokeGrenade extends ThrowableItem {
    public final SmokeTypes type;
    public final SmokeColours colour;

    public SmokeGrenade(Item.Properties properties, SmokeProperty<?> smokePropertyBuilder) {
        super(properties, smokePropertyBuilder);
        // Both getters throw IllegalStateException unless the property was built before this item
        // is constructed.
        this.type = smokePropertyBuilder.smokeType();
        this.colour = smokePropertyBuilder.smokeColour();
    }

    @Override
    public void addAdditionalToolTips(ItemTooltipEvent event) {
        // Unlike HandGrenadeItem, this does not call super, so the power and range lines from
        // ThrowableItem are left out.
        List<Component> tips = event.getToolTip();
        // The colour line is drawn in the smoke's own opaque colour.
        tips.add(Component.translatable("ava.item.tips.smoke.colour").withStyle(Style.EMPTY.withColor(this.colour.colour.rgba())));
        tips.add(Component.translatable("ava.item.tips.smoke.release_time", this.type.releaseSmokeDuration));
        tips.add(Component.translatable("ava.item.tips.smoke.release_interval", this.type.releaseSmokeInterval));
        tips.add(Component.translatable("ava.item.tips.smoke.grow_time", this.type.growTime));
        tips.add(Component.translatable("ava.item.tips.smoke.steady_time", this.type.steadyTime));
        tips.add(Component.translatable("ava.item.tips.smoke.shrink_time", this.type.shrinkTime));
    }
}
