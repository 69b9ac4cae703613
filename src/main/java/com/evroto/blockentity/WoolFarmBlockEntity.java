/*
 * Produces wool, and sometimes a second item, from an input inventory holding shears and
 * optionally a wool-tagged item. generateLoot replaces the base drop path. When config requires
 * shears, it needs a shears stack and adds one damage per cycle. It takes the first wool-tagged
 * input stack as the colour, defaulting otherwise, and sends each drop to an adjacent inventory,
 * this block's output, or a dropped entity. currentWoolId is a display value recomputed from the
 * input roughly every 20 ticks and after loading. It is saved under CurrentWool and pushed with
 * sync on each recompute.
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

/**
 * Wool Farm Block Entity.
 * Supply shears and optionally a wool item in the input inventory.
 * Produces wool of that color (white by default), and sometimes leather.
 */
public class WoolFarmBlockEntity extends InputOutputFarmBase {

    private static final Random RANDOM = new Random();

    /**
     * The wool item currently shown for this farm, taken from the wool in the
     * input inventory (white if only shears are present). Refreshed periodically.
     */
    private class_2960 currentWoolId = null;

    /**
     * A null id maps to the default wool item. Otherwise the stored id is looked up in the item
     * registry.
     */
    public class_1792 getCurrentWool() {
        if (currentWoolId == null) return class_1802.field_19044;
        return class_7923.field_41178.method_10223(currentWoolId);
    }

    /**
     * A wool-tagged stack takes priority. Shears alone map to the default wool, and an empty input
     * clears the value. sync runs on every path, even when the value has not changed.
     */
    private void updateCurrentWool() {
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31573(class_3489.field_15544)) {
                currentWoolId = class_7923.field_41178.method_10221(stack.method_7909());
                sync();
                return;
            }
        }
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31574(class_1802.field_8868)) {
                currentWoolId = class_7923.field_41178.method_10221(class_1802.field_19044);
                sync();
                return;
            }
        }
        currentWoolId = null;
        sync();
    }

    public WoolFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WOOL_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().woolFarmIntervalTicks;
    }

    @Override
    protected boolean isValidInput(class_1799 stack) {
        // Accepts shears or any item in the wool tag. Nothing else can be inserted.
        return stack.method_31574(class_1802.field_8868) || stack.method_31573(class_3489.field_15544);
    }

    private boolean hasShears() {
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            if (inputInventory.method_5438(i).method_31574(class_1802.field_8868)) return true;
        }
        return false;
    }

    /**
     * Only the first shears stack is touched. For example, with a maximum damage of 10, damage 9
     * becomes 10 and the slot is cleared.
     */
    private void consumeShears() {
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (stack.method_31574(class_1802.field_8868)) {
                stack.method_7974(stack.method_7919() + 1);
                if (stack.method_7919() >= stack.method_7936()) inputInventory.method_5447(i, class_1799.field_8037);
                return;
            }
        }
    }

    /**
     * The first wool-tagged slot wins, and wool of other colours further on is ignored.
     */
    private class_1792 getWoolColor() {
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && stack.method_31573(class_3489.field_15544)) {
                return stack.method_7909();
            }
        }
        return class_1802.field_19044;
    }

    @Override
    protected void generateLoot(class_3218 world) {
        // The flag is read on every cycle, so changes to the config take effect without recreating
        // the entity.
        boolean requireShears = EvroToConfig.get().woolFarmRequireShears;
        if (requireShears && !hasShears()) return;
        // Shears are checked before they are damaged, so a cycle without shears produces nothing
        // and consumes nothing.
        if (requireShears) consumeShears();

        class_1792 woolColor = getWoolColor();
        List<class_1799> drops = new ArrayList<>();
        // Wool count is 1 to 3 of the selected colour.
        drops.add(new class_1799(woolColor, 1 + RANDOM.nextInt(3)));
        // A 1 in 5 chance adds a second stack of 1 to 2.
        if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8276, 1 + RANDOM.nextInt(2)));

        for (class_1799 drop : drops) {
            // Each drop independently follows the chain: adjacent inventory, then this block's
            // inventory, then an item entity one block above the centre.
            if (!pushToAdjacentInventory(world, drop)) {
                class_1799 remaining = addToInventory(drop);
                if (!remaining.method_7960()) {
                    class_1542 ie = new class_1542(world,
                        field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, remaining);
                    world.method_8649(ie);
                }
            }
        }
        method_5431();
    }

    @Override
    protected List<class_1799> generateDrops() {
        // Empty because generateLoot builds and places all output itself.
        return new ArrayList<>();
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, WoolFarmBlockEntity be) {
        // Refresh the displayed wool color about once per second
        if (!world.field_9236 && be.tickCounter % 20 == 0) {
            be.updateCurrentWool();
        }
        FarmBlockEntityBase.tick(world, pos, state, be);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Base data is written first. The CurrentWool key is written only when an id is set.
        super.method_11007(nbt, registryLookup);
        if (currentWoolId != null) {
            nbt.method_10582("CurrentWool", currentWoolId.toString());
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        if (nbt.method_10545("CurrentWool")) {
            currentWoolId = class_2960.method_60654(nbt.method_10558("CurrentWool"));
        }
        // Recomputes from the input that was just loaded, so the displayed wool matches the
        // inventory contents.
        updateCurrentWool();
    }

    @Override
    protected int getMinVillagers() {
        return EvroToConfig.get().woolFarmMinVillagers;
    }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().woolFarmEnabled;
    }
}
