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

import net.fabricmc.loader.api.FabricLoader;

/**
 * Plain settings object that Gson reads and writes, with one shared instance held in INSTANCE. The
 * class keeps its implicit no-arg constructor, so Gson runs the field initializers and keys
 * missing from config.json keep the defaults below. Static fields are not written to the file.
 */
public class EvroToConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_DIR = FabricLoader.getInstance().getConfigDir().resolve("easy_villager");
    private static final Path CONFIG_PATH = CONFIG_DIR.resolve("config.json");

    private static EvroToConfig INSTANCE;

    // Iron farm
    public boolean  ironFarmEnabled          = true;
    public int      ironFarmIntervalTicks    = 3600;  // 180 seconds per cycle
    public int      ironFarmMinVillagers     = 3;     // villagers required to unlock iron farm

    // Gold farm
    public boolean  goldFarmEnabled          = true;
    public int      goldFarmIntervalTicks    = 3600;
    public int      goldFarmMinVillagers     = 1;

    // Witch farm
    public boolean  witchFarmEnabled         = true;
    public int      witchFarmIntervalTicks   = 3600;
    public int      witchFarmMinVillagers    = 1;

    // Breeder
    public boolean  breederEnabled           = true;
    public int      breederIntervalTicks     = 12000; // 10 minutes
    public int      breederMinVillagers      = 2;

    // Enderman farm
    public boolean  endermanFarmEnabled      = true;
    public int      endermanFarmIntervalTicks = 3600;
    public int      endermanFarmMinVillagers = 1;

    // Slime farm
    public boolean  slimeFarmEnabled         = true;
    public int      slimeFarmIntervalTicks   = 3600;
    public int      slimeFarmMinVillagers    = 1;

    // Phantom farm
    public boolean  phantomFarmEnabled       = true;
    public int      phantomFarmIntervalTicks = 3600;
    public int      phantomFarmMinVillagers  = 1;

    // Creeper farm
    public boolean  creeperFarmEnabled       = true;
    public int      creeperFarmIntervalTicks = 3600;
    public int      creeperFarmMinVillagers  = 1;

    // Wool farm
    public boolean  woolFarmEnabled          = true;
    public int      woolFarmIntervalTicks    = 3600;
    public int      woolFarmMinVillagers     = 1;
    public boolean  woolFarmRequireShears    = true;

    // Butcher farm
    public boolean  butcherFarmEnabled            = true;
    public int      butcherFarmIntervalTicks      = 3600;
    public int      butcherFarmMinVillagers       = 1;

    // Crop farm
    public boolean  cropFarmEnabled           = true;
    public int      cropFarmIntervalTicks     = 3600;
    public int      cropFarmMinVillagers      = 1;

    // Wither Skeleton farm
    public boolean  witherSkeletonFarmEnabled      = true;
    /**
     * 6000 ticks at 20 ticks per second is 300 seconds, or 5 minutes.
     */
    public int      witherSkeletonFarmIntervalTicks = 6000;
    public int      witherSkeletonFarmMinVillagers  = 1;

    // Wither farm
    public boolean  witherFarmEnabled          = true;
    /**
     * 36000 ticks is 1800 seconds, or 30 minutes.
     */
    public int      witherFarmIntervalTicks    = 36000;
    public int      witherFarmMinVillagers     = 3;

    // Blaze farm
    public boolean  blazeFarmEnabled           = true;
    public int      blazeFarmIntervalTicks     = 3600;
    public int      blazeFarmMinVillagers      = 1;

    // Skeleton farm
    public boolean  skeletonFarmEnabled        = true;
    public int      skeletonFarmIntervalTicks  = 3600;
    public int      skeletonFarmMinVillagers   = 1;

    // Zombie farm
    public boolean  zombieFarmEnabled          = true;
    public int      zombieFarmIntervalTicks    = 3600;
    public int      zombieFarmMinVillagers     = 1;

    // Shulker farm
    public boolean  shulkerFarmEnabled         = true;
    public int      shulkerFarmIntervalTicks   = 6000;
    public int      shulkerFarmMinVillagers    = 1;

    // Barter farm
    public boolean  barterFarmEnabled          = true;
    public int      barterFarmIntervalTicks    = 3600;
    public int      barterFarmMinVillagers     = 2;

    // Tree farm
    public boolean  treeFarmEnabled              = true;
    public int      treeFarmIntervalTicks        = 6000;
    public int      treeFarmMinVillagers         = 1;
    public int      darkOakSaplingsRequired      = 4;    // saplings needed for a 2×2 dark oak cycle
    public int      tallSpruceThreshold          = 4;

    // Max villagers stacked in one block
    public int  maxVillagersPerBlock = 3;

    // Output routing
    /**
     * true  (default): deposit output into an adjacent container.
     * false:           spawn item entities on the ground.
     */
    public boolean outputToAdjacentInventory = true;

    // Villager incubator
    public boolean villagerIncubatorEnabled = true;
    public int villagerIncubatorIntervalTicks = 12000; // 10 minutes

    // Cure station
    public boolean  cureStationEnabled    = true;
    public int      cureStationIntervalTicks = 3600;  // 180 seconds per cycle

    // Reroll
    /**
     * Whether unemployed (stripped) villagers can reroll to a new random profession.
     */
    public boolean allowReroll = true;

    /**
     * Emerald cost to reroll a pending villager. Set to 0 for free rerolls.
     * Only applies when allowReroll is true.
     */
    public int rerollCostEmeralds = 0;

    // Profession allowlist — set to false to block that profession
    public boolean allowArmorer       = true;
    public boolean allowButcher       = true;
    public boolean allowCartographer  = true;
    public boolean allowCleric        = true;
    public boolean allowFarmer        = true;
    public boolean allowFisherman     = true;
    public boolean allowFletcher      = true;
    public boolean allowLeatherworker = true;
    public boolean allowLibrarian     = true;
    public boolean allowMason         = true;
    public boolean allowShepherd      = true;
    public boolean allowToolsmith     = true;
    public boolean allowWeaponsmith   = true;
    public boolean allowNitwit        = true;
    public boolean allowNone          = true;

    // Access
    public static EvroToConfig get() {
        // Loads lazily on first use. After that the cached instance is returned until load() runs
        // again.
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    /** Returns the config directory path so other config classes can share it. */
    public static Path getConfigDir() {
        return CONFIG_DIR;
    }

    // Load / Save
    public static void load() {
        try {
            // A failure here is only logged. Any later read or write in the directory then fails
            // and logs its own error.
            Files.createDirectories(CONFIG_DIR);
        } catch (IOException e) {
            EvroToMod.LOGGER.error("Failed to create config directory.", e);
        }

        if (Files.exists(CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
                // Replaces INSTANCE outright, so references taken earlier from get() keep the old
                // values.
                INSTANCE = GSON.fromJson(reader, EvroToConfig.class);
                // An empty file reads as null and is refused like a malformed one.
                if (INSTANCE == null) throw new JsonParseException("config.json is empty");
                EvroToMod.LOGGER.info("Easy Villager config loaded.");
            } catch (IOException | JsonParseException e) {
                EvroToMod.LOGGER.error("Failed to load config, using defaults.", e);
                // A read failure falls back to defaults in memory and leaves the file on disk
                // untouched.
                INSTANCE = new EvroToConfig();
            }
        } else {
            // Write default config on first run
            INSTANCE = new EvroToConfig();
            // INSTANCE must be set first, because save() writes whatever INSTANCE currently holds.
            save();
        }
    }

    public static void save() {
        // Truncates and rewrites the whole file on each call.
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(INSTANCE, writer);
            EvroToMod.LOGGER.info("Easy Villager config saved.");
        } catch (IOException e) {
            EvroToMod.LOGGER.error("Failed to save config.", e);
        }
    }
}
