/*
 * Turns the saplings in a farm's input inventory into randomized tree drops on each loot cycle. On
 * the server, tick refreshes the displayed sapling every 20 counter steps before handing control
 * to the shared farm tick. When the base calls generateLoot, it picks the first input stack in the
 * accepted tag and consumes input for it. getTreeDrops then rolls that sapling's drop table. The
 * results go to an adjacent inventory, then to this farm's own inventory, and any leftover is
 * spawned as an item entity.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class TreeFarmBlockEntity extends InputOutputFarmBase {

    /**
     * Shared by every tree farm, so all instances draw from one random sequence.
     */
    private static final Random RANDOM = new Random();
    /**
     * Registry id of the first accepted input stack, or null when there is none. It is kept so
     * getCurrentSapling and the saved data can report it.
     */
    private class_2960 currentSaplingId = null;

    public class_1792 getCurrentSapling() {
        // With no sapling recorded, the default item is reported instead of null.
        if (currentSaplingId == null) return class_1802.field_17535;
        return class_7923.field_41178.method_10223(currentSaplingId);
    }

    private void updateCurrentSapling() {
        // Slots are scanned in order, so the lowest-index accepted stack wins even if a later slot
        // holds more of another type.
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31573(class_3489.field_15528)) {
                currentSaplingId = class_7923.field_41178.method_10221(stack.method_7909());
                sync();
                return;
            }
        }
        // Reached only when no slot holds an accepted stack. sync is called in both branches so
        // clients see the cleared value too.
        currentSaplingId = null;
        sync();
    }

    public TreeFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TREE_FARM_BLOCK_ENTITY, pos, state);
        // The interval is read from config once, when the entity is created.
        this.tickInterval = EvroToConfig.get().treeFarmIntervalTicks;
    }

    @Override
    protected boolean isValidInput(class_1799 stack) {
        return stack.method_31573(class_3489.field_15528);
    }

    /**
     * Counts only stacks of exactly this item, across all slots. For example, stacks of 3 and 5 in
     * two slots give 8.
     */
    private int countSaplingsInInput(class_1792 sapling) {
        int total = 0;
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31574(sapling)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Removes up to amount from slots in order and replaces emptied stacks with the empty stack.
     * If the total is smaller than amount, it takes what there is. generateLoot checks the count
     * first to avoid that.
     */
    private void consumeSaplings(class_1792 sapling, int amount) {
        int remaining = amount;
        for (int i = 0; i < inputInventory.method_5439() && remaining > 0; i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31574(sapling)) {
                int take = Math.min(stack.method_7947(), remaining);
                stack.method_7934(take);
                remaining -= take;
                if (stack.method_7960()) inputInventory.method_5447(i, class_1799.field_8037);
            }
        }
    }

    @Override
    protected void generateLoot(class_3218 world) {
        // Falls back to the default item when no input stack is in the tag. consumeInput is still
        // called in that case.
        class_1792 sapling = class_1802.field_17535;
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31573(class_3489.field_15528)) {
                sapling = stack.method_7909();
                break;
            }
        }

        // This sapling type needs several saplings per cycle, set by darkOakSaplingsRequired. With
        // fewer present, the cycle returns early and nothing is consumed or produced.
        if (sapling == class_1802.field_17540) {
            int required = EvroToConfig.get().darkOakSaplingsRequired;
            int count = countSaplingsInInput(sapling);
            if (count < required) return;
            consumeSaplings(sapling, required);
        } else {
            consumeInput();
        }

        // Counted after consumption, plus one. For example, 3 left gives 4, which getTreeDrops
        // compares with tallSpruceThreshold. For every other type the value is 0 and unused.
        int spruceCount = sapling == class_1802.field_17536
                ? countSaplingsInInput(sapling) + 1 : 0;

        List<class_1799> drops = getTreeDrops(sapling, spruceCount);
        for (class_1799 drop : drops) {
            // Order of preference: push to a neighbour first, then store locally, then drop into
            // the world.
            if (!pushToAdjacentInventory(world, drop)) {
                class_1799 remaining = addToInventory(drop);
                if (!remaining.method_7960()) {
                    // Leftovers spawn centred on the block, one block above its base.
                    class_1542 itemEntity = new class_1542(world,
                        field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, remaining);
                    world.method_8649(itemEntity);
                }
            }
        }
        method_5431();
    }

    @Override
    protected List<class_1799> generateDrops() {
        // Drops are produced and placed inside generateLoot, so this hook returns an empty list.
        return new ArrayList<>();
    }

    /**
     * Each branch adds a main stack, a sapling return stack and sometimes a chance-based extra.
     * nextInt(n) yields 0 to n-1, so 4 + nextInt(6) gives 4 to 9, and nextInt(4) == 0 is a 1-in-4
     * chance.
     */
    private List<class_1799> getTreeDrops(class_1792 sapling, int spruceCount) {
        List<class_1799> drops = new ArrayList<>();

        if (sapling == class_1802.field_17535) {
            drops.add(new class_1799(class_1802.field_8583, 4 + RANDOM.nextInt(6)));
            drops.add(new class_1799(class_1802.field_17535, 1 + RANDOM.nextInt(2)));
            if (RANDOM.nextInt(4) == 0) drops.add(new class_1799(class_1802.field_8279, 1 + RANDOM.nextInt(3)));
            if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8600, 1 + RANDOM.nextInt(4)));

        } else if (sapling == class_1802.field_17537) {
            drops.add(new class_1799(class_1802.field_8170, 4 + RANDOM.nextInt(5)));
            drops.add(new class_1799(class_1802.field_17537, 1 + RANDOM.nextInt(2)));
            if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8600, 1 + RANDOM.nextInt(3)));

        } else if (sapling == class_1802.field_17536) {
            boolean tallSpruce = spruceCount >= EvroToConfig.get().tallSpruceThreshold;
            // Reaching the threshold switches to larger rolls: logs go from 5–12 to 12–21, and
            // saplings from 1–2 to 2–4.
            int logCount = tallSpruce ? 12 + RANDOM.nextInt(10) : 5 + RANDOM.nextInt(8);
            int sapCount = tallSpruce ? 2 + RANDOM.nextInt(3) : 1 + RANDOM.nextInt(2);
            drops.add(new class_1799(class_1802.field_8684, logCount));
            drops.add(new class_1799(class_1802.field_17536, sapCount));
            if (RANDOM.nextInt(4) == 0) drops.add(new class_1799(class_1802.field_8600, 1 + RANDOM.nextInt(4)));

        } else if (sapling == class_1802.field_17538) {
            drops.add(new class_1799(class_1802.field_8125, 6 + RANDOM.nextInt(10)));
            drops.add(new class_1799(class_1802.field_17538, 1 + RANDOM.nextInt(3)));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_8116, 1 + RANDOM.nextInt(3)));

        } else if (sapling == class_1802.field_17539) {
            drops.add(new class_1799(class_1802.field_8820, 4 + RANDOM.nextInt(6)));
            drops.add(new class_1799(class_1802.field_17539, 1 + RANDOM.nextInt(2)));
            if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8600, 1 + RANDOM.nextInt(3)));

        } else if (sapling == class_1802.field_17540) {
            drops.add(new class_1799(class_1802.field_8652, 12 + RANDOM.nextInt(10)));
            drops.add(new class_1799(class_1802.field_17540, 3 + RANDOM.nextInt(3)));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_8279, 1 + RANDOM.nextInt(3)));

        } else if (sapling == class_1802.field_37508) {
            drops.add(new class_1799(class_1802.field_37512, 4 + RANDOM.nextInt(6)));
            drops.add(new class_1799(class_1802.field_37508, 1 + RANDOM.nextInt(2)));
            drops.add(new class_1799(class_1802.field_37513, 1 + RANDOM.nextInt(3)));

        } else if (sapling == class_1802.field_42688) {
            drops.add(new class_1799(class_1802.field_42692, 4 + RANDOM.nextInt(5)));
            drops.add(new class_1799(class_1802.field_42688, 1 + RANDOM.nextInt(2)));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_42696, 1 + RANDOM.nextInt(4)));

        } else {
            // The fallback for any tagged item without its own branch returns exactly one of the
            // input sapling.
            drops.add(new class_1799(class_1802.field_8583, 4 + RANDOM.nextInt(4)));
            drops.add(new class_1799(sapling, 1));
        }

        return drops;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Nothing is written when no sapling is recorded, so loading then leaves the key absent.
        if (currentSaplingId != null) nbt.method_10582("CurrentSapling", currentSaplingId.toString());
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        if (nbt.method_10545("CurrentSapling")) {
            currentSaplingId = class_2960.method_60654(nbt.method_10558("CurrentSapling"));
        }
        // Recomputed from the loaded inventory right away, which overwrites the id that was just
        // read.
        updateCurrentSapling();
    }

    @Override protected int getMinVillagers() { return EvroToConfig.get().treeFarmMinVillagers; }
    @Override protected boolean isEnabled()   { return EvroToConfig.get().treeFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, TreeFarmBlockEntity be) {
        // Runs on the server only, and only when the base's tickCounter is a multiple of 20.
        if (!world.field_9236 && be.tickCounter % 20 == 0) {
            be.updateCurrentSapling();
        }
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
