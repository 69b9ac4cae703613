package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;

import net.minecraft.class_1258;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3917;
import net.minecraft.class_7225;
import net.minecraft.class_747;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Base for farms that consume input items from an input inventory
 * and produce output into an output inventory.
 *
 * The GUI layout: 9 input slots in the first row, 9 output slots in the second.
 */
public abstract class InputOutputFarmBase extends FarmBlockEntityBase {

    /**
     * The combined GUI assumes INPUT_SLOTS + OUTPUT_SLOTS = 18, which is two rows of 9.
     */
    protected static final int INPUT_SLOTS = 9;

    protected class_1277 inputInventory = new class_1277(INPUT_SLOTS);

    public int getInputInventorySize() { return INPUT_SLOTS; }

    public class_1799 getInputStack(int slot) {
        // There is no bounds check, so slot must be 0..8.
        return inputInventory.method_5438(slot);
    }

    public InputOutputFarmBase(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** Amount of input items to consume per loot cycle. */
    protected int getInputConsumeAmount() { return 1; }

    /** Check if there are enough input items to start a cycle. */
    protected boolean hasRequiredInput() {
        // Only the presence of one valid stack is tested here, whatever its size.
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (isValidInput(stack)) return true;
        }
        return false;
    }

    /** Whether a stack is a valid input. Subclasses override. */
    protected abstract boolean isValidInput(class_1799 stack);

    /** Try to consume input items for one cycle. Called before generateLoot. */
    protected void consumeInput() {
        // Input is taken from the lowest-index valid slot only, and other slots are untouched.
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (isValidInput(stack)) {
                // For example, with the default amount of 1, a stack of 5 becomes 4.
                stack.method_7934(getInputConsumeAmount());
                if (stack.method_7960()) {
                    inputInventory.method_5447(i, class_1799.field_8037);
                }
                return;
            }
        }
    }

    @Override
    protected void generateLoot(class_3218 world) {
        // With no input there is no loot this cycle. Since tick() has already reset the counter,
        // the next attempt comes a full interval later.
        if (!hasRequiredInput()) {
            EvroToMod.LOGGER.info("Farm at " + field_11867 + " has no input items, skipping.");
            return;
        }
        // Input is taken before drops are placed, so it is used up even when every drop ends up
        // spawned in the world.
        consumeInput();
        super.generateLoot(world);
    }

    // -- Interaction with GUI integration --

    @Override
    public void onUse(class_1657 player, class_1937 world,
                       class_2338 pos) {
        if (world.field_9236) return;

        class_1799 held = player.method_6047();

        // Shift-right-click with empty hand -> remove villager
        if (player.method_5715() && held.method_7960()) {
            class_2487 villagerNbt = removeVillager();
            if (villagerNbt != null) {
                class_1799 spawnItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
                class_2487 tag = new class_2487();
                tag.method_10566("VillagerData", villagerNbt);
                spawnItem.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                if (!player.method_7270(spawnItem)) {
                    player.method_7328(spawnItem, false);
                }
                world.method_8396(null, pos, class_3417.field_15139, class_3419.field_15254, 1.0f, 1.0f);
            }
            return;
        }

        // Holding villager spawn item -> add villager
        if (!held.method_7960() && held.method_31574(ModItems.VILLAGER_SPAWN_ITEM)) {
            if (!canAddVillager()) {
                player.method_7353(class_2561.method_43470("This farm is full!"), true);
                return;
            }
            class_9279 component = held.method_57824(class_9334.field_49628);
            if (component != null && component.method_57450("VillagerData")) {
                class_2487 villagerNbt = component.method_57461().method_10562("VillagerData");
                addVillager(villagerNbt);
                if (!player.method_7337()) held.method_7934(1);
                world.method_8396(null, pos, class_3417.field_19152, class_3419.field_15254, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470(
                        "Villager added (" + getVillagerCount() + "/" + EvroToConfig.get().maxVillagersPerBlock + ")"), true);
                return;
            }
        }

        // Default: show progress + open input/output inventory
        int secs = getSecondsRemaining();
        int mins = secs / 60;
        int remSecs = secs % 60;
        int pct = getProgressPercent();
        String bar = buildProgressBar(pct);

        player.method_7353(class_2561.method_43470(
                "§7Next drop: §e" + mins + "m " + remSecs + "s §7" + bar +
                " §e" + pct + "% §7| Villagers: §a" + getVillagerCount() + "/" + EvroToConfig.get().maxVillagersPerBlock),
                true);

        // Open a combined input+output GUI (two chest rows, 18 slots)
        // The screen works on the farm's own inventories, input row first, output row second, so
        // what the farm makes or uses up while it is open shows at once and is never overwritten.
        // For example, combined slot 12 is output slot 3. A change marks the output inventory,
        // which marks the farm itself too, so the changed inventories get saved.
        class_1258 combined = new class_1258(inputInventory, outputInventory);

        player.method_17355(new class_747(
                (syncId, inv, p) -> new class_1707(
                        class_3917.field_18665, syncId, inv, combined, 2),
                class_2561.method_43470("§6Input  →  Output§r").method_10852(class_2561.method_43470("\n" + getDisplayName().getString()))
        ));
    }

    @Override
    public void dropContents(class_1937 world, class_2338 pos) {
        // The base method drops villagers and output, then clears villagers. Input is dropped
        // afterwards.
        super.dropContents(world, pos); // drops villagers + output items
        // Also drop input items
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2248.method_9577(world, pos, stack);
            }
        }
    }

    // -- Serialization --

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Input uses the same per-slot "Slot" format as output, under its own "InputInventory"
        // key.
        class_2499 invList = new class_2499();
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 slotNbt = (class_2487) stack.method_57358(registryLookup);
                slotNbt.method_10569("Slot", i);
                invList.add(slotNbt);
            }
        }
        nbt.method_10566("InputInventory", invList);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // As for output, a slot missing from the list is empty.
        inputInventory.method_5448();
        if (nbt.method_10573("InputInventory", 9)) {
            class_2499 invList = nbt.method_10554("InputInventory", 10);
            for (int i = 0; i < invList.size(); i++) {
                class_2487 slotNbt = invList.method_10602(i);
                int slot = slotNbt.method_10550("Slot");
                class_1799 stack = class_1799.method_57359(registryLookup, slotNbt);
                // The bound is the input inventory size, so only slots 0..8 are restored.
                if (slot >= 0 && slot < inputInventory.method_5439()) {
                    inputInventory.method_5447(slot, stack);
                }
            }
        }
    }
}
