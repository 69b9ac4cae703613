package com.evroto.block;

import com.evroto.EvroToMod;
import com.evroto.item.VillagerCageItem;

import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Static fields register every block and its block item when the class is first loaded, under
 * the "easy_villager" namespace; each path is the one ModBlockEntities registers the block's type
 * under. Nothing here reads ModBlockEntities, which reads these fields while it loads.
 */
public class ModBlocks {

    // Villager Cage: its item keeps the villager and workstation inside
    public static final class_2248 VILLAGER_CAGE = registerBlock("villager_cage",
            new VillagerCageBlock(farmSettings()), block -> new VillagerCageItem(block, new class_1792.class_1793()));

    public static final class_2248 VILLAGER_INCUBATOR = registerBlock("villager_incubator",
            new VillagerIncubatorBlock(farmSettings()));

    public static final class_2248 CURE_STATION = registerBlock("cure_station",
            new CureStationBlock(farmSettings()));

    public static final class_2248 IRON_FARM = registerBlock("iron_farm", new IronFarmBlock(farmSettings()));

    public static final class_2248 GOLD_FARM = registerBlock("gold_farm", new GoldFarmBlock(farmSettings()));

    public static final class_2248 WITCH_FARM = registerBlock("witch_farm", new WitchFarmBlock(farmSettings()));

    public static final class_2248 BREEDER = registerBlock("breeder", new BreederBlock(farmSettings()));

    public static final class_2248 WOOL_FARM = registerBlock("wool_farm", new WoolFarmBlock(farmSettings()));

    public static final class_2248 BUTCHER_FARM = registerBlock("butcher_farm", new ButcherFarmBlock(farmSettings()));

    public static final class_2248 CROP_FARM = registerBlock("crop_farm", new CropFarmBlock(farmSettings()));

    public static final class_2248 WITHER_SKELETON_FARM = registerBlock("wither_skeleton_farm", new WitherSkeletonFarmBlock(farmSettings()));

    public static final class_2248 WITHER_FARM = registerBlock("wither_farm", new WitherFarmBlock(farmSettings()));

    public static final class_2248 BLAZE_FARM = registerBlock("blaze_farm", new BlazeFarmBlock(farmSettings()));

    public static final class_2248 SKELETON_FARM = registerBlock("skeleton_farm", new SkeletonFarmBlock(farmSettings()));

    public static final class_2248 ZOMBIE_FARM = registerBlock("zombie_farm", new ZombieFarmBlock(farmSettings()));

    public static final class_2248 SHULKER_FARM = registerBlock("shulker_farm", new ShulkerFarmBlock(farmSettings()));

    public static final class_2248 ENDERMAN_FARM = registerBlock("enderman_farm", new EndermanFarmBlock(farmSettings()));

    public static final class_2248 SLIME_FARM = registerBlock("slime_farm", new SlimeFarmBlock(farmSettings()));

    public static final class_2248 PHANTOM_FARM = registerBlock("phantom_farm", new PhantomFarmBlock(farmSettings()));

    public static final class_2248 CREEPER_FARM = registerBlock("creeper_farm", new CreeperFarmBlock(farmSettings()));

    public static final class_2248 BARTER_FARM = registerBlock("barter_farm", new BarterFarmBlock(farmSettings()));

    public static final class_2248 TREE_FARM = registerBlock("tree_farm", new TreeFarmBlock(farmSettings()));

    /** Glass-like blocks: the renderers draw the farm's item inside them. */
    private static class_4970.class_2251 farmSettings() {
        return class_4970.class_2251.method_9637().method_9629(2.0f, 6.0f).method_22488();
    }

    private static class_2248 registerBlock(String name, class_2248 block) {
        return registerBlock(name, block, b -> new class_1747(b, new class_1792.class_1793()));
    }

    /** Registers the block and its item under the same "easy_villager:<name>" id, and returns the block. */
    private static class_2248 registerBlock(String name, class_2248 block,
            Function<class_2248, class_1792> itemFactory) {
        class_2960 id = class_2960.method_60655("easy_villager", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        class_2378.method_10230(class_7923.field_41178, id, itemFactory.apply(block));
        return block;
    }

    /**
     * Calling this first loads the class, so every block exists before ModBlockEntities binds its
     * types to them.
     */
    public static void registerBlocks() {
        EvroToMod.LOGGER.info("Registered Easy Villager blocks.");
    }
}
