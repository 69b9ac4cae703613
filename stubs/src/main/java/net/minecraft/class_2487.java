package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft's NbtCompound: named tags. Getters answer the live tag, or the type's
 * empty value when the key is missing or holds another type.
 */
public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    @Override public byte getType() { return 10; }

    @Override public class_2520 copy() { return method_10553(); }

    /** copy(): deep. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        entries.forEach((k, v) -> copy.entries.put(k, v.copy()));
        return copy;
    }

    public Set<String> getKeys() { return entries.keySet(); }

    public class_2520 get(String key) { return entries.get(key); }

    /** contains(key) */
    public boolean method_10545(String key) { return entries.containsKey(key); }

    /** contains(key, type); 99 matches any number. */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        if (e.getType() == type) return true;
        return type == 99 && e instanceof NbtValue v && v.value() instanceof Number;
    }

    /** put */
    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    /** putBoolean: a byte tag. */
    public void method_10556(String key, boolean value) { entries.put(key, new NbtValue((byte) 1, (byte) (value ? 1 : 0))); }

    /** putInt */
    public void method_10569(String key, int value) { entries.put(key, new NbtValue((byte) 3, value)); }

    /** putString */
    public void method_10582(String key, String value) { entries.put(key, new NbtValue((byte) 8, value)); }

    /** remove */
    public void method_10551(String key) { entries.remove(key); }

    private Number number(String key) {
        return entries.get(key) instanceof NbtValue v && v.value() instanceof Number n ? n : 0;
    }

    /** getInt */
    public int method_10550(String key) { return number(key).intValue(); }

    /** getBoolean */
    public boolean method_10577(String key) { return number(key).byteValue() != 0; }

    /** getString */
    public String method_10558(String key) {
        return entries.get(key) instanceof NbtValue v && v.value() instanceof String s ? s : "";
    }

    /** getCompound: the live compound, or a new empty one. */
    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    /** getList(key, elementType): the live list when its elements are of that type, else a new empty one. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.getHeldType() == type)) return list;
        return new class_2499();
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() { return entries.toString(); }
}
