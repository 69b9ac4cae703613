/*
 * Apart from the chest, all are plain blocks, unlike the game's own block classes.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Blocks: air, the iron and gold blocks, the shulker box, a chest whose
 * block entity is an inventory, and the villager workstations.
 */
public final class class_2246 {
    /** AIR */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
    /** IRON_BLOCK */
    public static final class_2248 field_10085 = register("iron_block");
    /** GOLD_BLOCK */
    public static final class_2248 field_10205 = register("gold_block");
    /** SHULKER_BOX */
    public static final class_2248 field_10603 = register("shulker_box");
    public static final class_2248 CHEST = register("chest", new ChestBlock());
    public static final class_2248 BLAST_FURNACE = register("blast_furnace");
    public static final class_2248 SMOKER = register("smoker");
    public static final class_2248 CARTOGRAPHY_TABLE = register("cartography_table");
    public static final class_2248 BREWING_STAND = register("brewing_stand");
    public static final class_2248 COMPOSTER = register("composter");
    public static final class_2248 BARREL = register("barrel");
    public static final class_2248 FLETCHING_TABLE = register("fletching_table");
    public static final class_2248 CAULDRON = register("cauldron");
    public static final class_2248 LECTERN = register("lectern");
    public static final class_2248 STONECUTTER = register("stonecutter");
    public static final class_2248 LOOM = register("loom");
    public static final class_2248 SMITHING_TABLE = register("smithing_table");
    public static final class_2248 GRINDSTONE = register("grindstone");
    public static final class_2248 STONE = register("stone");

    private class_2246() {}

    private static class_2248 register(String id) {
        // Each gets hardness 2, unlike the game, where stone has 1.5 and iron block 5.
        return register(id, new class_2248(class_4970.class_2251.method_9637().method_9632(2.0f)));
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60654(id), block);
    }
}
