package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Gold Farm Block Entity.
 *
 * Drops come from the gold farm loot pool in FarmLootConfig.
 */
public class GoldFarmBlockEntity extends FarmBlockEntityBase {

    public GoldFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.GOLD_FARM_BLOCK_ENTITY, pos, state);
        // The interval is read from config only at construction, so later config edits reach only
        // newly created block entities.
        this.tickInterval = EvroToConfig.get().goldFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        // Loot pool loaded from the loot config
        return FarmLootConfig.getGoldFarmLoot().generate();
    }

    @Override
    protected int getMinVillagers() {
        // This is checked every tick, and below it the timer does not advance.
        return EvroToConfig.get().goldFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().goldFarmEnabled;
    }

    /** BlockEntity tick — delegates to the shared base implementation. */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, GoldFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
