/*
 * Produces creeper-farm drops on each cycle of the shared base tick: one fixed stack every time,
 * plus a rare single item from a fixed pool of twelve. The interval, villager minimum and on/off
 * switch all come from the global config.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Creeper Farm block entity — produces gunpowder and occasionally music discs.
 */
public class CreeperFarmBlockEntity extends FarmBlockEntityBase {

    /**
     * Static, so every creeper farm draws its rolls from this one generator.
     */
    private static final Random RANDOM = new Random();

    // Music disc pool for the rare disc drop
    private static final List<class_1792> MUSIC_DISCS = List.of(
        class_1802.field_8144, class_1802.field_8075, class_1802.field_8425,
        class_1802.field_8623, class_1802.field_8502, class_1802.field_8534,
        class_1802.field_8344, class_1802.field_8834, class_1802.field_8065,
        class_1802.field_8355, class_1802.field_8731, class_1802.field_8806
    );

    public CreeperFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CREEPER_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().creeperFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        List<class_1799> drops = new ArrayList<>();
        // nextInt(3) gives 0 to 2, so the stack holds 1 to 3 items.
        drops.add(new class_1799(class_1802.field_8054, 1 + RANDOM.nextInt(3)));
        // Rare music disc drop
        if (RANDOM.nextInt(20) == 0) {
            // The outer roll hits 1 time in 20, and nextInt(size) picks each of the 12 entries
            // equally, so any given entry comes out with chance 1/240 per cycle.
            drops.add(new class_1799(MUSIC_DISCS.get(RANDOM.nextInt(MUSIC_DISCS.size())), 1));
        }
        return drops;
    }

    @Override
    protected int getMinVillagers() { return EvroToConfig.get().creeperFarmMinVillagers; }

    @Override
    protected boolean isEnabled() { return EvroToConfig.get().creeperFarmEnabled; }

    /**
     * Static entry point typed for this entity; the timing itself happens in the shared base tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, CreeperFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
