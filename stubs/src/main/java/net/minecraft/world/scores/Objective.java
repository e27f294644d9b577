// Stand-in for Minecraft 1.21.1's Objective: a named objective and how it is shown.
package net.minecraft.world.scores;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.numbers.NumberFormat;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

import javax.annotation.Nullable;

public class Objective {
    private final String name;
    private Component displayName;
    private ObjectiveCriteria.RenderType renderType;
    @Nullable
    private NumberFormat numberFormat;

    Objective(String name, Component displayName, ObjectiveCriteria.RenderType renderType, @Nullable NumberFormat numberFormat) {
        this.name = name;
        this.displayName = displayName;
        this.renderType = renderType;
        this.numberFormat = numberFormat;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return displayName;
    }

    /**
     * Only stores the name, unlike Minecraft, which also tells the scoreboard that the objective
     * changed.
     */
    public void setDisplayName(Component displayName) {
        this.displayName = displayName;
    }

    public ObjectiveCriteria.RenderType getRenderType() {
        return renderType;
    }

    public void setRenderType(ObjectiveCriteria.RenderType renderType) {
        this.renderType = renderType;
    }

    /** Null when the objective shows its scores as plain numbers. */
    @Nullable
    public NumberFormat numberFormat() {
        return numberFormat;
    }

    public void setNumberFormat(@Nullable NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }
}
