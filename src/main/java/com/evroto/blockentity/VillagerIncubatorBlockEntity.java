/*
 * Turns baby villager items into adult villager items, one per production cycle. isValidInput
 * accepts only the mod's villager spawn item whose custom data holds a VillagerData compound with
 * a negative Age. generateLoot takes the first such input stack, builds a grown copy with
 * createGrownVillager, and routes it to an adjacent inventory, then its own output, then a dropped
 * entity. onUse lets a player insert a held baby, extract one by sneaking with an empty hand, or
 * read the countdown. The static tick hands control to FarmBlockEntityBase.tick, using the
 * interval set in the constructor.
 */
package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Villager Incubator — produces adult villagers after a timer completes.
 * Feed baby villager items as input; the timer runs down;
 * a fully-grown villager item emerges.
 */
public class VillagerIncubatorBlockEntity extends InputOutputFarmBase {

    public VillagerIncubatorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.VILLAGER_INCUBATOR_BLOCK_ENTITY, pos, state);
        // Read from config when the entity is constructed, not on every tick.
        this.tickInterval = EvroToConfig.get().villagerIncubatorIntervalTicks;
    }

    @Override
    protected boolean isValidInput(class_1799 stack) {
        // The item type is checked first, so other items are rejected before any custom data is
        // read.
        if (!stack.method_31574(ModItems.VILLAGER_SPAWN_ITEM)) return false;
        // Must be a baby villager (Age < 0)
        class_9279 nbtComp = stack.method_57824(class_9334.field_49628);
        if (nbtComp == null) return false;
        // Age sits one level down, inside the VillagerData compound. For example, Age -100 passes,
        // while Age 0 or a missing Age key fails.
        class_2487 nbt = nbtComp.method_57461();
        if (!nbt.method_10545("VillagerData")) return false;
        class_2487 villagerNbt = nbt.method_10562("VillagerData");
        return villagerNbt.method_10545("Age") && villagerNbt.method_10550("Age") < 0;
    }

    @Override
    protected void generateLoot(class_3218 world) {
        // Check for at least one baby villager in input
        if (!hasRequiredInput()) return;

        // Slots are scanned in order, and the first valid stack is used. The return at the end of
        // the body limits output to one villager per call.
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (stack.method_7960() || !isValidInput(stack)) continue;

            // Create an adult villager (Age=0)
            class_1799 grownVillager = createGrownVillager(stack);
            stack.method_7934(1);
            // A slot whose stack has run out is replaced with the shared empty stack.
            if (stack.method_7960()) inputInventory.method_5447(i, class_1799.field_8037);

            // Output tries an adjacent inventory first, then this block's inventory. Whatever
            // addToInventory cannot hold is spawned as an item entity centred one block above the
            // block.
            if (!pushToAdjacentInventory(world, grownVillager)) {
                class_1799 remaining = addToInventory(grownVillager);
                if (!remaining.method_7960()) {
                    class_1542 ie = new class_1542(world,
                        field_11867.method_10263() + 0.5, field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, remaining);
                    world.method_8649(ie);
                }
            }

            // The sound plays on every production, including when the item ends up dropped in the
            // world.
            world.method_8396(null, field_11867, class_3417.field_19152, class_3419.field_15254, 1.0f, 1.0f);
            EvroToMod.LOGGER.info("Villager incubator produced an adult villager.");
            method_5431();
            return; // one at a time
        }
    }

    private class_1799 createGrownVillager(class_1799 babyItem) {
        class_9279 nbtComp = babyItem.method_57824(class_9334.field_49628);
        // With no custom data, the grown item starts from an empty compound and carries only the
        // fields set below.
        class_2487 villagerNbt = nbtComp != null ? nbtComp.method_57461().method_10562("VillagerData") : new class_2487();

        // Set age to 0 (adult)
        villagerNbt.method_10569("Age", 0);
        // Reset XP
        villagerNbt.method_10569("Xp", 0);
        // Reset the profession in the nested villager data
        if (villagerNbt.method_10545("VillagerData")) {
            // The profession is reset only when a second VillagerData compound is nested inside
            // the outer one. Otherwise only Age, Xp and Offers change.
            class_2487 vd = villagerNbt.method_10562("VillagerData");
            vd.method_10582("profession", "minecraft:none");
            villagerNbt.method_10566("VillagerData", vd);
        }
        // Removing Offers drops any trade list copied from the baby.
        villagerNbt.method_10551("Offers");

        // The new stack receives only the rebuilt data and a name. No other component of the baby
        // item is carried over.
        class_1799 grown = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        class_2487 customData = new class_2487();
        customData.method_10566("VillagerData", villagerNbt);
        grown.method_57379(class_9334.field_49628,
            class_9279.method_57456(customData));
        grown.method_57379(class_9334.field_49631,
            class_2561.method_43470("Villager"));

        return grown;
    }

    @Override
    protected List<class_1799> generateDrops() {
        // Empty because all of this farm's output is created in generateLoot.
        return new ArrayList<>(); // villager items only
    }

    @Override
    protected int getMinVillagers() { return 0; }

    @Override
    protected boolean isEnabled() {
        return EvroToConfig.get().villagerIncubatorEnabled;
    }

    @Override
    public void onUse(class_1657 player, class_1937 world, class_2338 pos) {
        // Interaction is handled only on the server side of the world.
        if (world.field_9236) return;
        class_1799 held = player.method_6047();
        // The entire held stack is copied into the first empty slot. Partially filled slots are
        // never merged into. Players who are not in creative mode have their held count set to 0.
        if (!held.method_7960() && isValidInput(held)) {
            for (int i = 0; i < inputInventory.method_5439(); i++) {
                if (inputInventory.method_5438(i).method_7960()) {
                    inputInventory.method_5447(i, held.method_7972());
                    if (!player.method_7337()) held.method_7939(0);
                    world.method_8396(null, pos,
                        class_3417.field_15175,
                        class_3419.field_15254, 1.0f, 1.0f);
                    player.method_7353(class_2561.method_43470("§aBaby villager inserted!"), true);
                    method_5431();
                    sync();
                    return;
                }
            }
            // Reached only when a valid item was held and every input slot was occupied.
            player.method_7353(class_2561.method_43470("§cInput is full!"), true);
            return;
        }
        // Extraction walks from the last slot back to the first and removes one whole slot per
        // use. If the player's inventory refuses the copy, it is dropped at the player instead.
        if (player.method_5715() && held.method_7960()) {
            for (int i = inputInventory.method_5439() - 1; i >= 0; i--) {
                class_1799 stack = inputInventory.method_5438(i);
                if (!stack.method_7960()) {
                    if (!player.method_7270(stack.method_7972())) player.method_7328(stack.method_7972(), false);
                    inputInventory.method_5447(i, class_1799.field_8037);
                    player.method_7353(class_2561.method_43470("§7Baby villager extracted."), true);
                    method_5431(); sync(); return;
                }
            }
        }
        int secs = getSecondsRemaining();
        // For example, 125 seconds remaining gives mins 2 and rem 5, shown as "2m 5s".
        int mins = secs / 60, rem = secs % 60;
        int pct = getProgressPercent();
        String bar = buildProgressBar(pct);
        // This counts occupied slots, not items. One slot holding three babies is reported as 1.
        int babies = 0;
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            if (!inputInventory.method_5438(i).method_7960()) babies++;
        }
        player.method_7353(class_2561.method_43470(
            "§7Incubating: §a" + babies + " baby villager(s) §7| Ready in: §e" +
            mins + "m " + rem + "s §7" + bar), true);
    }

    /** True if there is at least one item in the input. */
    public boolean hasBabyVillager() {
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            if (!inputInventory.method_5438(i).method_7960()) return true;
        }
        return false;
    }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, VillagerIncubatorBlockEntity be) {
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
