// Stand-in for Minecraft 1.21.1's ListTag: an NBT list whose elements all have one type, set by the first added.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    /** The type id of the elements; TAG_END while empty. */
    public int getElementType() {
        return type;
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        // Here, replacing the only element with one of another type changes the list's type.
        // Minecraft's ListTag throws once its type is set.
        if (tag.getId() == TAG_END || tag.getId() != type && list.size() > 1)
            throw mismatch(tag);
        type = tag.getId();
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        if (tag.getId() == TAG_END || !list.isEmpty() && tag.getId() != type)
            throw mismatch(tag);
        type = tag.getId();
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag removed = list.remove(index);
        if (list.isEmpty())
            type = TAG_END;
        return removed;
    }

    private UnsupportedOperationException mismatch(Tag tag) {
        return new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
    }

    public CompoundTag getCompound(int index) {
        return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(int index) {
        return index >= 0 && index < size() && get(index) instanceof ListTag tag ? tag : new ListTag();
    }

    public String getString(int index) {
        // A non-string element gives "" here, while Minecraft's getString gives that element's
        // SNBT text.
        return index >= 0 && index < size() && get(index) instanceof StringTag tag ? tag.getAsString() : "";
    }

    public int getInt(int index) {
        return number(index) != null ? number(index).getAsInt() : 0;
    }

    public float getFloat(int index) {
        return number(index) != null ? number(index).getAsFloat() : 0;
    }

    public double getDouble(int index) {
        return number(index) != null ? number(index).getAsDouble() : 0;
    }

    public int[] getIntArray(int index) {
        return index >= 0 && index < size() && get(index) instanceof IntArrayTag tag ? tag.getAsIntArray() : new int[0];
    }

    /**
     * Any number type is converted here. Minecraft's getInt, getFloat and getDouble give 0 unless
     * the element is exactly that type.
     */
    private NumericTag number(int index) {
        return index >= 0 && index < size() && get(index) instanceof NumericTag tag ? tag : null;
    }

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list)
            copy.add(tag.copy());
        return copy;
    }

    @Override
    public String getAsString() {
        return toString();
    }

    @Override
    public String toString() {
        return list.stream().map(Tag::toString).collect(Collectors.joining(",", "[", "]"));
    }
}
