/*
 * A farm that needs no input and returns randomized loot each cycle: one guaranteed stack of 1 to
 * 4, plus up to four extras from independent chance rolls on a shared static Random. The interval,
 * villager minimum and enabled flag come from config, and the static tick forwards to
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
 * Zombie Farm Block Entity.
 * Produces zombie loot (rotten flesh, etc.).
 * No input required.
 */
public class ZombieFarmBlockEntity extends FarmBlockEntityBase {

    private static final Random RANDOM = new Random();

    public ZombieFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ZOMBIE_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().zombieFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // Always rotten flesh
        drops.add(new class_1799(class_1802.field_8511, 1 + RANDOM.nextInt(4)));
        // Chance of other items
        if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8620, 1));
        // Each 1 in 5 roll is separate from the others, so any combination of extras can appear.
        if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8179, 1));
        if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8567, 1));
        // The rarest extra, at 1 in 10.
        if (RANDOM.nextInt(10) == 0) drops.add(new class_1799(class_1802.field_8371, 1));
        // The list holds between 1 and 5 stacks. Every extra stack has a count of 1.
        return drops;
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().zombieFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().zombieFarmEnabled;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ZombieFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
