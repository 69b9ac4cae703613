package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1278;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2614;
import net.minecraft.class_2622;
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
 * Base BlockEntity for farms that store villagers and periodically produce loot.
 *
 * Subclasses must implement:
 *   - generateDrops() : list of items to generate
 * and may override:
 *   - getMinVillagers() : minimum villagers required to function
 *   - isEnabled() : check the config enable flag
 */
public abstract class FarmBlockEntityBase extends class_2586 {

    // Nominal villager capacity per farm block
    protected static final int MAX_VILLAGERS = 3;

    // Inventory slots for output items
    protected static final int OUTPUT_SLOTS = 9;

    // -- Timer --
    /** Ticks between loot generation cycles */
    protected int tickInterval = 12000;

    /** Accessor for the countdown HUD */
    public int getTickCounter() { return tickCounter; }
    /** Accessor for the countdown HUD */
    public int getTickInterval() { return tickInterval; }

    /**
     * Returns progress as 0-100, where 100 = about to drop.
     */
    public int getProgressPercent() {
        // A zero or negative interval would divide by zero or give a negative percent, so it
        // reports 0.
        if (tickInterval <= 0) return 0;
        // For example, 6000/12000 gives 50. The cast truncates, and tick() resets the counter on
        // reaching the interval, so 11999/12000 shows 99.
        return (int) ((float)tickCounter / tickInterval * 100f);
    }

    /**
     * Returns seconds remaining until next loot drop.
     */
    public int getSecondsRemaining() {
        int ticksLeft = tickInterval - tickCounter;
        // Integer division truncates, so 10 ticks left shows 0 seconds.
        return ticksLeft / 20; // 20 ticks = 1 second
    }

    // -- State --
    /** Stored villager NBT data (up to the configured maximum) */
    protected List<class_2487> storedVillagers = new ArrayList<>();

    /** Inventory for output; a change made through its screen marks the farm, so it gets saved. */
    protected class_1277 outputInventory = new class_1277(OUTPUT_SLOTS) {
        @Override
        public void method_5431() {
            super.method_5431();
            FarmBlockEntityBase.this.method_5431();
        }
    };

    /** Tick counter for timing */
    protected int tickCounter = 0;

    // -- Constructor --

