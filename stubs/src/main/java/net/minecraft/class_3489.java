/*
 * The member ids are fixed here, while in the game a tag key holds no members and gets them from
 * loaded data packs.
 */
package net.minecraft;

/** Stand-in for Minecraft's ItemTags, with their vanilla members. */
public final class class_3489 {
    /** SAPLINGS */
    public static final class_6862<class_1792> field_15528 = new class_6862<>(class_2960.method_60654("saplings"),
            "oak_sapling", "spruce_sapling", "birch_sapling", "jungle_sapling", "acacia_sapling", "dark_oak_sapling",
            "mangrove_propagule", "cherry_sapling", "azalea", "flowering_azalea");
    /** WOOL */
    public static final class_6862<class_1792> field_15544 = new class_6862<>(class_2960.method_60654("wool"),
            "white_wool", "orange_wool", "magenta_wool", "light_blue_wool", "yellow_wool", "lime_wool", "pink_wool",
            "gray_wool", "light_gray_wool", "cyan_wool", "purple_wool", "blue_wool", "brown_wool", "green_wool",
            "red_wool", "black_wool");
    /** VILLAGER_PLANTABLE_SEEDS */
    public static final class_6862<class_1792> field_44591 = new class_6862<>(class_2960.method_60654("villager_plantable_seeds"),
            "wheat_seeds", "potato", "carrot", "beetroot_seeds", "torchflower_seeds", "pitcher_pod");

    private class_3489() {}
}
