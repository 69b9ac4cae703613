/*
 * Accepts one fixed item as input and turns it into random loot from the barter-farm loot config.
 * Input checks and drop generation are handed to InputOutputFarmBase, and the shared base tick
 * drives each cycle. The cycle interval, the villager minimum and the on/off switch come from the
 * global config.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Barter Farm — trades accepted input items for random config-driven loot.
 */
public class BarterFarmBlockEntity extends InputOutputFarmBase {

    public BarterFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BARTER_FARM_BLOCK_ENTITY, pos, state);
        // The interval is copied into the field when the block entity is constructed, not read on
        // each tick.
        this.tickInterval = EvroToConfig.get().barterFarmIntervalTicks;
    }

    @Override
    protected boolean isValidInput(class_1799 stack) {
        // Only this one item constant counts as valid input.
        return stack.method_31574(class_1802.field_8695);
    }

    @Override
    protected List<class_1799> generateDrops() {
        // Each call builds a new list from the loot config, so all randomness comes from that
        // config's generate.
        return FarmLootConfig.getBarterFarmLoot().generate();
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().barterFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().barterFarmEnabled;
    }

    /**
     * Static entry point typed for this entity; the timing itself happens in the shared base tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, BarterFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
