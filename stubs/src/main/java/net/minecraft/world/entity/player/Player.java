// Stand-in for Minecraft 1.21.1's Player: only the members this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    protected boolean creative;

    protected Player(Level level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public boolean isCreative() {
        return creative;
    }

    /** Shows the message in chat, or above the hotbar when actionBar is true. */
    public abstract void displayClientMessage(Component message, boolean actionBar);
}
