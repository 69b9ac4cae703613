package com.evroto.screen;

import com.evroto.EvroToMod;

import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1728;
import net.minecraft.class_1916;

/**
 * Custom screen handler for the villager cage.
 * Extends the base trading screen handler to provide full trading functionality.
 */
public class VillagerCageScreenHandler extends class_1728 {
    /**
     * Kept so that closing can clear the trading customer the constructor set on this same
     * villager.
     */
    private final class_1646 villager;

    /**
     * The villager is the merchant given to the parent and also the source of the offers, level,
     * XP and refresh flag synced below.
     */
    public VillagerCageScreenHandler(int syncId, class_1661 playerInventory, class_1646 villager) {
        super(syncId, playerInventory, villager);
        this.villager = villager;
        
        // Make the opening player the villager's current trading customer
        villager.method_8259(playerInventory.field_7546);
        
        // Offers are read once here and passed to the handler below; the log lines only report
        // them.
        class_1916 offers = villager.method_8264();
        EvroToMod.LOGGER.info("DEBUG: Villager offers count = " + offers.size());
        EvroToMod.LOGGER.info("DEBUG: Villager profession = " + villager.method_7231().method_16924());
        EvroToMod.LOGGER.info("DEBUG: Villager level = " + villager.method_7231().method_16925());
        
        // Hand the villager's offers to the handler
        this.method_17437(offers);
        
        // Sync villager level
        this.method_19257(villager.method_7231().method_16925());  // Sync villager level
        
        // Sync villager XP (for the XP bar display)
        this.method_19255(villager.method_19269()); // getVillagerXP
        
        // Sync whether the villager can refresh its trades
        this.method_20700(villager.method_20708());
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Always allow using the handler (bypass distance/existence checks)
        return true;
    }

    @Override
    public void method_7595(class_1657 player) {
        // When closing, clear the villager's trading customer
        villager.method_8259(null);
        // The villager's customer is cleared before the parent's close logic runs, on every close
        // of this handler.
        super.method_7595(player);
    }
}
