/*
 * Configures the iron farm variant of FarmBlockEntityBase. It binds the registered type, takes its
 * tick interval, villager minimum and enabled flag from EvroToConfig, and gets its drops from
 * FarmLootConfig's iron farm loot; the static tick passes straight to the base.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class IronFarmBlockEntity extends FarmBlockEntityBase {
    public IronFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.IRON_FARM_BLOCK_ENTITY, pos, state);
        // The interval is read once, at construction, while the two getters below consult the
        // config on every call.
        this.tickInterval = EvroToConfig.get().ironFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        return FarmLootConfig.getIronFarmLoot().generate();
    }

    @Override
    protected int getMinVillagers() { return EvroToConfig.get().ironFarmMinVillagers; }

    @Override
    protected boolean isEnabled() { return EvroToConfig.get().ironFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, IronFarmBlockEntity be) { FarmBlockEntityBase.tick(world, pos, state, be); }
}
