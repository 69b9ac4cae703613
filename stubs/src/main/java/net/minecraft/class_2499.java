package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's NbtList: an ordered list of tags. */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public byte getType() { return 9; }

    public byte getHeldType() { return items.isEmpty() ? 0 : items.get(0).getType(); }

    @Override public class_2520 copy() {
        class_2499 copy = new class_2499();
        for (class_2520 e : items) copy.items.add(e.copy());
        return copy;
    }

    @Override public class_2520 get(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
    /**
     * Set and add take any tag type here, while Minecraft's NbtList throws when a tag's type
     * differs from the list's held type.
     */
    @Override public class_2520 set(int index, class_2520 e) { return items.set(index, e); }
    @Override public void add(int index, class_2520 e) { items.add(index, e); }
    @Override public class_2520 remove(int index) { return items.remove(index); }

    /** getCompound(index): the live compound, or a new empty one. */
    public class_2487 method_10602(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof class_2487 c ? c : new class_2487();
    }
}
