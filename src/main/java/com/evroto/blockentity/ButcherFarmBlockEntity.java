/*
 * Lets a player choose which meat the farm yields and add or remove villagers by hand. onUse sends
 * a right-click to one branch, in this order of priority: take out a villager, clear the meat,
 * insert a villager spawn item, set the meat, or show a status line. The chosen meat is kept as a
 * registry id, saved to and loaded from NBT under CurrentMeat, and each change is followed by
 * method_5431 and sync. On each cycle of the shared base tick, generateDrops maps the chosen meat
 * to a drop list, and yields nothing while no meat is set.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;
import com.evroto.config.ProfessionHelper;
import com.evroto.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Butcher Farm — lets the player choose which meat to produce.
 * Right-click with a meat item to set the current farm output type.
 * Shift+right-click with empty hand to take out a villager, or to clear the meat type once no villagers remain.
 */
public class ButcherFarmBlockEntity extends FarmBlockEntityBase {

    private static final Random RANDOM = new Random();
    /**
     * Null means no meat is chosen; the item is kept as an id so it can be written to NBT as a
     * string.
     */
    private class_2960 currentMeatId = null;

    public class_1792 getCurrentMeat() {
        // With no meat set a fixed fallback item is returned rather than null; generateDrops
        // checks hasMeatSet before calling this.
        if (currentMeatId == null) return class_1802.field_8162;
        return class_7923.field_41178.method_10223(currentMeatId);
    }

    public boolean hasMeatSet() { return currentMeatId != null; }

    public void setMeat(class_1792 meat) {
        // Stores the item's registry id; method_5431 and sync follow, the same pair clearMeat
        // uses.
        currentMeatId = class_7923.field_41178.method_10221(meat);
        method_5431();
        sync();
    }

    public void clearMeat() {
        currentMeatId = null;
        method_5431();
        sync();
    }

