/*
 * Produces blaze-farm loot on each cycle of the shared base tick. Every cycle gives two fixed
 * stacks, plus a one-in-five chance of a third; settings come from the global config.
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
 * Blaze Farm block entity — produces blaze loot, with an occasional bonus drop.
 */
public class BlazeFarmBlockEntity extends FarmBlockEntityBase {

    /**
     * Static, so every blaze farm draws its rolls from this one generator.
     */
    private static final Random RANDOM = new Random();

    public BlazeFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BLAZE_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().blazeFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // nextInt(3) gives 0 to 2, so this stack holds 1 to 3 items; the next stack, with
        // nextInt(4), holds 1 to 4.
        drops.add(new class_1799(class_1802.field_8894, 1 + RANDOM.nextInt(3)));
        drops.add(new class_1799(class_1802.field_8183, 1 + RANDOM.nextInt(4)));
        // nextInt(5) == 0 holds with chance 1/5; when it does, a stack of 1 or 2 is added.
        if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8814, 1 + RANDOM.nextInt(2)));
        return drops;
    }

    @Override
    protected int getMinVillagers() { return EvroToConfig.get().blazeFarmMinVillagers; }

    @Override
    protected boolean isEnabled() { return EvroToConfig.get().blazeFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BlazeFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
