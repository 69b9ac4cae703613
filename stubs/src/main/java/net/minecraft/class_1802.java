/*
 * Logs, saplings, seeds, crops, wool, end stone, mushroom blocks, skulls and other blocks among
 * the fields below are plain items here, so using one on a block places nothing, unlike the game's
 * block items.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Items: every item the mod names, under its vanilla id, plus the items
 * that the default loot tables and the vanilla tags name, and the block items of the stand-in's
 * blocks.
 */
public final class class_1802 {
    /** AIR */
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    /** BEEF */
    public static final class_1792 field_8046 = register("beef");
    /** GUNPOWDER */
    public static final class_1792 field_8054 = register("gunpowder");
    /** MUSIC_DISC_STRAD */
    public static final class_1792 field_8065 = register("music_disc_strad", new class_1792.class_1793().method_7889(1));
    /** MUSIC_DISC_CAT */
    public static final class_1792 field_8075 = register("music_disc_cat", new class_1792.class_1793().method_7889(1));
    /** VILLAGER_SPAWN_EGG */
    public static final class_1792 field_8086 = register("villager_spawn_egg");
    /** BOW */
    public static final class_1792 field_8102 = register("bow", new class_1792.class_1793().maxDamage(384));
    /** ARROW */
    public static final class_1792 field_8107 = register("arrow");
    /** COCOA_BEANS */
    public static final class_1792 field_8116 = register("cocoa_beans");
    /** JUNGLE_LOG */
    public static final class_1792 field_8125 = register("jungle_log");
    /** NETHER_STAR */
    public static final class_1792 field_8137 = register("nether_star");
    /** MUSIC_DISC_13 */
    public static final class_1792 field_8144 = register("music_disc_13", new class_1792.class_1793().method_7889(1));
    /** FEATHER */
    public static final class_1792 field_8153 = register("feather");
    /** BIRCH_LOG */
    public static final class_1792 field_8170 = register("birch_log");
    /** COOKED_BEEF */
    public static final class_1792 field_8176 = register("cooked_beef");
    /** CARROT */
    public static final class_1792 field_8179 = register("carrot");
    /** NETHER_WART_BLOCK */
    public static final class_1792 field_8182 = register("nether_wart_block");
    /** BLAZE_POWDER */
    public static final class_1792 field_8183 = register("blaze_powder");
    /** BEETROOT */
    public static final class_1792 field_8186 = register("beetroot");
    /** CHORUS_FRUIT */
    public static final class_1792 field_8233 = register("chorus_fruit");
    /** COOKED_PORKCHOP */
    public static final class_1792 field_8261 = register("cooked_porkchop");
    /** STRING */
    public static final class_1792 field_8276 = register("string");
    /** APPLE */
    public static final class_1792 field_8279 = register("apple");
    /** BEETROOT_SEEDS */
    public static final class_1792 field_8309 = register("beetroot_seeds");
    /** WHEAT_SEEDS */
    public static final class_1792 field_8317 = register("wheat_seeds");
    /** BONE_MEAL */
    public static final class_1792 field_8324 = register("bone_meal");
    /** MUSIC_DISC_MELLOHI */
    public static final class_1792 field_8344 = register("music_disc_mellohi", new class_1792.class_1793().method_7889(1));
    /** COOKED_MUTTON */
    public static final class_1792 field_8347 = register("cooked_mutton");
    /** MUSIC_DISC_WARD */
    public static final class_1792 field_8355 = register("music_disc_ward", new class_1792.class_1793().method_7889(1));
    /** IRON_SWORD */
    public static final class_1792 field_8371 = register("iron_sword", new class_1792.class_1793().maxDamage(250));
    /** PORKCHOP */
    public static final class_1792 field_8389 = register("porkchop");
    /** MUSIC_DISC_BLOCKS */
    public static final class_1792 field_8425 = register("music_disc_blocks", new class_1792.class_1793().method_7889(1));
    /** SPLASH_POTION */
    public static final class_1792 field_8436 = register("splash_potion", new class_1792.class_1793().method_7889(1));
    /** GOLDEN_APPLE */
    public static final class_1792 field_8463 = register("golden_apple");
    /** MELON_SLICE */
    public static final class_1792 field_8497 = register("melon_slice");
    /** MUSIC_DISC_FAR */
    public static final class_1792 field_8502 = register("music_disc_far", new class_1792.class_1793().method_7889(1));
    /** BROWN_MUSHROOM_BLOCK */
    public static final class_1792 field_8506 = register("brown_mushroom_block");
    /** ROTTEN_FLESH */
    public static final class_1792 field_8511 = register("rotten_flesh");
    /** STONE_SWORD */
    public static final class_1792 field_8528 = register("stone_sword", new class_1792.class_1793().maxDamage(131));
    /** MUSIC_DISC_MALL */
    public static final class_1792 field_8534 = register("music_disc_mall", new class_1792.class_1793().method_7889(1));
    /** COOKED_CHICKEN */
    public static final class_1792 field_8544 = register("cooked_chicken");
    /** DRIED_KELP */
    public static final class_1792 field_8551 = register("dried_kelp");
    /** POTATO */
    public static final class_1792 field_8567 = register("potato");
    /** OAK_LOG */
    public static final class_1792 field_8583 = register("oak_log");
    /** STICK */
    public static final class_1792 field_8600 = register("stick");
    /** BONE */
    public static final class_1792 field_8606 = register("bone");
    /** PHANTOM_MEMBRANE */
    public static final class_1792 field_8614 = register("phantom_membrane");
    /** IRON_INGOT */
    public static final class_1792 field_8620 = register("iron_ingot");
    /** MUSIC_DISC_CHIRP */
    public static final class_1792 field_8623 = register("music_disc_chirp", new class_1792.class_1793().method_7889(1));
    /** ENDER_PEARL */
    public static final class_1792 field_8634 = register("ender_pearl", new class_1792.class_1793().method_7889(16));
    /** POISONOUS_POTATO */
    public static final class_1792 field_8635 = register("poisonous_potato");
    /** BAMBOO */
    public static final class_1792 field_8648 = register("bamboo");
    /** DARK_OAK_LOG */
    public static final class_1792 field_8652 = register("dark_oak_log");
    /** RED_MUSHROOM_BLOCK */
    public static final class_1792 field_8682 = register("red_mushroom_block");
    /** SPRUCE_LOG */
    public static final class_1792 field_8684 = register("spruce_log");
    /** EMERALD */
    public static final class_1792 field_8687 = register("emerald");
    /** GOLD_INGOT */
    public static final class_1792 field_8695 = register("gold_ingot");
    /** CHORUS_FLOWER */
    public static final class_1792 field_8710 = register("chorus_flower");
    /** COAL */
    public static final class_1792 field_8713 = register("coal");
    /** CHICKEN */
    public static final class_1792 field_8726 = register("chicken");
    /** MUSIC_DISC_11 */
    public static final class_1792 field_8731 = register("music_disc_11", new class_1792.class_1793().method_7889(1));
    /** LEATHER */
    public static final class_1792 field_8745 = register("leather");
    /** MUTTON */
    public static final class_1792 field_8748 = register("mutton");
    /** GOLDEN_BOOTS */
    public static final class_1792 field_8753 = register("golden_boots", new class_1792.class_1793().maxDamage(91));
    /** SLIME_BALL */
    public static final class_1792 field_8777 = register("slime_ball");
    /** RED_BED */
    public static final class_1792 field_8789 = register("red_bed", new class_1792.class_1793().method_7889(1));
    /** NETHER_WART */
    public static final class_1792 field_8790 = register("nether_wart");
    /** WITHER_SKELETON_SKULL */
    public static final class_1792 field_8791 = register("wither_skeleton_skull");
    /** EGG */
    public static final class_1792 field_8803 = register("egg", new class_1792.class_1793().method_7889(16));
    /** MUSIC_DISC_WAIT */
    public static final class_1792 field_8806 = register("music_disc_wait", new class_1792.class_1793().method_7889(1));
    /** FIRE_CHARGE */
    public static final class_1792 field_8814 = register("fire_charge");
    /** SHULKER_SHELL */
    public static final class_1792 field_8815 = register("shulker_shell");
    /** ACACIA_LOG */
    public static final class_1792 field_8820 = register("acacia_log");
    /** SLIME_BLOCK */
    public static final class_1792 field_8828 = register("slime_block");
    /** MUSIC_DISC_STAL */
    public static final class_1792 field_8834 = register("music_disc_stal", new class_1792.class_1793().method_7889(1));
    /** WHEAT */
    public static final class_1792 field_8861 = register("wheat");
    /** SHEARS */
    public static final class_1792 field_8868 = register("shears", new class_1792.class_1793().maxDamage(238));
    /** BLAZE_ROD */
    public static final class_1792 field_8894 = register("blaze_rod");
    /** SWEET_BERRIES */
    public static final class_1792 field_16998 = register("sweet_berries");
    /** BROWN_MUSHROOM */
    public static final class_1792 field_17516 = register("brown_mushroom");
    /** RED_MUSHROOM */
    public static final class_1792 field_17517 = register("red_mushroom");
    /** PUMPKIN */
    public static final class_1792 field_17518 = register("pumpkin");
    /** CACTUS */
    public static final class_1792 field_17520 = register("cactus");
    /** SUGAR_CANE */
    public static final class_1792 field_17531 = register("sugar_cane");
    /** KELP */
    public static final class_1792 field_17532 = register("kelp");
    /** OAK_SAPLING */
    public static final class_1792 field_17535 = register("oak_sapling");
    /** SPRUCE_SAPLING */
    public static final class_1792 field_17536 = register("spruce_sapling");
    /** BIRCH_SAPLING */
    public static final class_1792 field_17537 = register("birch_sapling");
    /** JUNGLE_SAPLING */
    public static final class_1792 field_17538 = register("jungle_sapling");
    /** ACACIA_SAPLING */
    public static final class_1792 field_17539 = register("acacia_sapling");
    /** DARK_OAK_SAPLING */
    public static final class_1792 field_17540 = register("dark_oak_sapling");
    /** WHITE_WOOL */
    public static final class_1792 field_19044 = register("white_wool");
    /** END_STONE */
    public static final class_1792 field_20399 = register("end_stone");
    /** CRIMSON_FUNGUS */
    public static final class_1792 field_21987 = register("crimson_fungus");
    /** WARPED_FUNGUS */
    public static final class_1792 field_21988 = register("warped_fungus");
    /** WARPED_WART_BLOCK */
    public static final class_1792 field_22008 = register("warped_wart_block");
    /** GLOW_BERRIES */
    public static final class_1792 field_28659 = register("glow_berries");
    /** MANGROVE_PROPAGULE */
    public static final class_1792 field_37508 = register("mangrove_propagule");
    /** MANGROVE_LOG */
    public static final class_1792 field_37512 = register("mangrove_log");
    /** MANGROVE_ROOTS */
    public static final class_1792 field_37513 = register("mangrove_roots");
    /** CHERRY_SAPLING */
    public static final class_1792 field_42688 = register("cherry_sapling");
    /** CHERRY_LOG */
    public static final class_1792 field_42692 = register("cherry_log");
    /** TORCHFLOWER */
    public static final class_1792 field_42695 = register("torchflower");
    /** PINK_PETALS */
    public static final class_1792 field_42696 = register("pink_petals");
    /** TORCHFLOWER_SEEDS */
    public static final class_1792 field_42711 = register("torchflower_seeds");
    /** PITCHER_PLANT */
    public static final class_1792 field_43192 = register("pitcher_plant");
    /** PITCHER_POD */
    public static final class_1792 field_43195 = register("pitcher_pod");
    /** PUMPKIN_SEEDS */
    public static final class_1792 field_46249 = register("pumpkin_seeds");
    /** MELON_SEEDS */
    public static final class_1792 field_46250 = register("melon_seeds");

