/*
 * A fixed-output farm: each call to generateDrops returns a new list holding exactly one stack of
 * a single item, count 1, with no randomness. The interval, villager minimum and enabled flag are
 * read from config, and tick forwards to FarmBlockEntityBase.tick.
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
 * Wither Farm — produces Nether Stars.
 */
public class WitherFarmBlockEntity extends FarmBlockEntityBase {

    private static final Random RANDOM = new Random();

    public WitherFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WITHER_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().witherFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        // A fresh mutable list is built on each call, so whoever receives it can change it without
        // affecting later cycles.
        List<class_1799> drops = new ArrayList<>();
        drops.add(new class_1799(class_1802.field_8137, 1));
        return drops;
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().witherFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().witherFarmEnabled;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WitherFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
