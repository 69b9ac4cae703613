package com.evroto.network;

import com.evroto.EvroToMod;
import com.evroto.blockentity.VillagerCageBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3222;

/**
 * Mod network packet registration for Easy Villager.
 *
 * Packets:
 *  easy_villager:reroll -> C2S: rerolls the trades of a villager cage near the player
 */
public class ModPackets {

    /**
     * Call once during init. The payload type is registered before its receiver, which Fabric
     * requires.
     */
    public static void registerPackets() {
        // Register the payload type
        PayloadTypeRegistry.playC2S().register(RerollPayload.ID, RerollPayload.CODEC);

        // Reroll packet handler — find the cage at the player's location and reroll trades
        ServerPlayNetworking.registerGlobalReceiver(RerollPayload.ID, (payload, context) -> {
            class_3222 player = context.player();
            // World access is moved onto the server thread through execute.
            context.server().execute(() -> {
                class_2338 playerPos = player.method_24515();
                // Scans a 7x5x7 box (245 positions) around the player, x then y then z. Only the
                // first cage with a villager is rerolled, then return ends the search.
                for (int dx = -3; dx <= 3; dx++) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dz = -3; dz <= 3; dz++) {
                            class_2338 checkPos = playerPos.method_10069(dx, dy, dz);
                            class_2586 be = player.method_37908().method_8321(checkPos);
                            if (be instanceof VillagerCageBlockEntity cage && cage.hasVillager()) {
                                cage.rerollTrades(player);
                                return;
                            }
                        }
                    }
                }
            });
        });

        EvroToMod.LOGGER.info("Registered Easy Villager packets.");
    }
}
