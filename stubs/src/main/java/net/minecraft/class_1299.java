package net.minecraft;

/** Stand-in for Minecraft's EntityType. */
public final class class_1299<T extends class_1297> {
    /** VILLAGER */
    public static final class_1299<class_1646> field_6077 = new class_1299<>("villager");
    public static final class_1299<class_1542> ITEM = new class_1299<>("item");
    public static final class_1299<class_1657> PLAYER = new class_1299<>("player");

    private final String name;

    private class_1299(String name) { this.name = name; }

    /**
     * Always under the minecraft namespace, unlike the game, which takes the namespace from the
     * type's registry id.
     */
    public String getTranslationKey() { return "entity.minecraft." + name; }
}
