// Stand-in for Minecraft 1.21.1's MeshDefinition: an entity model's tree of parts.
package net.minecraft.client.model.geom.builders;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition();

    public PartDefinition getRoot() {
        return root;
    }
}
