package com.evroto;

import com.evroto.block.ModBlocks;
import com.evroto.blockentity.ModBlockEntities;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;
import com.evroto.item.VillagerCatcherItem;
import com.evroto.network.ModPackets;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1799;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EvroToMod implements ModInitializer {
    public static final String MOD_ID = "easy_villager";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Easy Villager Mod initializing...");

        // Loaded before anything is registered so that later code reading EvroToConfig.get()
        // sees the loaded values.
        EvroToConfig.load();
        ModItems.registerItems();
        ModBlocks.registerBlocks();
        ModBlockEntities.registerBlockEntities();
        ModPackets.registerPackets();

        // Register Villager Catcher: right-click an adult villager to capture it.
        // Sneaking overrides this so normal villager interactions still work.
        // Baby villagers are not capturable.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // On this side the callback always passes, so a capture runs at most once per
            // interaction.
            if (world.field_9236) return class_1269.field_5811;

            class_1799 held = player.method_5998(hand);
            // Checked before the entity type so that using any other item on any entity passes
            // through without further work.
            if (!held.method_31574(ModItems.VILLAGER_CATCHER)) return class_1269.field_5811;

            if (entity instanceof class_1646 villager) {
                if (villager.method_5987() || villager.method_6109()) return class_1269.field_5811;
                if (player.method_5715()) return class_1269.field_5811;
                VillagerCatcherItem.captureVillager(player, villager);
                // Only this branch returns field_5812; every other path, including non-villager
                // entities, returns field_5811.
                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        });

        LOGGER.info("Easy Villager Mod initialized!");
    }
}
