/*
 * Registers the mod's two items under the easy_villager namespace while the class's static fields
 * load, and registers a creative tab that lists them. Calling registerItems first triggers class
 * initialization, so both item fields are already registered before the tab's icon and entries
 * refer to them.
 */
package com.evroto.item;

import com.evroto.EvroToMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModItems {

    // Villager Catcher — bucket-like item
    public static final class_1792 VILLAGER_CATCHER = registerItem("villager_catcher",
            new VillagerCatcherItem(new class_1792.class_1793().method_7889(1)));

    // Villager Spawn Item — holds a villager, spawnable
    public static final class_1792 VILLAGER_SPAWN_ITEM = registerItem("villager_spawn",
            new VillagerSpawnItem(new class_1792.class_1793().method_7889(1)));

    // Creative tab key
    public static final class_5321<class_1761> EASY_VILLAGER_GROUP = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655("easy_villager", "easy_villager_group"));

    /**
     * Returns the item it was given, so each static field holds the same instance that was
     * registered under the given name.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178,
                class_2960.method_60655("easy_villager", name), item);
    }

    /**
     * Registers the tab under the EASY_VILLAGER_GROUP key. Its title is a translation key, so the
     * language file supplies the visible name. The icon supplier builds a new catcher stack each
     * time it is called.
     */
    public static void registerItems() {
        // Register the creative tab with all required properties
        class_2378.method_39197(class_7923.field_44687, EASY_VILLAGER_GROUP,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.easy_villager.main"))
                        .method_47320(() -> new class_1799(VILLAGER_CATCHER))
                        .method_47317((context, entries) -> {
                            // Entries appear in this order, with the catcher listed before the
                            // spawn item.
                            entries.method_45421(VILLAGER_CATCHER);
                            entries.method_45421(VILLAGER_SPAWN_ITEM);
                        })
                        .method_47324());

        EvroToMod.LOGGER.info("Registered Easy Villager items.");
    }
}
