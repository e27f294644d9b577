package dice.ava.client.renderer;

import api.dice.game.client.model.ModItemModels;

import dice.ava.AVA;
import dice.ava.client.renderer.models.AVAItemModelTypes;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * The mod's item models: each item of the model types gets its type's model getter. Made on the
 * first model event, once the items are registered; its handlers go on the mod bus (client only).
 */
public class AVAItemModels extends ModItemModels {
    public static final AVAItemModels INSTANCE = new AVAItemModels();

    private AVAItemModels() {
        super(AVA.MODID);
    }

    @Override
    public void setModels() {
        AVAItemModelTypes.TYPES.forEach(type -> type.getItems().forEach(item -> setModel(item, type.getModelGetter())));
    }

    /** Each time the models load: the items' getters anew, and their sub-models to be baked. */
    @SubscribeEvent
    public static void registerAdditional(ModelEvent.RegisterAdditional event) {
        INSTANCE.populateModels();
        INSTANCE.addAdditionalModels(event);
    }

    /** The items' baked models are wrapped to resolve to their getters' models; the static ones are made again. */
    @SubscribeEvent
    public static void modifyBakingResult(ModelEvent.ModifyBakingResult event) {
        INSTANCE.replaceModels(event);
        INSTANCE.clearStaticModels();
    }
}