    public FarmBlockEntityBase(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    // -- Farm behaviour --

    /** Generate loot items for this cycle. */
    protected abstract List<class_1799> generateDrops();

    /** Minimum villagers needed to run this farm. */
    protected int getMinVillagers() { return 1; }

    /** Whether this farm is enabled in config. */
    protected boolean isEnabled() { return true; }

    // -- Villager management --

    public int getVillagerCount() {
        return storedVillagers.size();
    }

    public boolean canAddVillager() {
        // The capacity comes from config on every call. Lowering it blocks new villagers but keeps
        // the ones already stored.
        return storedVillagers.size() < EvroToConfig.get().maxVillagersPerBlock;
    }

    public void addVillager(class_2487 villagerNbt) {
        if (canAddVillager()) {
            storedVillagers.add(villagerNbt.method_10553());
            method_5431();
            // Clients see the new villager count only after this notification.
            sync();
        }
    }

    public class_2487 removeVillager() {
        // Callers must handle null, which means the farm is empty.
        if (storedVillagers.isEmpty()) return null;
        // Last in, first out: the most recently added villager comes back first.
        class_2487 removed = storedVillagers.remove(storedVillagers.size() - 1);
        method_5431();
        sync();
        return removed;
    }

    // -- Interaction --

    /**
     * Called when a player right-clicks the farm block.
     * - If shift-right-clicking with an empty hand: remove last villager
     * - If holding villager spawn item: add villager to this farm
     * - Otherwise: show timer in the action bar and open the output inventory
     */
    public void onUse(class_1657 player, class_1937 world, class_2338 pos) {
        // This is the same early return as in tick(), so interaction runs only where field_9236 is
        // false.
        if (world.field_9236) return;

        class_1799 held = player.method_6047();

        // Shift-right-click with empty hand -> remove last villager
        if (player.method_5715() && held.method_7960()) {
            class_2487 villagerNbt = removeVillager();
            if (villagerNbt != null) {
                class_1799 spawnItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
                class_2487 tag = new class_2487();
                // The "VillagerData" key must match what the add branch reads and what
                // dropContents writes, so a villager survives remove/add round trips.
                tag.method_10566("VillagerData", villagerNbt);
                spawnItem.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                // The second hand-off runs only when the first reports failure, so the removed
                // villager's item still leaves the farm.
                if (!player.method_7270(spawnItem)) {
                    player.method_7328(spawnItem, false);
                }
                world.method_8396(null, pos, class_3417.field_15139, class_3419.field_15254, 1.0f, 1.0f);
            }
            return;
        }

        // Holding villager spawn item -> add this villager
        if (!held.method_7960() && held.method_31574(ModItems.VILLAGER_SPAWN_ITEM)) {
            // The capacity check comes before the item is read, so a full farm never takes the
            // held item.
            if (!canAddVillager()) {
                player.method_7353(class_2561.method_43470("This farm is full! ("
                        + EvroToConfig.get().maxVillagersPerBlock + " villagers max)"), true);
                return;
            }
            class_9279 component = held.method_57824(class_9334.field_49628);
            // A spawn item without "VillagerData" is not consumed. It falls through to the
            // progress message and inventory screen.
            if (component != null && component.method_57450("VillagerData")) {
                class_2487 villagerNbt = component.method_57461().method_10562("VillagerData");
                addVillager(villagerNbt);
                // When method_7337() is true, the held item is kept.
                if (!player.method_7337()) {
                    held.method_7934(1);
                }
                world.method_8396(null, pos, class_3417.field_19152, class_3419.field_15254, 1.0f, 1.0f);
                player.method_7353(class_2561.method_43470("Villager added (" + getVillagerCount() + "/"
                        + EvroToConfig.get().maxVillagersPerBlock + ")"), true);
                return;
            }
        }

        // Default: show progress + open output inventory
        int secs = getSecondsRemaining();
        // For example, 125 seconds splits into 2m 5s.
        int mins = secs / 60;
        int remSecs = secs % 60;
        int pct = getProgressPercent();
        String bar = buildProgressBar(pct);

        player.method_7353(class_2561.method_43470(
                "§7Next drop: §e" + mins + "m " + remSecs + "s §7" + bar +
                " §e" + pct + "% §7| Villagers: §a" + getVillagerCount() + "/" + EvroToConfig.get().maxVillagersPerBlock),
                true);

        // Open output inventory screen (one-row chest)
        player.method_17355(new class_747(
                (syncId, inv, p) -> new class_1707(
                        class_3917.field_18664, syncId, inv, outputInventory, 1),
                getDisplayName()
        ));
    }

    /** Build a text progress bar: [██████░░░░] */
    protected String buildProgressBar(int percent) {
        // 0-100 maps to 0-10 cells, so 47 gives 4 filled and 6 empty cells. Anything at 100 or
        // above fills all ten.
        int filled = percent / 10;
        StringBuilder sb = new StringBuilder("§a[");
        for (int i = 0; i < 10; i++) {
            sb.append(i < filled ? "§a█" : "§8░");
        }
        sb.append("§a]");
        return sb.toString();
    }


    public class_2561 getDisplayName() {
        return class_2561.method_43471(method_11010().method_26204().method_9539());
    }

    // -- Loot generation --

    /**
     * Called every tickInterval ticks. Default: generate and output drops.
     */
    protected void generateLoot(class_3218 world) {
        // Each drop goes to an adjacent inventory first, then this farm's output slots, and is
        // finally spawned as an item entity.
        List<class_1799> drops = generateDrops();
        for (class_1799 drop : drops) {
            if (!pushToAdjacentInventory(world, drop)) {
                class_1799 remaining = addToInventory(drop);
                if (!remaining.method_7960()) {
                    // The item entity is centred on the block's x and z, one block above its base.
                    class_1542 itemEntity = new class_1542(
                            world,
                            field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5,
                            remaining
                    );
                    world.method_8649(itemEntity);
                }
            }
        }
        method_5431();
    }

    /**
     * Try to push item into adjacent inventories, checking each direction in turn.
     * Returns true if fully consumed.
     */
    protected boolean pushToAdjacentInventory(class_3218 world, class_1799 stack) {
        // With the config flag off, every drop goes straight to the farm's own output slots.
        if (!EvroToConfig.get().outputToAdjacentInventory) return false;
        // Directions are tried in values() order, and the first neighbour that accepts items gets
        // them.
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighborPos = field_11867.method_10093(dir);
            // The neighbour is addressed from its face pointing back at this farm, which is the
            // opposite of the search direction.
            class_2350 accessFace = dir.method_10153();

            // Try Transfer API first
            Storage<ItemVariant> transferStorage = ItemStorage.SIDED.find(world, neighborPos, accessFace);
            if (transferStorage != null && transferStorage.supportsInsertion()) {
                // The transaction is committed only when something went in, so a neighbour that
                // took nothing leaves no trace.
                try (Transaction tx = Transaction.openOuter()) {
                    long inserted = transferStorage.insert(
                            ItemVariant.of(stack),
                            stack.method_7947(),
                            tx
                    );
                    if (inserted > 0) {
                        tx.commit();
                        // Insert returns at most the requested amount, so the cast fits the stack
                        // count. A partial insert shrinks the stack and the next direction gets
                        // the rest.
                        stack.method_7934((int) inserted);
                        if (stack.method_7960()) return true;
                    } else {
                        tx.abort();
                    }
                }
                // A neighbour whose storage accepts insertion never reaches the fallback path
                // below, even if it took nothing.
                continue;
            }

            // Fallback to vanilla inventory access
            class_1263 neighborInv = getInventoryAt(world, neighborPos, dir);
            if (neighborInv == null) continue;

            class_1799 remaining = insertIntoInventory(neighborInv, stack, accessFace);
            if (remaining.method_7960()) return true;
            // The caller's stack shrinks to the leftover, which the next direction tries to place.
            stack.method_7939(remaining.method_7947());
        }
        // The result is false whenever anything is left, including after a partial insert.
        return false;
    }