    static {
        // Gravel, obsidian, glass, the wools and other blocks in this list also get plain items,
        // and potion and iron_helmet get the default stack of 64 with no durability, where in the
        // game both stack to one and the helmet can wear out.
        for (String id : new String[] {"poppy", "gold_nugget", "redstone", "glowstone_dust", "sugar", "spider_eye",
                "glass_bottle", "gravel", "nether_brick", "obsidian", "crying_obsidian", "flint", "soul_sand",
                "quartz", "magma_cream", "blackstone", "spectral_arrow", "azalea", "flowering_azalea", "potion",
                "bread", "paper", "book", "bookshelf", "glass", "clay_ball", "iron_helmet", "diamond",
                "orange_wool", "magenta_wool", "light_blue_wool", "yellow_wool", "lime_wool", "pink_wool",
                "gray_wool", "light_gray_wool", "cyan_wool", "purple_wool", "blue_wool", "brown_wool", "green_wool",
                "red_wool", "black_wool"}) {
            register(id);
        }
        register("iron_boots", new class_1792.class_1793().maxDamage(195));
        // Every stand-in block but air has its block item under the block's id.
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (block != class_2246.field_10124 && id.getNamespace().equals("minecraft")) {
                class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
            }
        }
    }

    private class_1802() {}

    private static class_1792 register(String id) {
        return register(id, new class_1792.class_1793());
    }

    private static class_1792 register(String id, class_1792.class_1793 settings) {
        return register(id, new class_1792(settings));
    }

    /**
     * Registration follows the field order, then the list and the block items above, so numeric
     * registry ids differ from the game's.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(id), item);
    }
}
