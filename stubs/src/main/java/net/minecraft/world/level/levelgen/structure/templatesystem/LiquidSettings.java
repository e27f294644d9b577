// Stand-in for Minecraft 1.21.1's LiquidSettings: whether placed blocks take the water they are put in.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

import java.util.Locale;

public enum LiquidSettings implements StringRepresentable {
    IGNORE_WATERLOGGING, APPLY_WATERLOGGING;

    public static final Codec<LiquidSettings> CODEC = StringRepresentable.fromEnum(LiquidSettings::values);

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