    /** Get Inventory at neighbor position (works for chests, hoppers, barrels, etc.) */
    private class_1263 getInventoryAt(class_3218 world, class_2338 neighborPos, class_2350 fromDir) {
        // Try the hopper inventory lookup first
        class_1263 inv = class_2614.method_11250(world, neighborPos);
        // The hopper-style lookup wins, and the block-entity check runs only when it finds
        // nothing.
        if (inv != null) return inv;

        // Fallback: try to get by block entity implementing Inventory
        class_2586 be = world.method_8321(neighborPos);
        if (be instanceof class_1263 invBe) return invBe;

        return null;
    }

    /** Try to insert stack into an Inventory. Returns remaining items. */
    private class_1799 insertIntoInventory(class_1263 inv, class_1799 stack, class_2350 side) {
        // Sided inventories only expose the slots accessible from this face
        int[] slots;
        // A sided inventory offers only the slots allowed from the given face. A plain one offers
        // every slot in index order.
        if (inv instanceof class_1278 sided) {
            slots = sided.method_5494(side);
        } else {
            slots = new int[inv.method_5439()];
            for (int i = 0; i < inv.method_5439(); i++) slots[i] = i;
        }

        class_1799 remaining = stack.method_7972();

        for (int slot : slots) {
            if (remaining.method_7960()) break;
            if (inv instanceof class_1278 sided
                    && !sided.method_5492(slot, remaining, side)) continue;

            class_1799 existing = inv.method_5438(slot);
            if (existing.method_7960()) {
                inv.method_5447(slot, remaining.method_7972());
                inv.method_5431();
                remaining = class_1799.field_8037;
            } else if (class_1799.method_31577(existing, remaining) &&
                       existing.method_7947() < existing.method_7914()) {
                int space = existing.method_7914() - existing.method_7947();
                int add = Math.min(space, remaining.method_7947());
                existing.method_7933(add);
                remaining.method_7934(add);
                inv.method_5431();
            }
        }

        return remaining;
    }

