/*
 * Produces randomized mob loot each cycle. generateDrops always returns two guaranteed stacks with
 * random counts, plus up to two rare extras from independent rolls on a shared static Random. The
 * interval, villager minimum and enabled flag come from config, and the static tick forwards to
 * FarmBlockEntityBase.tick.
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

/**
 * Wither Skeleton Farm — produces Wither Skeleton loot.
 */
public class WitherSkeletonFarmBlockEntity extends FarmBlockEntityBase {

    private static final Random RANDOM = new Random();

    public WitherSkeletonFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WITHER_SKELETON_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().witherSkeletonFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // Wither Skeleton drops: coal and bone
        drops.add(new class_1799(class_1802.field_8713, 1 + RANDOM.nextInt(4)));
        // The count ranges from 1 to 3.
        drops.add(new class_1799(class_1802.field_8606, 1 + RANDOM.nextInt(3)));
        // Rare: wither skeleton skull (2.5% drop)
        if (RANDOM.nextInt(40) == 0) drops.add(new class_1799(class_1802.field_8791, 1));
        // Rare: stone sword
        if (RANDOM.nextInt(8) == 0) drops.add(new class_1799(class_1802.field_8528, 1));
        // The list holds 2 to 4 stacks. Both rare rolls (1 in 40 and 1 in 8) are independent, so
        // both extras can appear in the same cycle.
        return drops;
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().witherSkeletonFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().witherSkeletonFarmEnabled;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WitherSkeletonFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
