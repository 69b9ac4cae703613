package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's DataComponentTypes: the components the mod reads and writes. */
public final class class_9334 {
    /** CUSTOM_DATA */
    public static final class_9331<class_9279> field_49628 = new class_9331<>(class_2960.method_60654("custom_data"));
    /** CUSTOM_NAME */
    public static final class_9331<class_2561> field_49631 = new class_9331<>(class_2960.method_60654("custom_name"));
    /** POTION_CONTENTS */
    public static final class_9331<class_1844> field_49651 = new class_9331<>(class_2960.method_60654("potion_contents"));

    private class_9334() {}

    /**
     * Finds only these three; Minecraft's component registry resolves every vanilla component
     * type.
     */
    static class_9331<?> byId(class_2960 id) {
        for (class_9331<?> type : List.of(field_49628, field_49631, field_49651)) {
            if (type.id().equals(id)) return type;
        }
        return null;
    }
}
