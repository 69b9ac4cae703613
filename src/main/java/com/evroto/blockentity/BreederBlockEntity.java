/*
 * Breeds stored villagers instead of returning drops: generateLoot is overridden to copy the first
 * stored villager's NBT and give it a negative Age. That copy is wrapped in a villager spawn item
 * named "Baby Villager". The item is offered to an adjacent inventory first, then to this block's
 * own inventory, and any leftover is spawned as an item entity above the block.
 */
package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Breeder block — produces Baby Villager items.
 * Requires at least 2 villagers to breed.
 */
public class BreederBlockEntity extends FarmBlockEntityBase {

    public BreederBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BREEDER_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().breederIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        // Empty on purpose: output comes from the overridden generateLoot, so the base drop path
        // adds nothing.
        return new ArrayList<>(); // Breeder produces villager items, not drops
    }

    @Override
    protected void generateLoot(class_3218 world) {
        // Hard floor of two stored villagers, separate from the configured minimum; with fewer,
        // the cycle ends with no item and no log line.
        if (storedVillagers.size() < 2) return;

        // Take the first stored villager NBT as parent template, create baby
        class_2487 parentNbt = storedVillagers.get(0).method_10553();
        parentNbt.method_10569("Age", -24000); // negative age = baby

        class_1799 babyItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        class_2487 tag = new class_2487();
        // The NBT is nested under VillagerData in custom data, the same key the Butcher farm reads
        // when a spawn item is inserted.
        tag.method_10566("VillagerData", parentNbt);
        babyItem.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        babyItem.method_57379(class_9334.field_49631, class_2561.method_43470("Baby Villager"));

        if (!pushToAdjacentInventory(world, babyItem)) {
            class_1799 remaining = addToInventory(babyItem);
            if (!remaining.method_7960()) {
                // Placed at the block's centre, one block up, so leftover output is still given
                // out when both inventories refuse it.
                class_1542 itemEntity =
                        new class_1542(world,
                                field_11867.method_10263() + 0.5, field_11867.method_10264() + 1,
                                field_11867.method_10260() + 0.5, remaining);
                world.method_8649(itemEntity);
            }
        }

        EvroToMod.LOGGER.info("Breeder produced a baby villager!");
        // Called after every baby produced, the same call setMeat and clearMeat make after
        // changing saved state.
        method_5431();
    }

    @Override
    protected int getMinVillagers() { return EvroToConfig.get().breederMinVillagers; }

    @Override
    protected boolean isEnabled() { return EvroToConfig.get().breederEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BreederBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
