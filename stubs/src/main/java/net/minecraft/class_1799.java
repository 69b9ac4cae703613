package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Stand-in for Minecraft's ItemStack: an item, a count, a damage value and data components. */
public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;
    /**
     * Kept as a field, not a component, and only floored at 0 by setDamage; the game also caps
     * damage at the item's maximum.
     */
    private int damage;
    /**
     * Only components set on this stack; the game merges them over the item's defaults, so get of
     * a default such as max stack size gives null here.
     */
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** getItem */
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    /** isEmpty */
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }

    /** getCount */
    public int method_7947() { return method_7960() ? 0 : count; }

    /** setCount */
    public void method_7939(int count) { if (this != field_8037) this.count = count; }

    /** increment */
    public void method_7933(int amount) { method_7939(count + amount); }

    /** decrement */
    public void method_7934(int amount) { method_7939(count - amount); }

    /** getMaxCount */
    public int method_7914() { return method_7909().getMaxCount(); }

    /** getDamage */
    public int method_7919() { return damage; }

    /** setDamage */
    public void method_7974(int damage) { this.damage = Math.max(0, damage); }

    /** getMaxDamage */
    public int method_7936() { return method_7909().getMaxDamage(); }

    /** isOf */
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    /** isIn(tag) */
    public boolean method_31573(class_6862<class_1792> tag) { return tag.contains(class_7923.field_41178.method_10221(method_7909())); }

    /** get(component) */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    /** set(component, value): null removes it; answers the previous value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        if (this == field_8037) return null;
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    /** getName: the custom name, else the item's. */
    public class_2561 method_7964() {
        class_2561 custom = method_57824(class_9334.field_49631);
        return custom != null ? custom : method_7909().getName();
    }

    /** copy */
    public class_1799 method_7972() { return method_46651(method_7947()); }

    /** copyWithCount */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    /** areItemsAndComponentsEqual */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.damage == b.damage && a.components.equals(b.components);
    }

    /** encode: {id, count, components}. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 comps = new class_2487();
        if (damage > 0) comps.method_10569("minecraft:damage", damage);
        components.forEach((type, value) -> comps.method_10566(type.id().toString(), encodeComponent(type, value)));
        if (!comps.getKeys().isEmpty()) nbt.method_10566("components", comps);
        return nbt;
    }

    /** fromNbtOrEmpty */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        int count = nbt.method_10545("count") ? nbt.method_10550("count") : 1;
        class_1799 stack = new class_1799(item, count);
        if (stack.method_7960()) return field_8037;
        class_2487 comps = nbt.method_10562("components");
        for (String key : comps.getKeys()) {
            if (key.equals("minecraft:damage")) {
                stack.damage = comps.method_10550(key);
                continue;
            }
            class_9331<?> type = class_9334.byId(class_2960.method_60654(key));
            if (type != null) stack.components.put(type, decodeComponent(type, comps.get(key)));
        }
        return stack;
    }

    private static class_2520 encodeComponent(class_9331<?> type, Object value) {
        if (value instanceof class_9279 data) return data.method_57461();
        if (value instanceof class_2561 text) return new NbtValue((byte) 8, text.getString());
        if (value instanceof class_1844 potion) {
            class_2487 nbt = new class_2487();
            potion.comp_2378().ifPresent(p -> nbt.method_10582("potion", p.comp_349().id().toString()));
            return nbt;
        }
        // Only custom data, names and potion contents can be written, a name as plain text without
        // style; the game has a codec for every saved component.
        throw new IllegalArgumentException("No codec for " + type.id());
    }

    private static Object decodeComponent(class_9331<?> type, class_2520 nbt) {
        if (type == class_9334.field_49628) return class_9279.method_57456((class_2487) nbt);
        if (type == class_9334.field_49631) return class_2561.method_43470(String.valueOf(nbt));
        return new class_1844(class_1847.byId(((class_2487) nbt).method_10558("potion")));
    }

    @Override public String toString() { return method_7947() + " " + method_7909(); }

    /**
     * The game's ItemStack keeps identity equality; here two distinct stacks with the same count,
     * item, damage and components are equal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_1799 s && s.method_7947() == method_7947() && method_31577(this, s);
    }

    @Override public int hashCode() { return Objects.hash(method_7909(), method_7947()); }
}
