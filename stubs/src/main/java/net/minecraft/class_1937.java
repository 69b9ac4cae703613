package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Minecraft's World: block states, block entities and entities by position, and time. */
public class class_1937 {
    /** isClient */
    public final boolean field_9236;
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    protected long time;

    /** A sound that was played at a position. */
    public record PlayedSound(class_2338 pos, class_3414 sound, class_3419 category) {}

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** getBlockState: air where nothing was set. */
    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * setBlockState: when the block changes, the old block's onStateReplaced runs while its block
     * entity is still there; that block entity is then removed, and a block entity provider's new
     * one is created.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26204() == class_2246.field_10124) states.remove(pos);
        else states.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            old.method_26204().method_9536(old, this, pos, state, false);
            class_2586 removed = blockEntities.remove(pos);
            if (removed != null) removed.method_11012();
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 created = provider.method_10123(pos, state);
                if (created != null) {
                    created.setWorld(this);
                    blockEntities.put(pos, created);
                }
            }
        }
        return true;
    }

    /** breakBlock: replaces the block with air; the stand-in has no loot tables, so nothing drops. */
    public boolean method_22352(class_2338 pos, boolean drop) {
        if (method_8320(pos).method_26204() == class_2246.field_10124) return false;
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    /** getBlockEntity */
    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /** tickBlockEntities: each block entity through its block's ticker. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void method_18471() {
        for (class_2586 be : List.copyOf(blockEntities.values())) {
            if (be.isRemoved()) continue;
            class_2680 state = method_8320(be.method_11016());
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558 ticker = provider.method_31645(this, state, (class_2591) be.getType());
                if (ticker != null) ticker.tick(this, be.method_11016(), state, be);
            }
        }
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entity.setRemoved(false);
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    /** The entities in the world that have not been removed. */
    public List<class_1297> getEntities() {
        entities.removeIf(class_1297::method_31481);
        return List.copyOf(entities);
    }

    /** getTime */
    public long method_8510() { return time; }

    public void setTime(long time) { this.time = time; }

    /** playSound */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound, category));
    }

    public List<PlayedSound> getPlayedSounds() { return sounds; }

    /** updateListeners: the stand-in has no clients to tell. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {}

    /** getRegistryManager */
    public class_7225.class_7874 method_30349() { return class_7225.class_7874.INSTANCE; }
}
