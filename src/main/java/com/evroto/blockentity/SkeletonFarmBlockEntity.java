/*
 * Defines the skeleton farm variant of FarmBlockEntityBase. Its drop roll builds two guaranteed
 * entries plus two chance-based ones. The tick interval is fixed at construction, while the
 * villager minimum and enabled flag are read from EvroToConfig on each call.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class SkeletonFarmBlockEntity extends FarmBlockEntityBase {
    /**
     * A shared, unseeded generator for every skeleton farm.
     */
    private static final Random RANDOM = new Random();
    public SkeletonFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SKELETON_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().skeletonFarmIntervalTicks;
    }

    @Override protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // These two entries are always added: 1 to 3 of field_8606, then 1 to 4 of field_8107.
        drops.add(new class_1799(class_1802.field_8606, 1 + RANDOM.nextInt(3)));
        drops.add(new class_1799(class_1802.field_8107, 1 + RANDOM.nextInt(4)));
        // One roll in five adds a single field_8102, and one in ten, checked independently, adds 1
        // to 3 of field_8324, so each result holds two to four entries.
        if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8102, 1));
        if (RANDOM.nextInt(10) == 0) drops.add(new class_1799(class_1802.field_8324, 1 + RANDOM.nextInt(3)));
        return drops;
    }

    @Override protected int getMinVillagers() { return EvroToConfig.get().skeletonFarmMinVillagers; }
    @Override protected boolean isEnabled() { return EvroToConfig.get().skeletonFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SkeletonFarmBlockEntity be) { FarmBlockEntityBase.tick(world, pos, state, be); }
}
