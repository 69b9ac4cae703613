/*
 * Defines the phantom farm variant of FarmBlockEntityBase. Construction binds the registered type
 * and copies the configured tick interval, each drop roll returns one randomized entry, and the
 * villager minimum and enabled flag are looked up in EvroToConfig whenever the base asks.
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

public class PhantomFarmBlockEntity extends FarmBlockEntityBase {
    /**
     * One unseeded generator, shared by every phantom farm instance.
     */
    private static final Random RANDOM = new Random();
    public PhantomFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PHANTOM_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().phantomFarmIntervalTicks;
    }

    @Override protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // nextInt(2) yields 0 or 1, so the count is 1 or 2 with equal odds.
        drops.add(new class_1799(class_1802.field_8614, 1 + RANDOM.nextInt(2)));
        return drops;
    }

    @Override protected int getMinVillagers() { return EvroToConfig.get().phantomFarmMinVillagers; }
    @Override protected boolean isEnabled() { return EvroToConfig.get().phantomFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, PhantomFarmBlockEntity be) { FarmBlockEntityBase.tick(world, pos, state, be); }
}
