// Stand-in for NeoForge 21.1's ExtendedSlider: a slider over a range with a step, whose message is prefix, value and suffix.
package net.neoforged.neoforge.client.gui.widget;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ExtendedSlider extends AbstractSliderButton {
    protected Component prefix;
    protected Component suffix;
    protected double minValue;
    protected double maxValue;
    protected double stepSize;
    protected boolean drawString;

    /** The precision counts only for a step of 0, which the stand-in does not use: values print with two places. */
    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, double stepSize, int precision, boolean drawString) {
        super(x, y, width, height, Component.empty(), 0D);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.stepSize = Math.abs(stepSize);
        this.drawString = drawString;
        this.value = snapToNearest((currentValue - minValue) / (maxValue - minValue));
        updateMessage();
    }

    /** The value in the range. */
    public double getValue() {
        return value * (maxValue - minValue) + minValue;
    }

    /** Moves the handle to the value in the range, snapped to a step; the value is not applied. */
    public void setValue(double value) {
        this.value = snapToNearest((value - minValue) / (maxValue - minValue));
        updateMessage();
    }

    public String getValueString() {
        return String.format("%.2f", getValue());
    }

    /** A click moves the handle under the mouse and applies the value when it changed. */
    @Override
    public void onClick(double mouseX, double mouseY) {
        setSliderValue((mouseX - (getX() + 4)) / (width - 8));
    }

    protected void setSliderValue(double value) {
        double old = this.value;
        this.value = snapToNearest(value);
        if (old != this.value)
            applyValue();
        updateMessage();
    }

    private double snapToNearest(double value) {
        value = Math.min(1D, Math.max(0D, value));
        if (stepSize <= 0D)
            return value;
        value = stepSize * Math.round((minValue + value * (maxValue - minValue)) / stepSize);
        value = Math.min(Math.max(minValue, maxValue), Math.max(Math.min(minValue, maxValue), value));
        return (value - minValue) / (maxValue - minValue);
    }

    @Override
    protected void updateMessage() {
        setMessage(drawString ? Component.literal("").append(prefix).append(getValueString()).append(suffix) : Component.empty());
    }

    @Override
    protected void applyValue() {
    }
}
