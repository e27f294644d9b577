package dice.ava.datagen.custom;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dice.ava.datagen.BaseDataProvider;
import dice.ava.gun.property.GunPropertyBuilder;
import dice.ava.item.AVAItems;
import dice.ava.item.gun.AVAGunItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;

/**
 * The guns' stats, one file a gun (data/ava/gun_stats/&lt;gun&gt;.json): the public values of its
 * GunPropertyBuilder under their names in snake case. Numbers and flags are written as they are,
 * enum values (weapon class, scope, recoil refund, skin, attachments) by their names, items (ammo,
 * master) by their ids; the sound tracks and the fire pattern are code and are left out.
 */
public class GunStatDataProvider extends BaseDataProvider {

    public GunStatDataProvider(PackOutput output) {
        super(output);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        PackOutput.PathProvider paths = packOutput.createPathProvider(PackOutput.Target.DATA_PACK, "gun_stats");
        List<CompletableFuture<?>> writes = new ArrayList<>();
        for (AVAGunItem gun : AVAItems.getAllGuns())
            writes.add(DataProvider.saveStable(cache, stats(gun.getProperties()), paths.json(BuiltInRegistries.ITEM.getKey(gun))));
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    private static JsonObject stats(GunPropertyBuilder properties) {
        JsonObject json = new JsonObject();
        for (Field field : GunPropertyBuilder.class.getFields()) {
            String name = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT);
            Object value;
            try {
                value = field.get(properties);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value instanceof Number number)
                json.addProperty(name, number);
            else if (value instanceof Boolean flag)
                json.addProperty(name, flag);
            else if (value instanceof Enum<?> constant)
                json.addProperty(name, constant.name().toLowerCase(Locale.ROOT));
            else if (value instanceof Supplier<?> item && item.get() instanceof Item)
                json.addProperty(name, BuiltInRegistries.ITEM.getKey((Item) item.get()).toString());
            else if (value instanceof List<?> list) {
                JsonArray array = new JsonArray();
                list.forEach(element -> array.add(((Enum<?>) element).name().toLowerCase(Locale.ROOT)));
                json.add(name, array);
            }
        }
        return json;
    }

    @Override
    public String getName() {
        return "AVA gun stats";
    }
}
