// Stand-in for Minecraft 1.21.1's ModelPart: a part of an entity model, with its child parts; the stand-in draws none.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public boolean visible = true;
    /** Its rotation about x, y and z, in radians. */
    public float xRot, yRot, zRot;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.children = children;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null)
            throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** A box of the part; the stand-in keeps no geometry. */
    public static final class Cube {
    }
}
