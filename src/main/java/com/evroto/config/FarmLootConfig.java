package com.evroto.config;

import com.evroto.EvroToMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Loads per-farm loot tables from JSON files in config/easy_villager/.
 *
 * Each farm config file contains a rolls range and a list of weighted item entries.
 * Every cycle, the farm rolls between rollsMin and rollsMax times, picking one
 * item per roll by weight.
 *
 * Iron farm config   : config/easy_villager/iron_farm.json
 * Gold farm config   : config/easy_villager/gold_farm.json
 * Witch farm config  : config/easy_villager/witch_farm.json
 * Barter farm config : config/easy_villager/barter_farm.json
 */
public class FarmLootConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * One generator is shared by the roll count, the entry pick and the stack count.
     */
    private static final Random RANDOM = new Random();

    // Cached loot instances per farm
    private static FarmLoot ironFarmLoot;
    private static FarmLoot goldFarmLoot;
    private static FarmLoot witchFarmLoot;
    private static FarmLoot barterFarmLoot;

    // ─── Getters ─────────────────────────────────────────────────────────────

    public static FarmLoot getIronFarmLoot() {
        // Null means not loaded yet. reloadAll() resets this to null so the next call reads the
        // file again. The defaults object is built on every miss, even when the file exists.
        if (ironFarmLoot == null) ironFarmLoot = load("iron_farm.json", defaultIronFarm());
        return ironFarmLoot;
    }

    public static FarmLoot getGoldFarmLoot() {
        if (goldFarmLoot == null) goldFarmLoot = load("gold_farm.json", defaultGoldFarm());
        return goldFarmLoot;
    }

    public static FarmLoot getWitchFarmLoot() {
        if (witchFarmLoot == null) witchFarmLoot = load("witch_farm.json", defaultWitchFarm());
        return witchFarmLoot;
    }

    public static FarmLoot getBarterFarmLoot() {
        if (barterFarmLoot == null) barterFarmLoot = load("barter_farm.json", defaultBarterFarm());
        return barterFarmLoot;
    }

    /** Forces a reload of all loot configs from disk. Call if configs are edited mid-session. */
    public static void reloadAll() {
        // Only clears the caches. Each file is read again lazily by its getter.
        ironFarmLoot  = null;
        goldFarmLoot  = null;
        witchFarmLoot = null;
        barterFarmLoot = null;
    }

    // ─── Internal ────────────────────────────────────────────────────────────

    private static FarmLoot load(String filename, FarmLoot defaults) {
        // Uses the directory of EvroToConfig but does not create it, so writing below relies
        // on it already existing.
        Path path = EvroToConfig.getConfigDir().resolve(filename);

        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson builds FarmLoot through its no-arg constructor. Fields missing from the
                // file therefore keep the FarmLoot initializers (1 to 3 rolls, no entries), not
                // the farm-specific defaults passed in.
                FarmLoot loot = GSON.fromJson(reader, FarmLoot.class);
                // An empty file reads as null and is refused like a malformed one.
                if (loot == null) throw new JsonParseException(filename + " is empty");
                EvroToMod.LOGGER.info("Loaded farm loot config: " + filename);
                return loot;
            } catch (IOException | JsonParseException e) {
                EvroToMod.LOGGER.error("Failed to load " + filename + ", using defaults.", e);
                // The defaults are used in memory only, so the user's file is not overwritten.
                return defaults;
            }
        }

        // Write defaults to disk so they are editable
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(defaults, writer);
            EvroToMod.LOGGER.info("Created default loot config: " + filename);
        } catch (IOException e) {
            EvroToMod.LOGGER.error("Failed to save default " + filename, e);
        }
        // The caller caches this same object.
        return defaults;
    }

    // ─── Default loot tables ─────────────────────────────────────────────────

    private static FarmLoot defaultIronFarm() {
        FarmLoot loot = new FarmLoot();
        loot.description = "Iron Golem Farm loot. Rolls 2-4 times per cycle, picking one entry per roll.";
        loot.rollsMin = 2;
        loot.rollsMax = 4;
        // Weights 10 and 5 give a total of 15. About 2 rolls in 3 yield 2 to 5 iron ingots, and 1
        // in 3 yield 1 to 2 poppies.
        loot.entries.add(new LootEntry("minecraft:iron_ingot", 2, 5, 10));
        loot.entries.add(new LootEntry("minecraft:poppy",      1, 2,  5));
        return loot;
    }

    private static FarmLoot defaultGoldFarm() {
        FarmLoot loot = new FarmLoot();
        loot.description = "Gold Farm loot. Rolls 3-6 times per cycle.";
        loot.rollsMin = 3;
        loot.rollsMax = 6;
        loot.entries.add(new LootEntry("minecraft:gold_nugget",  4, 8, 10));
        loot.entries.add(new LootEntry("minecraft:gold_ingot",   1, 2,  3));
        loot.entries.add(new LootEntry("minecraft:rotten_flesh", 1, 3,  5));
        return loot;
    }

    private static FarmLoot defaultWitchFarm() {
        FarmLoot loot = new FarmLoot();
        loot.description = "Witch Farm loot. Rolls 2-4 times per cycle.";
        loot.rollsMin = 2;
        loot.rollsMax = 4;
        loot.entries.add(new LootEntry("minecraft:redstone",       2, 4, 8));
        loot.entries.add(new LootEntry("minecraft:glowstone_dust", 2, 4, 8));
        loot.entries.add(new LootEntry("minecraft:sugar",          2, 4, 8));
        loot.entries.add(new LootEntry("minecraft:stick",          2, 4, 8));
        loot.entries.add(new LootEntry("minecraft:spider_eye",     1, 2, 6));
        loot.entries.add(new LootEntry("minecraft:glass_bottle",   1, 3, 6));
        loot.entries.add(new LootEntry("minecraft:gunpowder",      1, 3, 4));
        return loot;
    }

    private static FarmLoot defaultBarterFarm() {
        FarmLoot loot = new FarmLoot();
        loot.description = "Barter Farm loot. Rolls 1 time per cycle (1 gold ingot consumed). "
                         + "Mirrors vanilla piglin bartering.";
        loot.rollsMin = 1;
        loot.rollsMax = 1;
        loot.entries.add(new LootEntry("minecraft:ender_pearl",      4,  8, 10));
        loot.entries.add(new LootEntry("minecraft:iron_boots",       1,  1,  8));
        loot.entries.add(new LootEntry("minecraft:gravel",           8, 16,  9));
        loot.entries.add(new LootEntry("minecraft:leather",          4, 10,  9));
        loot.entries.add(new LootEntry("minecraft:nether_brick",     4, 16,  9));
        loot.entries.add(new LootEntry("minecraft:obsidian",         1,  1,  9));
        loot.entries.add(new LootEntry("minecraft:crying_obsidian",  1,  3,  9));
        loot.entries.add(new LootEntry("minecraft:fire_charge",      1,  5,  9));
        loot.entries.add(new LootEntry("minecraft:flint",            4, 12,  9));
        loot.entries.add(new LootEntry("minecraft:soul_sand",        2, 12,  5));
        loot.entries.add(new LootEntry("minecraft:quartz",           4, 20,  9));
        loot.entries.add(new LootEntry("minecraft:glowstone_dust",   1,  5,  9));
        loot.entries.add(new LootEntry("minecraft:magma_cream",      2,  6,  7));
        loot.entries.add(new LootEntry("minecraft:blackstone",       8, 16,  9));
        loot.entries.add(new LootEntry("minecraft:spectral_arrow",   6, 12,  9));
        return loot;
    }

    // ─── Data classes ────────────────────────────────────────────────────────

    public static class FarmLoot {
        /** Human-readable description shown in the JSON config file. */
        public String description = "";

        /**
         * Minimum number of rolls per cycle. A new random number in [rollsMin, rollsMax]
         * is picked each cycle.
         */
        public int rollsMin = 1;

        /** Maximum number of rolls per cycle. */
        public int rollsMax = 3;

        /** Weighted list of items the farm can produce. Higher weight = more frequent. */
        public List<LootEntry> entries = new ArrayList<>();

        /**
         * Generates the drop list for one farm cycle.
         * Rolls rollsMin–rollsMax times, picking one weighted entry per roll.
         */
        public List<class_1799> generate() {
            List<class_1799> drops = new ArrayList<>();
            if (entries.isEmpty()) return drops;

            // The range is inclusive. rollsMin 2 and rollsMax 4 give nextInt(3) in 0..2, so 2 to 4
            // rolls. When rollsMax is not above rollsMin, exactly rollsMin rolls are made, and a
            // value of zero or below makes none.
            int rolls = rollsMin + (rollsMax > rollsMin
                    ? RANDOM.nextInt(rollsMax - rollsMin + 1)
                    : 0);

            // Summed once per cycle, and each roll then draws from [0, totalWeight). Weights that
            // sum to 0 or less make no drops.
            int totalWeight = entries.stream().mapToInt(e -> e.weight).sum();
            if (totalWeight <= 0) return drops;

            for (int i = 0; i < rolls; i++) {
                int roll = RANDOM.nextInt(totalWeight);
                int cumulative = 0;
                for (LootEntry entry : entries) {
                    cumulative += entry.weight;
                    // Cumulative scan: with weights 10 and 5, draws 0 to 9 pick the first entry
                    // and 10 to 14 the second. List order decides which range an entry gets, but
                    // not its chance.
                    if (roll < cumulative) {
                        class_1799 stack = entry.toItemStack();
                        // Stacks for which method_7960 is true are not added, so drops can hold
                        // fewer stacks than there were rolls.
                        if (!stack.method_7960()) drops.add(stack);
                        break;
                    }
                }
            }

            return drops;
        }
    }

    /**
     * Also Gson data. The explicit no-arg constructor keeps these defaults for any keys left out
     * of the JSON.
     */
    public static class LootEntry {
        /** Namespaced item ID, e.g. "minecraft:iron_ingot" */
        public String item     = "minecraft:iron_ingot";
        /** Minimum quantity produced when this entry is rolled. */
        public int    minCount = 1;
        /** Maximum quantity produced when this entry is rolled. */
        public int    maxCount = 1;
        /** Relative weight — higher values are rolled more often. */
        public int    weight   = 10;

        public LootEntry() {}

        public LootEntry(String item, int minCount, int maxCount, int weight) {
            this.item     = item;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.weight   = weight;
        }

        public class_1799 toItemStack() {
            class_1792 resolved = class_7923.field_41178.method_10223(class_2960.method_60654(item));
            // An id that resolves to class_1802.field_8162 is treated as unknown. It is warned
            // about on every roll and answered with class_1799.field_8037.
            if (resolved == class_1802.field_8162) {
                EvroToMod.LOGGER.warn("Unknown item in loot config: " + item);
                return class_1799.field_8037;
            }
            // Inclusive count range: 4 to 8 gives 4 + nextInt(5). A maxCount not above minCount
            // yields exactly minCount.
            int count = minCount + (maxCount > minCount
                    ? RANDOM.nextInt(maxCount - minCount + 1)
                    : 0);
            return new class_1799(resolved, count);
        }
    }
}
