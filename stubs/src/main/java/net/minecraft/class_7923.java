package net.minecraft;

/**
 * Stand-in for Minecraft's Registries. The vanilla content (blocks, items, professions) is loaded
 * on the first lookup, as the game's bootstrap does before any mod runs.
 */
public final class class_7923 {
    /** BLOCK */
    public static final class_7922<class_2248> field_41175 = new class_7922<>("block", "minecraft:air");
    /** ITEM */
    public static final class_7922<class_1792> field_41178 = new class_7922<>("item", "minecraft:air");
    /** BLOCK_ENTITY_TYPE */
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>("block_entity_type");
    /** ITEM_GROUP */
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group");
    /** VILLAGER_PROFESSION */
    public static final class_7922<class_3852> field_41195 = new class_7922<>("villager_profession", "minecraft:none");

    private static boolean bootstrapped;

    private class_7923() {}

    /** Loads the vanilla blocks, items and professions once. */
    static void bootstrap() {
        if (bootstrapped) return;
        bootstrapped = true;
        class_2246.field_10124.getClass();
        class_1802.field_8162.getClass();
        class_3852.field_17062.getClass();
    }
}
