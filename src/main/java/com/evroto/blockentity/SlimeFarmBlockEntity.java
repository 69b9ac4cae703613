/*
 * Defines the slime farm variant of FarmBlockEntityBase. Each drop roll returns one guaranteed
 * entry and sometimes a second. The tick interval is copied from EvroToConfig at construction,
 * while the villager minimum and enabled flag are fetched from it on every call.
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

public class SlimeFarmBlockEntity extends FarmBlockEntityBase {
    /**
     * Shared by all slime farm instances and unseeded.
     */
    private static final Random RANDOM = new Random();
    public SlimeFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SLIME_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().slimeFarmIntervalTicks;
    }

    @Override protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // 2 + nextInt(4) gives a count from 2 to 5.
        drops.add(new class_1799(class_1802.field_8777, 2 + RANDOM.nextInt(4)));
        // One chance in four adds a single field_8828, so the list has one or two entries.
        if (RANDOM.nextInt(4) == 0) drops.add(new class_1799(class_1802.field_8828, 1));
        return drops;
    }

    @Override protected int getMinVillagers() { return EvroToConfig.get().slimeFarmMinVillagers; }
    @Override protected boolean isEnabled() { return EvroToConfig.get().slimeFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, SlimeFarmBlockEntity be) { FarmBlockEntityBase.tick(world, pos, state, be); }
}