    /** Try to add items to the inventory. Returns the leftover stack. */
    protected class_1799 addToInventory(class_1799 stack) {
        // Slots are scanned in index order. The first empty slot takes the whole stack and ends
        // the scan, so matching stacks in later slots are not topped up.
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            class_1799 slot = outputInventory.method_5438(i);
            if (slot.method_7960()) {
                outputInventory.method_5447(i, stack.method_7972());
                return class_1799.field_8037;
            }
            if (class_1799.method_31577(slot, stack)) {
                // For example, max 64 with 62 present takes 2, and the remainder continues to
                // later slots.
                int space = slot.method_7914() - slot.method_7947();
                if (space > 0) {
                    int add = Math.min(space, stack.method_7947());
                    slot.method_7933(add);
                    stack.method_7934(add);
                    if (stack.method_7960()) return class_1799.field_8037;
                }
            }
        }
        // A non-empty result makes generateLoot spawn the leftover above the block.
        return stack;
    }

    // -- Break-drop --

    /**
     * Called when the block is broken.
     * Drop stored villagers as villagerSpawnItem stacks (each carrying its own NBT),
     * plus any items left in the output inventory.
     */
    public void dropContents(class_1937 world, class_2338 pos) {
        // Drop villager spawn items (1 per villager) carrying their NBT
        for (class_2487 villagerNbt : storedVillagers) {
            class_1799 spawnItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
            class_2487 tag = new class_2487();
            // This is the same "VillagerData" key that onUse reads, so a broken farm's villagers
            // can be added back elsewhere.
            tag.method_10566("VillagerData", villagerNbt);
            spawnItem.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
            class_2248.method_9577(world, pos, spawnItem);
        }
        storedVillagers.clear();

        // Drop output inventory items
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            class_1799 stack = outputInventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2248.method_9577(world, pos, stack);
            }
        }
    }

    // -- Tick --

    /**
     * Server-side tick.
     */
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, FarmBlockEntityBase be) {
        if (world.field_9236) return;
        if (!be.isEnabled()) return;
        // Below the minimum, the counter freezes rather than resets, so progress resumes where it
        // stopped.
        if (be.storedVillagers.size() < be.getMinVillagers()) return;

        // One step per tick. At the default 12000 and 20 ticks per second, a cycle takes 600 s,
        // which is 10 minutes.
        be.tickCounter++;
        if (be.tickCounter >= be.tickInterval) {
            // The reset happens before loot is generated, so a cycle that produces nothing still
            // waits a full interval before the next try.
            be.tickCounter = 0;
            be.generateLoot((class_3218) world);
            EvroToMod.LOGGER.info("Farm at " + pos + " generated loot.");
        }
    }

    // -- Sync --

    // Notify world listeners so clients receive the updated block entity data.
    protected void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            // Old and new state are the same value, so only the listener notification matters
            // here.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    // -- NBT Serialization --

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);

        // Villagers
        class_2499 list = new class_2499();
        for (class_2487 v : storedVillagers) {
            list.add(v);
        }
        // The keys "Villagers", "TickCounter" and "OutputInventory" must match the ones
        // method_11014 reads.
        nbt.method_10566("Villagers", list);

        // Tick counter
        nbt.method_10569("TickCounter", tickCounter);

        // Output inventory
        class_2499 invList = new class_2499();
        for (int i = 0; i < OUTPUT_SLOTS; i++) {
            class_1799 stack = outputInventory.method_5438(i);
            if (!stack.method_7960()) {
                class_2487 slotNbt = (class_2487) stack.method_57358(registryLookup);
                // The slot index is stored inside each item's tag, and empty slots are not
                // written.
                slotNbt.method_10569("Slot", i);
                invList.add(slotNbt);
            }
        }
        nbt.method_10566("OutputInventory", invList);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);

        // Villagers
        storedVillagers.clear();
        if (nbt.method_10573("Villagers", 9)) {
            class_2499 list = nbt.method_10554("Villagers", 10); // 10 = CompoundTag
            for (int i = 0; i < list.size(); i++) {
                storedVillagers.add(list.method_10602(i));
            }
        }

        // Tick counter
        tickCounter = nbt.method_10550("TickCounter");

        // Output inventory; a slot missing from the list is empty, so a client also sees a slot
        // that was emptied.
        outputInventory.method_5448();
        if (nbt.method_10573("OutputInventory", 9)) {
            class_2499 invList = nbt.method_10554("OutputInventory", 10); // 10 = CompoundTag
            for (int i = 0; i < invList.size(); i++) {
                class_2487 slotNbt = invList.method_10602(i);
                int slot = slotNbt.method_10550("Slot");
                class_1799 stack = class_1799.method_57359(registryLookup, slotNbt);
                // Slot indices outside 0..8, such as -1 or 9, are ignored.
                if (slot >= 0 && slot < OUTPUT_SLOTS) {
                    outputInventory.method_5447(slot, stack);
                }
            }
        }
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        return method_38244(registryLookup);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
