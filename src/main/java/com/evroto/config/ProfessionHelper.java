package com.evroto.config;

import com.evroto.EvroToMod;

import net.minecraft.class_2487;

/**
 * Shared utility for reading and checking villager professions.
 */
public class ProfessionHelper {

    /**
     * Returns true if the villager's profession is allowed by the config.
     */
    public static boolean isProfessionAllowed(class_2487 villagerNbt) {
        String profession = getProfessionId(villagerNbt);
        return isProfessionAllowed(profession);
    }

    /**
     * Extracts the raw profession ID (e.g. "cleric", "farmer") from a villager entity NBT.
     * Reads from the "VillagerData" compound if present, otherwise from the given compound itself.
     */
    public static String getProfessionId(class_2487 villagerNbt) {
        // A null compound counts as unemployed, so it is checked against allowNone.
        if (villagerNbt == null) return "none";

        // Accepts either a whole villager compound with a nested "VillagerData", or that inner
        // compound passed directly.
        class_2487 data = villagerNbt.method_10545("VillagerData")
                ? villagerNbt.method_10562("VillagerData")
                : villagerNbt;

        String profId = data.method_10558("profession");
        // Falls back to "type" only when "profession" reads as empty.
        if (profId.isEmpty()) profId = data.method_10558("type");

        // Drops the namespace, so "minecraft:cleric" becomes "cleric". The switches in this class
        // match bare ids.
        if (profId.contains(":")) profId = profId.split(":")[1];
        return profId.isEmpty() ? "none" : profId;
    }

    /** Returns a human-readable display name for a profession ID. */
    public static String getDisplayName(String professionId) {
        return switch (professionId) {
            case "armorer"       -> "Armorer";
            case "butcher"       -> "Butcher";
            case "cartographer"  -> "Cartographer";
            case "cleric"        -> "Cleric";
            case "farmer"        -> "Farmer";
            case "fisherman"     -> "Fisherman";
            case "fletcher"      -> "Fletcher";
            case "leatherworker" -> "Leatherworker";
            case "librarian"     -> "Librarian";
            case "mason"         -> "Mason";
            case "shepherd"      -> "Shepherd";
            case "toolsmith"     -> "Toolsmith";
            case "weaponsmith"   -> "Weaponsmith";
            case "nitwit"        -> "Nitwit";
            case "none"          -> "Unemployed";
            // Ids not listed are shown as they are.
            default              -> professionId;
        };
    }

    /**
     * Returns true if the profession is allowed by the current config.
     * Unknown professions are always allowed.
     */
    public static boolean isProfessionAllowed(String professionId) {
        // Reads the live config on every call and loads it on first use.
        EvroToConfig cfg = EvroToConfig.get();
        boolean allowed = switch (professionId) {
            case "armorer"       -> cfg.allowArmorer;
            case "butcher"       -> cfg.allowButcher;
            case "cartographer"  -> cfg.allowCartographer;
            case "cleric"        -> cfg.allowCleric;
            case "farmer"        -> cfg.allowFarmer;
            case "fisherman"     -> cfg.allowFisherman;
            case "fletcher"      -> cfg.allowFletcher;
            case "leatherworker" -> cfg.allowLeatherworker;
            case "librarian"     -> cfg.allowLibrarian;
            case "mason"         -> cfg.allowMason;
            case "shepherd"      -> cfg.allowShepherd;
            case "toolsmith"     -> cfg.allowToolsmith;
            case "weaponsmith"   -> cfg.allowWeaponsmith;
            case "nitwit"        -> cfg.allowNitwit;
            case "none"          -> cfg.allowNone;
            default              -> true;
        };
        // Logs at info on every blocked check, not once per profession.
        if (!allowed) {
            EvroToMod.LOGGER.info("Blocked profession: " + professionId);
        }
        return allowed;
    }
}
