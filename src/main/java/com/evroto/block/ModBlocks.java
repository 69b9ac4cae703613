/*
 * Builds each block once, in a static final field whose initializer runs in the order written, so
 * the blocks are registered in that order. The farms, the breeder and the incubator all use the
 * generic FarmBlock, each given three things from its own block entity class: a constructor
 * reference, a supplier of its registered type, and its static tick. The cage and the cure station
 * have their own block classes. Every block takes its settings from farmSettings, and every item
 * is built from its block by a factory, a plain block item unless another factory is passed.
 */
package com.evroto.block;

import com.evroto.EvroToMod;
import com.evroto.blockentity.BarterFarmBlockEntity;
import com.evroto.blockentity.BlazeFarmBlockEntity;
import com.evroto.blockentity.BreederBlockEntity;
import com.evroto.blockentity.ButcherFarmBlockEntity;
import com.evroto.blockentity.CreeperFarmBlockEntity;
import com.evroto.blockentity.CropFarmBlockEntity;
import com.evroto.blockentity.EndermanFarmBlockEntity;
import com.evroto.blockentity.GoldFarmBlockEntity;
import com.evroto.blockentity.IronFarmBlockEntity;
import com.evroto.blockentity.ModBlockEntities;
import com.evroto.blockentity.PhantomFarmBlockEntity;
import com.evroto.blockentity.ShulkerFarmBlockEntity;
import com.evroto.blockentity.SkeletonFarmBlockEntity;
import com.evroto.blockentity.SlimeFarmBlockEntity;
import com.evroto.blockentity.TreeFarmBlockEntity;
import com.evroto.blockentity.VillagerIncubatorBlockEntity;
import com.evroto.blockentity.WitchFarmBlockEntity;
import com.evroto.blockentity.WitherFarmBlockEntity;
import com.evroto.blockentity.WitherSkeletonFarmBlockEntity;
import com.evroto.blockentity.WoolFarmBlockEntity;
import com.evroto.blockentity.ZombieFarmBlockEntity;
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
 * under. ModBlockEntities, which reads these fields while it loads, is read here only inside the
 * suppliers the farm blocks call later.
 */
public class ModBlocks {

    // Villager Cage: its item keeps the villager and workstation inside
    public static final class_2248 VILLAGER_CAGE = registerBlock("villager_cage",
            new VillagerCageBlock(farmSettings()), block -> new VillagerCageItem(block, new class_1792.class_1793()));

    /**
     * The lambda reads ModBlockEntities only when FarmBlock.method_31645 asks for a ticker.
     * Reading the field directly here would start ModBlockEntities loading while most fields of
     * this class are still null.
     */
    public static final class_2248 VILLAGER_INCUBATOR = registerBlock("villager_incubator", new FarmBlock<>(farmSettings(),
            VillagerIncubatorBlockEntity::new, () -> ModBlockEntities.VILLAGER_INCUBATOR_BLOCK_ENTITY, VillagerIncubatorBlockEntity::tick));

    /**
     * The cure station takes the two-argument registerBlock, so its item is a plain class_1747.
     * Its own block class reads ModBlockEntities only inside method_31645, which runs long after
     * loading.
     */
    public static final class_2248 CURE_STATION = registerBlock("cure_station",
            new CureStationBlock(farmSettings()));

    /**
     * Each farm below repeats the incubator's pattern. FarmBlock's type argument must fit the
     * constructor reference, the supplier and the tick at once, so all three have to come from the
     * same block entity class or the line does not compile.
     */
    public static final class_2248 IRON_FARM = registerBlock("iron_farm", new FarmBlock<>(farmSettings(),
            IronFarmBlockEntity::new, () -> ModBlockEntities.IRON_FARM_BLOCK_ENTITY, IronFarmBlockEntity::tick));

    public static final class_2248 GOLD_FARM = registerBlock("gold_farm", new FarmBlock<>(farmSettings(),
            GoldFarmBlockEntity::new, () -> ModBlockEntities.GOLD_FARM_BLOCK_ENTITY, GoldFarmBlockEntity::tick));

    public static final class_2248 WITCH_FARM = registerBlock("witch_farm", new FarmBlock<>(farmSettings(),
            WitchFarmBlockEntity::new, () -> ModBlockEntities.WITCH_FARM_BLOCK_ENTITY, WitchFarmBlockEntity::tick));

    /**
     * The breeder is a FarmBlock too, so breaking or replacing it drops its block entity's
     * contents through FarmBlock.method_9536, just as a farm does.
     */
    public static final class_2248 BREEDER = registerBlock("breeder", new FarmBlock<>(farmSettings(),
            BreederBlockEntity::new, () -> ModBlockEntities.BREEDER_BLOCK_ENTITY, BreederBlockEntity::tick));

    public static final class_2248 WOOL_FARM = registerBlock("wool_farm", new FarmBlock<>(farmSettings(),
            WoolFarmBlockEntity::new, () -> ModBlockEntities.WOOL_FARM_BLOCK_ENTITY, WoolFarmBlockEntity::tick));

    public static final class_2248 BUTCHER_FARM = registerBlock("butcher_farm", new FarmBlock<>(farmSettings(),
            ButcherFarmBlockEntity::new, () -> ModBlockEntities.BUTCHER_FARM_BLOCK_ENTITY, ButcherFarmBlockEntity::tick));

