/*
 * A farm whose output, interval, villager minimum and on/off switch all come from configuration.
 * generateDrops asks FarmLootConfig for the witch loot table on each call, and the static tick
 * forwards to the shared base tick.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Witch Farm — produces witch drops from the configured loot table.
 */
public class WitchFarmBlockEntity extends FarmBlockEntityBase {

    public WitchFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WITCH_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().witchFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        // The result is whatever the configured table produces. Nothing is added or filtered here.
        return FarmLootConfig.getWitchFarmLoot().generate();
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().witchFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().witchFarmEnabled;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WitchFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