    public ButcherFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BUTCHER_FARM_BLOCK_ENTITY, pos, state);
        this.tickInterval = EvroToConfig.get().butcherFarmIntervalTicks;
    }

    /** Returns true if this meat type is allowed in the butcher farm */
    public static boolean isValidMeat(class_1792 item) {
        // Eight items are accepted; getMeatDrops groups them into four pairs, and both items of a
        // pair give the same output.
        return item == class_1802.field_8748
                || item == class_1802.field_8347
                || item == class_1802.field_8046
                || item == class_1802.field_8176
                || item == class_1802.field_8726
                || item == class_1802.field_8544
                || item == class_1802.field_8389
                || item == class_1802.field_8261;
    }

    @Override
    protected List<class_1799> generateDrops() {
        if (!hasMeatSet()) return new ArrayList<>();
        return getMeatDrops(getCurrentMeat());
    }

    private List<class_1799> getMeatDrops(class_1792 meat) {
        List<class_1799> drops = new ArrayList<>();
        // In each branch the drop is always the first item of its pair, so choosing the second
        // item still yields the first.
        if (meat == class_1802.field_8748 || meat == class_1802.field_8347) {
            drops.add(new class_1799(class_1802.field_8748, 1 + RANDOM.nextInt(3)));
        } else if (meat == class_1802.field_8046 || meat == class_1802.field_8176) {
            drops.add(new class_1799(class_1802.field_8046, 1 + RANDOM.nextInt(3)));
            // nextInt(2) == 0 gives a one-in-two chance of 1 or 2 of an extra item.
            if (RANDOM.nextInt(2) == 0) drops.add(new class_1799(class_1802.field_8745, 1 + RANDOM.nextInt(2)));
        } else if (meat == class_1802.field_8726 || meat == class_1802.field_8544) {
            drops.add(new class_1799(class_1802.field_8726, 1 + RANDOM.nextInt(3)));
            // A 1/3 chance of 1 to 3 of one extra item, then an independent 1/4 chance of 1 or 2
            // of another; both can come in one cycle.
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_8803, 1 + RANDOM.nextInt(3)));
            if (RANDOM.nextInt(4) == 0) drops.add(new class_1799(class_1802.field_8153, 1 + RANDOM.nextInt(2)));
        } else if (meat == class_1802.field_8389 || meat == class_1802.field_8261) {
            drops.add(new class_1799(class_1802.field_8389, 1 + RANDOM.nextInt(3)));
        }
        // An item outside the four pairs falls through every branch and yields an empty list.
        return drops;
    }

    @Override
    public void onUse(class_1657 player, class_1937 world, class_2338 pos) {
        // Returns at once when the world's field_9236 flag is set, so none of the branches below
        // run there.
        if (world.field_9236) return;

        class_1799 held = player.method_6047();

        // Shift + empty hand → take out a villager, or clear the meat type if none remain
        if (player.method_5715() && held.method_7960()) {
            // Villagers come out first, one per shift-click, and the meat can only be cleared once
            // the count reaches zero.
            if (getVillagerCount() > 0) {
                class_2487 villagerNbt = removeVillager();
                // If removeVillager gives null, nothing is handed out and no sound plays.
                if (villagerNbt != null) {
                    class_1799 spawnItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
                    class_2487 tag = new class_2487();
                    tag.method_10566("VillagerData", villagerNbt);
                    spawnItem.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
                    // When the player's inventory refuses the item it is dropped into the world
                    // rather than discarded.
                    if (!player.method_7270(spawnItem)) player.method_7328(spawnItem, false);
                    world.method_8396(null, pos, class_3417.field_15139, class_3419.field_15254, 1f, 1f);
                }
            } else if (hasMeatSet()) {
                // Gives back one item of the stored meat, matching the one taken when the meat was
                // set.
                class_1799 meatItem = new class_1799(getCurrentMeat());
                if (!player.method_7270(meatItem)) player.method_7328(meatItem, false);
                clearMeat();
                player.method_7353(class_2561.method_43470("§7Meat type cleared."), true);
            }
            return;
        }

        // Holding villager spawn item → add villager
        if (!held.method_7960() && held.method_31574(ModItems.VILLAGER_SPAWN_ITEM)) {
            // Capacity is checked before the item's data, so a full farm turns away even a spawn
            // item that holds no villager data.
            if (!canAddVillager()) {
                player.method_7353(class_2561.method_43470("This farm is full!"), true);
                return;
            }
            class_9279 customData = held.method_57824(class_9334.field_49628);
            // A spawn item without VillagerData falls through; it is not a valid meat, so it ends
            // at the status message.
            if (customData != null && customData.method_57450("VillagerData")) {
                if (!ProfessionHelper.isProfessionAllowed(
                        customData.method_57461().method_10562("VillagerData"))) {
                    player.method_7353(class_2561.method_43470("§cThat profession is disabled in config!"), true);
                    return;
                }
                addVillager(customData.method_57461().method_10562("VillagerData"));
                // One item is consumed unless method_7337 holds for the player.
                if (!player.method_7337()) held.method_7934(1);
                world.method_8396(null, pos, class_3417.field_19152, class_3419.field_15254, 1f, 1f);
                return;
            }
        }

        // Holding a valid meat item → set meat type; a meat set before comes back, as on clearing
        if (!held.method_7960() && isValidMeat(held.method_7909())) {
            // The old meat is returned before it is overwritten, so setting the same meat again
            // swaps one item for one.
            if (hasMeatSet()) {
                class_1799 oldMeat = new class_1799(getCurrentMeat());
                if (!player.method_7270(oldMeat)) player.method_7328(oldMeat, false);
            }
            setMeat(held.method_7909());
            if (!player.method_7337()) held.method_7934(1);
            world.method_8396(null, pos, class_3417.field_19152, class_3419.field_15254, 1f, 1f);
            // The name is read back from the stored id rather than from the held stack.
            String meatName = new class_1799(getCurrentMeat()).method_7964().getString();
            player.method_7353(class_2561.method_43470("§aMeat set to: " + meatName), true);
            return;
        }

        // Default → info
        int secs = getSecondsRemaining();
        // Example: 125 seconds left gives mins = 2 and remSecs = 5, shown as "2m 5s".
        int mins = secs / 60;
        int remSecs = secs % 60;
        int pct = getProgressPercent();
        String bar = buildProgressBar(pct);
        String meatName = hasMeatSet() ? new class_1799(getCurrentMeat()).method_7964().getString() : "§cNone set";

        player.method_7353(class_2561.method_43470(
            "§7Meat: §e" + meatName +
            " §7| Next: §e" + mins + "m " + remSecs + "s §7" + bar +
            " §7| Villagers: §a" + getVillagerCount() + "/" +
            EvroToConfig.get().maxVillagersPerBlock), true);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // The base fields are written first; the meat key is then added to the same compound.
        super.method_11007(nbt, registryLookup);
        // Nothing is written when no meat is set. On load, a missing key clears the meat.
        if (currentMeatId != null) {
            nbt.method_10582("CurrentMeat", currentMeatId.toString());
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Type 8 is the NBT string tag. A missing or non-string entry means no meat, so a client
        // also sees a cleared meat.
        if (nbt.method_10573("CurrentMeat", 8)) {
            // Parses the saved string back into an id.
            currentMeatId = class_2960.method_60654(nbt.method_10558("CurrentMeat"));
        } else {
            currentMeatId = null;
        }
    }

    @Override
    protected int getMinVillagers() { return EvroToConfig.get().butcherFarmMinVillagers; }

    @Override
    protected boolean isEnabled() { return EvroToConfig.get().butcherFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, ButcherFarmBlockEntity be) {
        // Static entry point typed for this entity; the timing itself happens in the shared base
        // tick.
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