    public static final class_2248 CROP_FARM = registerBlock("crop_farm", new FarmBlock<>(farmSettings(),
            CropFarmBlockEntity::new, () -> ModBlockEntities.CROP_FARM_BLOCK_ENTITY, CropFarmBlockEntity::tick));

    public static final class_2248 WITHER_SKELETON_FARM = registerBlock("wither_skeleton_farm", new FarmBlock<>(farmSettings(),
            WitherSkeletonFarmBlockEntity::new, () -> ModBlockEntities.WITHER_SKELETON_FARM_BLOCK_ENTITY, WitherSkeletonFarmBlockEntity::tick));

    public static final class_2248 WITHER_FARM = registerBlock("wither_farm", new FarmBlock<>(farmSettings(),
            WitherFarmBlockEntity::new, () -> ModBlockEntities.WITHER_FARM_BLOCK_ENTITY, WitherFarmBlockEntity::tick));

    public static final class_2248 BLAZE_FARM = registerBlock("blaze_farm", new FarmBlock<>(farmSettings(),
            BlazeFarmBlockEntity::new, () -> ModBlockEntities.BLAZE_FARM_BLOCK_ENTITY, BlazeFarmBlockEntity::tick));

    public static final class_2248 SKELETON_FARM = registerBlock("skeleton_farm", new FarmBlock<>(farmSettings(),
            SkeletonFarmBlockEntity::new, () -> ModBlockEntities.SKELETON_FARM_BLOCK_ENTITY, SkeletonFarmBlockEntity::tick));

    public static final class_2248 ZOMBIE_FARM = registerBlock("zombie_farm", new FarmBlock<>(farmSettings(),
            ZombieFarmBlockEntity::new, () -> ModBlockEntities.ZOMBIE_FARM_BLOCK_ENTITY, ZombieFarmBlockEntity::tick));

    public static final class_2248 SHULKER_FARM = registerBlock("shulker_farm", new FarmBlock<>(farmSettings(),
            ShulkerFarmBlockEntity::new, () -> ModBlockEntities.SHULKER_FARM_BLOCK_ENTITY, ShulkerFarmBlockEntity::tick));

    public static final class_2248 ENDERMAN_FARM = registerBlock("enderman_farm", new FarmBlock<>(farmSettings(),
            EndermanFarmBlockEntity::new, () -> ModBlockEntities.ENDERMAN_FARM_BLOCK_ENTITY, EndermanFarmBlockEntity::tick));

    public static final class_2248 SLIME_FARM = registerBlock("slime_farm", new FarmBlock<>(farmSettings(),
            SlimeFarmBlockEntity::new, () -> ModBlockEntities.SLIME_FARM_BLOCK_ENTITY, SlimeFarmBlockEntity::tick));

    public static final class_2248 PHANTOM_FARM = registerBlock("phantom_farm", new FarmBlock<>(farmSettings(),
            PhantomFarmBlockEntity::new, () -> ModBlockEntities.PHANTOM_FARM_BLOCK_ENTITY, PhantomFarmBlockEntity::tick));

    public static final class_2248 CREEPER_FARM = registerBlock("creeper_farm", new FarmBlock<>(farmSettings(),
            CreeperFarmBlockEntity::new, () -> ModBlockEntities.CREEPER_FARM_BLOCK_ENTITY, CreeperFarmBlockEntity::tick));

    public static final class_2248 BARTER_FARM = registerBlock("barter_farm", new FarmBlock<>(farmSettings(),
            BarterFarmBlockEntity::new, () -> ModBlockEntities.BARTER_FARM_BLOCK_ENTITY, BarterFarmBlockEntity::tick));

    public static final class_2248 TREE_FARM = registerBlock("tree_farm", new FarmBlock<>(farmSettings(),
            TreeFarmBlockEntity::new, () -> ModBlockEntities.TREE_FARM_BLOCK_ENTITY, TreeFarmBlockEntity::tick));

    /** Glass-like blocks: the renderers draw the farm's item inside them. */
    private static class_4970.class_2251 farmSettings() {
        // Every block in this class calls this, so all of them share these two numbers and the
        // trailing call; a change here changes every farm, the cage and the cure station at once.
        return class_4970.class_2251.method_9637().method_9629(2.0f, 6.0f).method_22488();
    }

    private static class_2248 registerBlock(String name, class_2248 block) {
        // The default item factory wraps the block in a class_1747 with fresh default class_1793
        // settings; only the cage passes a factory of its own instead.
        return registerBlock(name, block, b -> new class_1747(b, new class_1792.class_1793()));
    }

    /** Registers the block and its item under the same "easy_villager:<name>" id, and returns the block. */
    private static class_2248 registerBlock(String name, class_2248 block,
            Function<class_2248, class_1792> itemFactory) {
        // For the name "iron_farm" this gives easy_villager:iron_farm, the single id that both
        // registries below receive.
        class_2960 id = class_2960.method_60655("easy_villager", name);
        class_2378.method_10230(class_7923.field_41175, id, block);
        // The item is built from the block only here, after the block is registered, and no field
        // keeps it, so other code reaches it through field_41178 by this id.
        class_2378.method_10230(class_7923.field_41178, id, itemFactory.apply(block));
        return block;
    }

    /**
     * Calling this first loads the class, so every block exists before ModBlockEntities binds its
     * types to them.
     */
    public static void registerBlocks() {
        // The method only logs. The registering is done by the class initialization that any call
        // to a static method starts, and since that runs once per class, calling this again
        // registers nothing more.
        EvroToMod.LOGGER.info("Registered Easy Villager blocks.");
    }
}
