// Stand-in for NeoForge 21.1's ModelEvent: posted on the mod bus while the client loads its models, at start and on each resource reload.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;

public abstract class ModelEvent extends Event {
    /** Before baking: a mod names the extra models to load, each from assets/<namespace>/models/<path>.json. */
    public static class RegisterAdditional extends ModelEvent {
        private final Set<ModelResourceLocation> models;

        public RegisterAdditional(Set<ModelResourceLocation> models) {
            this.models = models;
        }

        public void register(ModelResourceLocation model) {
            models.add(model);
        }
    }

    /** After baking: the baked models by location, which a mod may replace. */
    public static class ModifyBakingResult extends ModelEvent {
        private final Map<ModelResourceLocation, BakedModel> models;

        public ModifyBakingResult(Map<ModelResourceLocation, BakedModel> models) {
            this.models = models;
        }

        public Map<ModelResourceLocation, BakedModel> getModels() {
            return models;
        }
    }

    /** The models are in place in the model manager. */
    public static class BakingCompleted extends ModelEvent {
        private final ModelManager modelManager;
        private final Map<ModelResourceLocation, BakedModel> models;

        public BakingCompleted(ModelManager modelManager, Map<ModelResourceLocation, BakedModel> models) {
            this.modelManager = modelManager;
            this.models = models;
        }

        public ModelManager getModelManager() {
            return modelManager;
        }

        public Map<ModelResourceLocation, BakedModel> getModels() {
            return models;
        }
    }
}
