package com.evroto.block;

import com.evroto.blockentity.CureStationBlockEntity;
import com.evroto.blockentity.ModBlockEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * The Cure Station: every use goes to its block entity, which takes the potion, the apple and the
 * villager item, and cures on its server tick.
 */
public class CureStationBlock extends class_2248 implements class_2343 {
    public CureStationBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CureStationBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return FarmBlock.ticker(world, type, ModBlockEntities.CURE_STATION_BLOCK_ENTITY, CureStationBlockEntity::tick);
    }

    /** Always field_5812, so a held villager item is inserted rather than released on top. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8321(pos) instanceof CureStationBlockEntity be) {
            be.onUse(player, world, pos);
        }
        return class_1269.field_5812;
    }
}
