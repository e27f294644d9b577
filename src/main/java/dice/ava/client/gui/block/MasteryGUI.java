/*
 * Each frame draws, about the screen's centre, the gun's icon, its mastery's name, its level out
 * of IMastery.MAX_LEVEL and, while a task remains, the task with its progress and target. All of
 * it is read afresh from the stack on every render, so the screen follows changes to the stack's
 * data while open.
 */
package dice.ava.client.gui.block;

import dice.ava.gun.mastery.GunMasteryManager;
import dice.ava.gun.mastery.IMastery;
import dice.ava.gun.mastery.tasks.KillTypeMasteryTask;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * The mastery table's screen for a gun with a mastery: the mastery, its level and how far the
 * level's task has come.
 */
@OnlyIn(Dist.CLIENT)
public class MasteryGUI extends Screen {
    private final ItemStack stack;

    public MasteryGUI(ItemStack stack) {
        super(Component.empty());
        this.stack = stack;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // The manager is rebuilt from the stack every frame; manager.mastery is used below without
        // a check, so the stack must already carry a mastery.
        GunMasteryManager manager = GunMasteryManager.ofUnsafe(this.stack);
        int x = this.width / 2;
        // The text block starts 40 above centre in rows 12 apart; the 16-pixel icon sits 24 above
        // it, and x - 8 centres it.
        int y = this.height / 2 - 40;
        graphics.renderFakeItem(this.stack, x - 8, y - 24);
        graphics.drawCenteredString(this.font, Component.translatable("ava.mastery." + manager.mastery.getName()), x, y, 0xFFFFFF);
        graphics.drawCenteredString(this.font, Component.translatable("ava.gui.mastery.level", manager.masteryLevel, IMastery.MAX_LEVEL), x, y + 12, 0xFFFFFF);
        IMastery.Task task = manager.getTask();
        // At the last level there is no task left.
        if (task != null) {
            // The task's kind from its class: HitMasteryTask is "hit".
            String kind = task.getClass().getSimpleName().replace("MasteryTask", "").toLowerCase();
            // Only a kill-type task gets an argument, its entity type's registry id, so its text
            // can name the kind of entity to kill.
            Component name = task instanceof KillTypeMasteryTask kill
                    ? Component.translatable("ava.gui.mastery.task." + kind, BuiltInRegistries.ENTITY_TYPE.getKey(kill.type()).toString())
                    : Component.translatable("ava.gui.mastery.task." + kind);
            graphics.drawCenteredString(this.font, Component.translatable("ava.gui.mastery.progress", name, manager.getProgress(), task.target()), x, y + 24, 0xFFFFFF);
        }
    }
}
