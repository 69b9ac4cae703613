package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's Registry: values by id, in registration order. */
public class class_2378<T> implements Iterable<T> {
    private final class_2960 key;
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final List<T> order = new ArrayList<>();

    public class_2378(String key) {
        this.key = class_2960.method_60654(key);
    }

    public class_2960 getKey() { return key; }

    /** register(registry, id, value) */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    /** register(registry, key, value) */
    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
        return registry.add(key.getValue(), value);
    }

    protected <E extends T> E add(class_2960 id, E value) {
        // Never frozen, unlike the game, whose registries refuse late additions.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate id " + id + " in " + key);
        byId.put(id, value);
        ids.put(value, id);
        order.add(value);
        return value;
    }

    /** get(id): null when unknown. */
    public T method_10223(class_2960 id) {
        class_7923.bootstrap();
        // Null even for blocks, unlike the game's block registry, which falls back to air.
        return byId.get(id);
    }

    /** getId(value): null when not registered. */
    public class_2960 method_10221(T value) {
        class_7923.bootstrap();
        return ids.get(value);
    }

    @Override public Iterator<T> iterator() {
        class_7923.bootstrap();
        return List.copyOf(order).iterator();
    }
}
