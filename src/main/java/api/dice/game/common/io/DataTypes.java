/*
 * Gives each supported value type one object that moves values of that type between network
 * buffers, NBT compound tags and JSON, holding a writer and a reader for each of the three forms.
 * The constants are built in a fixed order, and each constructor appends itself to a shared static
 * list, so fromIndex can turn a stored index back into its type. The two shorter constructors
 * build the missing forms from string conversions and pass them on to the full one. The safe
 * variants substitute a caller default for a null input or a read that throws.
 */
package api.dice.game.common.io;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.registries.VanillaRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.extensions.IFriendlyByteBufExtension;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.apache.logging.log4j.util.TriConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataTypes<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger(DataTypes.class);
    /**
     * Builds a codec-backed NBT writer: encode errors are logged, and when neither a full nor a
     * partial result comes back the key is left untouched.
     */
    private static <T> TriConsumer<CompoundTag, String, T> tagWriter(Codec<T> codec) {
        return (tag, key, value) -> codec.encodeStart(NbtOps.INSTANCE, value).resultOrPartial(LOGGER::error).ifPresent(e -> tag.put(key, e));
    }

    /**
     * Returns the decoded value, or a partial result after logging the error, or defaultValue when
     * decoding yields nothing.
     */
    private static <T> BiFunction<CompoundTag, String, T> tagReader(Codec<T> codec, T defaultValue) {
        return (tag , key) -> codec.parse(NbtOps.INSTANCE, tag.get(key)).resultOrPartial(LOGGER::error).orElse(defaultValue);
    }
    /**
     * Same pattern as tagWriter, except that it adds the encoded element to a JSON object under
     * the key.
     */
    private static <T> TriConsumer<JsonObject, String, T> jsonWriter(Codec<T> codec) {
        return (json, key, value) -> codec.encodeStart(JsonOps.INSTANCE, value).resultOrPartial(LOGGER::error).ifPresent(e -> json.add(key, e));
    }
    /**
     * Decodes a whole JSON element rather than a keyed member, and falls back to defaultValue when
     * nothing decodes.
     */
    private static <T> Function<JsonElement, T> jsonReader(Codec<T> codec, T defaultValue) {
        return json -> codec.parse(JsonOps.INSTANCE, json).resultOrPartial(LOGGER::error).orElse(defaultValue);
    }
    /**
     * Index arguments count up from 0 in declaration order. fromIndex uses the list position, so
     * each index only holds while the declarations and the numbers stay in step.
     */
    public static final DataTypes<Boolean> BOOLEAN = new DataTypes<>(0, FriendlyByteBuf::writeBoolean, FriendlyByteBuf::readBoolean, CompoundTag::putBoolean, CompoundTag::getBoolean, JsonObject::addProperty, JsonElement::getAsBoolean);
    public static final DataTypes<Double> DOUBLE = new DataTypes<>(1, FriendlyByteBuf::writeDouble, FriendlyByteBuf::readDouble, CompoundTag::putDouble, CompoundTag::getDouble, JsonObject::addProperty, JsonElement::getAsDouble);
    public static final DataTypes<Float> FLOAT = new DataTypes<>(2, FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat, CompoundTag::putFloat, CompoundTag::getFloat, JsonObject::addProperty, JsonElement::getAsFloat);
    public static final DataTypes<Integer> INT = new DataTypes<>(3, FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt, CompoundTag::putInt, CompoundTag::getInt, JsonObject::addProperty, JsonElement::getAsInt);
    public static final DataTypes<Long> LONG = new DataTypes<>(4, FriendlyByteBuf::writeLong, FriendlyByteBuf::readLong, CompoundTag::putLong, CompoundTag::getLong, JsonObject::addProperty, JsonElement::getAsLong);
    public static final DataTypes<String> STRING = new DataTypes<>(5, FriendlyByteBuf::writeUtf, FriendlyByteBuf::readUtf, CompoundTag::putString, CompoundTag::getString, JsonObject::addProperty, JsonElement::getAsString);
    /**
     * JSON goes through the middle constructor, which wraps toString and fromString into a plain
     * string property.
     */
    public static final DataTypes<UUID> UUID = new DataTypes<>(6, (buf, v) -> buf.writeUUID(v), buf -> buf.readUUID(), CompoundTag::putUUID, CompoundTag::getUUID, java.util.UUID::toString, java.util.UUID::fromString);
    /**
     * Uses the string constructor, so the item's registry key text is written to all three forms.
     * Reading parses that text with tryParse and looks it up in the item registry.
     */
    public static final DataTypes<Item> ITEM = new DataTypes<>(7, item -> BuiltInRegistries.ITEM.getKey(item).toString(), s -> BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(s)));
    /**
     * Reading returns a supplier, so the registry lookup only happens when get() is called;
     * writing calls get() at once.
     */
    public static final DataTypes<Supplier<Item>> ITEM_HOLDER = new DataTypes<>(8, item -> BuiltInRegistries.ITEM.getKey(item.get()).toString(),  s -> () -> BuiltInRegistries.ITEM.get(ResourceLocation.tryParse(s)));
    /**
     * The packet forms cast to RegistryFriendlyByteBuf, so a plain FriendlyByteBuf fails with
     * ClassCastException. Tag writing needs a running server for its registry access, while
     * reading uses a fresh vanilla lookup and gives ItemStack.EMPTY on a missing key or a failed
     * parse. The JSON functions are null, so a JSON write or read throws NullPointerException.
     */
    public static final DataTypes<ItemStack> ITEMSTACK = new DataTypes<>(9, (buf, item) -> ItemStack.OPTIONAL_STREAM_CODEC.encode((RegistryFriendlyByteBuf) buf, item), buf -> ItemStack.OPTIONAL_STREAM_CODEC.decode((RegistryFriendlyByteBuf) buf),
            (t, k, i) -> t.put(k, i.save(ServerLifecycleHooks.getCurrentServer().registryAccess())),
            (t, k) -> ItemStack.parse(VanillaRegistries.createLookup(), t.contains(k) ? t.get(k) : new CompoundTag()).orElse(ItemStack.EMPTY), (TriConsumer<JsonObject, String, ItemStack>) null, (Function<JsonElement, ItemStack>) null);
    public static final DataTypes<CompoundTag> COMPOUND = new DataTypes<>(10, (buf, v) -> buf.writeNbt(v), buf -> buf.readNbt(), CompoundTag::put, CompoundTag::getCompound, jsonWriter(CompoundTag.CODEC), jsonReader(CompoundTag.CODEC, new CompoundTag()));
    /**
     * A missing or unreadable NBT position reads as BlockPos.ZERO, and JSON falls back the same
     * way.
     */
    public static final DataTypes<BlockPos> BLOCKPOS = new DataTypes<>(11, (buf, v) -> buf.writeBlockPos(v), buf -> buf.readBlockPos(), (t, k, v) -> t.put(k, NbtUtils.writeBlockPos(v)),
            (t, k) -> NbtUtils.readBlockPos(t, k).orElse(BlockPos.ZERO), jsonWriter(BlockPos.CODEC), jsonReader(BlockPos.CODEC, BlockPos.ZERO));
    /**
     * Packets carry the enum value; NBT and JSON go through Direction.CODEC, with NORTH as the
     * fallback.
     */
    public static final DataTypes<Direction> DIRECTION = new DataTypes<>(12, FriendlyByteBuf::writeEnum, buf -> buf.readEnum(Direction.class), tagWriter(Direction.CODEC), tagReader(Direction.CODEC, Direction.NORTH), jsonWriter(Direction.CODEC), jsonReader(Direction.CODEC, Direction.NORTH));
    public static final DataTypes<Short> SHORT = new DataTypes<>(13, FriendlyByteBuf::writeShort, FriendlyByteBuf::readShort, CompoundTag::putShort, CompoundTag::getShort, JsonObject::addProperty, JsonElement::getAsShort);
    public static final DataTypes<Byte> BYTE = new DataTypes<>(14, IFriendlyByteBufExtension::writeByte, FriendlyByteBuf::readByte, CompoundTag::putByte, CompoundTag::getByte, JsonObject::addProperty, JsonElement::getAsByte);
    public static final DataTypes<Vec3> VEC3 = new DataTypes<>(15, FriendlyByteBuf::writeVec3, FriendlyByteBuf::readVec3, tagWriter(Vec3.CODEC), tagReader(Vec3.CODEC, Vec3.ZERO), jsonWriter(Vec3.CODEC), jsonReader(Vec3.CODEC, Vec3.ZERO));

    /**
     * Left without an initializer: static initializers run in text order, so one here would run
     * after the constants above and replace the list they filled. The constructor creates the list
     * lazily instead.
     */
    private static List<DataTypes<?>> DATA_TYPES;
    private final int index;
    private final BiConsumer<FriendlyByteBuf, T> packetWriter;
    private final Function<FriendlyByteBuf, T> packetReader;
    private final TriConsumer<CompoundTag, String, T> tagWriter;
    private final BiFunction<CompoundTag, String, T> tagReader;
    private final TriConsumer<JsonObject, String, T> jsonWriter;
    private final Function<JsonElement, T> jsonReader;

    /**
     * String-only form: packets and NBT carry the writer's text, and the next constructor turns
     * the same pair into a JSON string property.
     */
    public DataTypes(int index, Function<T, String> writer, Function<String, T> reader) {
        this(index, (buf, t) -> buf.writeUtf(writer.apply(t)), buf -> reader.apply(buf.readUtf()), (tag, key, t) -> tag.putString(key, writer.apply(t)), (tag, key) -> reader.apply(tag.getString(key)), writer, reader);
    }
    public DataTypes(int index, BiConsumer<FriendlyByteBuf, T> packetWriter, Function<FriendlyByteBuf, T> packetReader, TriConsumer<CompoundTag, String, T> tagWriter, BiFunction<CompoundTag, String, T> tagReader, Function<T, String> jsonWriter, Function<String, T> jsonReader) {
        this(index, packetWriter, packetReader, tagWriter, tagReader, (json, key, t) -> json.addProperty(key, jsonWriter.apply(t)), j -> jsonReader.apply(j.getAsString()));
    }

    /**
     * Every instance, including ones built outside this class, is appended to DATA_TYPES.
     * Construction order therefore sets its fromIndex position, whatever index argument is passed.
     */
    public DataTypes(int index, BiConsumer<FriendlyByteBuf, T> packetWriter, Function<FriendlyByteBuf, T> packetReader, TriConsumer<CompoundTag, String, T> tagWriter, BiFunction<CompoundTag, String, T> tagReader, TriConsumer<JsonObject, String, T> jsonWriter, Function<JsonElement, T> jsonReader) {
        this.index = index;
        this.packetWriter = packetWriter;
        this.packetReader = packetReader;
        this.tagWriter = tagWriter;
        this.tagReader = tagReader;
        this.jsonWriter = jsonWriter;
        this.jsonReader = jsonReader;
        if (DATA_TYPES == null) DATA_TYPES = new ArrayList<>();
        DATA_TYPES.add(this);
    }

    /**
     * Reads, changes and writes back in place. A missing key leaves the tag unchanged and action
     * is never called.
     */
    public void accessTag(CompoundTag tag, String key, Function<T, T> action){
        if(tag.contains(key)){
            T value = read(tag, key);
            write(tag, key, action.apply(value));
        }
    }

    /**
     * Looks up by list position, so an index outside the registered range throws
     * IndexOutOfBoundsException.
     */
    public static DataTypes<?> fromIndex(int index) {
        return DATA_TYPES.get(index);
    }
    public int getIndex(){
        return index;
    }
    // WRITE
    public CompoundTag writeUnsafe(CompoundTag tag, String key, Object val) {
        // Unchecked cast: because of erasure, a wrongly typed val passes here and only fails
        // inside the stored writer.
        return write(tag, key, (T) val);
    }
    public FriendlyByteBuf writeUnsafe(FriendlyByteBuf buf, Object val) {
        return write(buf, (T) val);
    }
    public JsonObject writeUnsafe(JsonObject json, String key, Object val) {
        return write(json, key, (T) val);
    }
    public CompoundTag write(CompoundTag tag, String key, T val) {
        tagWriter.accept(tag, key, val);
        return tag;
    }
    public FriendlyByteBuf write(FriendlyByteBuf buf, T val) {
        packetWriter.accept(buf, val);
        return buf;
    }
    public JsonObject write(JsonObject json, String key, T val) {
        jsonWriter.accept(json, key, val);
        return json;
    }
    /**
     * Substitutes def for a null val before the writer runs, so the output has the same layout as
     * for a present value.
     */
    public CompoundTag writeSafe(CompoundTag tag, String key, @Nullable T val, T def) {
        tagWriter.accept(tag, key, val != null ? val : def);
        return tag;
    }
    public FriendlyByteBuf writeSafe(FriendlyByteBuf buf, @Nullable T val, T def) {
        packetWriter.accept(buf, val != null ? val : def);
        return buf;
    }
    public JsonObject writeSafe(JsonObject json, String key, @Nullable T val, T def) {
        jsonWriter.accept(json, key, val != null ? val : def);
        return json;
    }
    // READ
    public T read(CompoundTag tag, String key) {
        return tagReader.apply(tag, key);
    }
    public T read(FriendlyByteBuf buf) {
        return packetReader.apply(buf);
    }
    public T read(JsonElement json) {
        return jsonReader.apply(json);
    }
    /**
     * Passes obj.get(key) straight through, so a missing key hands null to the reader.
     */
    public T read(JsonObject obj, String key) { return jsonReader.apply(obj.get(key)); }
    /**
     * A missing key returns def without reading, and any exception from the reader also yields
     * def.
     */
    public T readSafe(CompoundTag tag, String key, T def) {
        try {
            return tag.contains(key) ? read(tag, key) : def;
        } catch (Exception e) {
            return def;
        }
    }
    /**
     * If reading throws, def is returned, but bytes consumed before the failure may not be put
     * back, so later reads from buf can start past them.
     */
    public T readSafe(FriendlyByteBuf buf, T def) {
        try {
            return read(buf);
        } catch (Exception e) {
            return def;
        }
    }
    /**
     * Catches reader exceptions, such as a getAs call on the wrong kind of element, and returns
     * def.
     */
    public T readSafe(JsonElement json, T def) {
        try {
            return read(json);
        } catch (Exception e) {
            return def;
        }
    }
}
