package com.evroto.block;

import com.evroto.blockentity.WitchFarmBlockEntity;
import com.evroto.blockentity.ModBlockEntities;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class WitchFarmBlock extends FarmBlock {
    public WitchFarmBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new WitchFarmBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return ticker(world, type, ModBlockEntities.WITCH_FARM_BLOCK_ENTITY, WitchFarmBlockEntity::tick);
    }
}
