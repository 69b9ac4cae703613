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
 * Enderman Farm Block Entity.
 *
 * Drops: one guaranteed item each cycle, plus an occasional and a rare extra drop.
 */
public class EndermanFarmBlockEntity extends FarmBlockEntityBase {

    /**
     * One generator is shared by every enderman farm, and each roll below draws from it
     * independently.
     */
    private static final Random RANDOM = new Random();

    public EndermanFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ENDERMAN_FARM_BLOCK_ENTITY, pos, state);
        // The interval is read from config only here, so a changed config value reaches only block
        // entities created afterwards.
        this.tickInterval = EvroToConfig.get().endermanFarmIntervalTicks;
    }

    @Override
    protected List<class_1799> generateDrops() {
        // This list always holds the common drop, so it has between 1 and 3 entries.
        List<class_1799> drops = new ArrayList<>();

        // Common drop
        drops.add(new class_1799(class_1802.field_8634, 1 + RANDOM.nextInt(3)));

        // Occasional drop (20% chance per cycle)
        if (RANDOM.nextInt(5) == 0) {
            drops.add(new class_1799(class_1802.field_8233, 1 + RANDOM.nextInt(3)));
        }

        // Rare drop (5% chance per cycle)
        if (RANDOM.nextInt(20) == 0) {
            // nextInt(4) yields 0..3, so this drop is 1 to 4 items, one more at most than the
            // other two drops.
            drops.add(new class_1799(class_1802.field_20399, 1 + RANDOM.nextInt(4)));
        }

        return drops;
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().endermanFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().endermanFarmEnabled;
    }

    /** BlockEntity tick — delegates to the shared base implementation. */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, EndermanFarmBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
