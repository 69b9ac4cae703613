/*
 * Defines the shulker farm variant of FarmBlockEntityBase. The constructor binds the registered
 * type and copies the configured tick interval, each drop roll returns a single entry, and the
 * villager minimum and enabled flag are re-read from EvroToConfig on each call.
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

public class ShulkerFarmBlockEntity extends FarmBlockEntityBase {
    /**
     * Unseeded and shared across all shulker farm instances.
     */
    private static final Random RANDOM = new Random();
    public ShulkerFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SHULKER_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().shulkerFarmIntervalTicks;
    }

    @Override protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // The count is 2 when nextInt(3) returns 0, one chance in three; otherwise it is 1.
        drops.add(new class_1799(class_1802.field_8815, RANDOM.nextInt(3) == 0 ? 2 : 1));
        return drops;
    }

    @Override protected int getMinVillagers() { return EvroToConfig.get().shulkerFarmMinVillagers; }
    @Override protected boolean isEnabled() { return EvroToConfig.get().shulkerFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ShulkerFarmBlockEntity be) { FarmBlockEntityBase.tick(world, pos, state, be); }
}
