/*
 * Builds and registers each block entity type, one static final field per type, under the
 * "easy_villager" namespace. Each type is built by FabricBlockEntityTypeBuilder from a constructor
 * reference and the single ModBlocks block it may attach to, then passed to
 * class_2378.method_10230 with class_7923.field_41181, and the returned value is kept as the
 * field. The registrations run while the class initializes, in the order the fields appear, and
 * calling registerBlockEntities forces that initialization. Each farm constructor shown reads its
 * matching field here and hands it to its superclass.
 */
package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds no instance state; every value is static and set once class initialization finishes.
 */
public class ModBlockEntities {
    /**
     * The block argument ties this type to ModBlocks.CURE_STATION alone, and reading that field
     * initializes ModBlocks first if it has not been initialized yet.
     */
    public static final class_2591<CureStationBlockEntity> CURE_STATION_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("easy_villager", "cure_station"),
            FabricBlockEntityTypeBuilder.create(CureStationBlockEntity::new, ModBlocks.CURE_STATION).build()
    );

    /**
     * All keys share one namespace, so the path strings alone tell them apart; every path in this
     * class differs.
     */
    public static final class_2591<VillagerIncubatorBlockEntity> VILLAGER_INCUBATOR_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("easy_villager", "villager_incubator"),
            FabricBlockEntityTypeBuilder.create(VillagerIncubatorBlockEntity::new, ModBlocks.VILLAGER_INCUBATOR).build()
    );

    public static final class_2591<VillagerCageBlockEntity> VILLAGER_CAGE_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            class_2960.method_60655("easy_villager", "villager_cage"),
            FabricBlockEntityTypeBuilder.create(VillagerCageBlockEntity::new, ModBlocks.VILLAGER_CAGE).build()
    );

    /**
     * IronFarmBlockEntity passes this field to FarmBlockEntityBase in its constructor, so each
     * iron farm entity is built with the type registered here under "iron_farm".
     */
    public static final class_2591<IronFarmBlockEntity> IRON_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "iron_farm"),
                    FabricBlockEntityTypeBuilder.create(IronFarmBlockEntity::new, ModBlocks.IRON_FARM).build());

    /**
     * From here on the fields use a compact layout but follow the same build, key and register
     * steps as the three above.
     */
    public static final class_2591<GoldFarmBlockEntity> GOLD_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "gold_farm"),
                    FabricBlockEntityTypeBuilder.create(GoldFarmBlockEntity::new, ModBlocks.GOLD_FARM).build());

    public static final class_2591<WitchFarmBlockEntity> WITCH_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "witch_farm"),
                    FabricBlockEntityTypeBuilder.create(WitchFarmBlockEntity::new, ModBlocks.WITCH_FARM).build());

    public static final class_2591<WoolFarmBlockEntity> WOOL_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "wool_farm"),
                    FabricBlockEntityTypeBuilder.create(WoolFarmBlockEntity::new, ModBlocks.WOOL_FARM).build());

    public static final class_2591<ButcherFarmBlockEntity> BUTCHER_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "butcher_farm"),
                    FabricBlockEntityTypeBuilder.create(ButcherFarmBlockEntity::new, ModBlocks.BUTCHER_FARM).build());

    public static final class_2591<CropFarmBlockEntity> CROP_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "crop_farm"),
                    FabricBlockEntityTypeBuilder.create(CropFarmBlockEntity::new, ModBlocks.CROP_FARM).build());

    public static final class_2591<WitherSkeletonFarmBlockEntity> WITHER_SKELETON_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "wither_skeleton_farm"),
                    FabricBlockEntityTypeBuilder.create(WitherSkeletonFarmBlockEntity::new, ModBlocks.WITHER_SKELETON_FARM).build());

    public static final class_2591<WitherFarmBlockEntity> WITHER_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "wither_farm"),
                    FabricBlockEntityTypeBuilder.create(WitherFarmBlockEntity::new, ModBlocks.WITHER_FARM).build());

    public static final class_2591<BlazeFarmBlockEntity> BLAZE_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "blaze_farm"),
                    FabricBlockEntityTypeBuilder.create(BlazeFarmBlockEntity::new, ModBlocks.BLAZE_FARM).build());

    /**
     * SkeletonFarmBlockEntity's constructor supplies this field to its superclass, and the same
     * class provides the factory, so the two stay paired.
     */
    public static final class_2591<SkeletonFarmBlockEntity> SKELETON_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "skeleton_farm"),
                    FabricBlockEntityTypeBuilder.create(SkeletonFarmBlockEntity::new, ModBlocks.SKELETON_FARM).build());

    public static final class_2591<ZombieFarmBlockEntity> ZOMBIE_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "zombie_farm"),
                    FabricBlockEntityTypeBuilder.create(ZombieFarmBlockEntity::new, ModBlocks.ZOMBIE_FARM).build());

    /**
     * Paired the same way with ShulkerFarmBlockEntity, whose constructor passes this field up to
     * FarmBlockEntityBase.
     */
    public static final class_2591<ShulkerFarmBlockEntity> SHULKER_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "shulker_farm"),
                    FabricBlockEntityTypeBuilder.create(ShulkerFarmBlockEntity::new, ModBlocks.SHULKER_FARM).build());

    public static final class_2591<EndermanFarmBlockEntity> ENDERMAN_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "enderman_farm"),
                    FabricBlockEntityTypeBuilder.create(EndermanFarmBlockEntity::new, ModBlocks.ENDERMAN_FARM).build());

    /**
     * SlimeFarmBlockEntity hands this value to its superclass on construction, matching the
     * factory given here.
     */
    public static final class_2591<SlimeFarmBlockEntity> SLIME_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "slime_farm"),
                    FabricBlockEntityTypeBuilder.create(SlimeFarmBlockEntity::new, ModBlocks.SLIME_FARM).build());

    /**
     * Used by PhantomFarmBlockEntity's constructor in its super call, alongside the position and
     * state it receives.
     */
    public static final class_2591<PhantomFarmBlockEntity> PHANTOM_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "phantom_farm"),
                    FabricBlockEntityTypeBuilder.create(PhantomFarmBlockEntity::new, ModBlocks.PHANTOM_FARM).build());

    public static final class_2591<CreeperFarmBlockEntity> CREEPER_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "creeper_farm"),
                    FabricBlockEntityTypeBuilder.create(CreeperFarmBlockEntity::new, ModBlocks.CREEPER_FARM).build());

    public static final class_2591<BarterFarmBlockEntity> BARTER_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "barter_farm"),
                    FabricBlockEntityTypeBuilder.create(BarterFarmBlockEntity::new, ModBlocks.BARTER_FARM).build());

    public static final class_2591<TreeFarmBlockEntity> TREE_FARM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "tree_farm"),
                    FabricBlockEntityTypeBuilder.create(TreeFarmBlockEntity::new, ModBlocks.TREE_FARM).build());

    /**
     * Declared last, so the breeder type is the final registration made during class
     * initialization.
     */
    public static final class_2591<BreederBlockEntity> BREEDER_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_60655("easy_villager", "breeder"),
                    FabricBlockEntityTypeBuilder.create(BreederBlockEntity::new, ModBlocks.BREEDER).build());

    /**
     * The body only logs. The actual registration is done by the static field initializers, which
     * Java runs before the first call to this method executes.
     */
    public static void registerBlockEntities() {
        // Logged only after every field above has been registered, because class initialization
        // completes before this line runs.
        EvroToMod.LOGGER.info("Registered Easy Villager block entities.");
    }
}
