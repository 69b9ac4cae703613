package com.evroto.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * The Villager Catcher item — uses a bucket-like mechanic.
 * Right-click a Villager entity to capture it into the item.
 */
public class VillagerCatcherItem extends class_1792 {

    public VillagerCatcherItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Only adult class_1646 targets are captured. The client and the server both return field_5812
     * for an adult villager.
     */
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 entity, class_1268 hand) {
        if (entity instanceof class_1646 villager && !villager.method_6109()) {
            if (player.method_37908().field_9236) {
                // Only swing the hand on the client; the capture happens on the server.
                player.method_6104(hand);
                return class_1269.field_5812;
            }

            // The catcher stack is never changed here, so one catcher can capture repeatedly.
            captureVillager(player, villager);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * Public and static, so it can run without the item. The NBT is written before the villager is
     * removed, so it reflects the live entity.
     */
    public static void captureVillager(class_1657 player, class_1646 villager) {
        class_1937 world = player.method_37908();

        // Serialize the full villager entity data into NBT
        class_2487 villagerNbt = new class_2487();
        villager.method_5647(villagerNbt);

        class_1799 spawnItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);

        class_2487 dataTag = new class_2487();
        // The entity NBT goes under "VillagerData", the key VillagerSpawnItem requires before
        // spawning.
        dataTag.method_10566("VillagerData", villagerNbt);
        // A plain string copy of the profession id, used only by VillagerSpawnItem's tooltip.
        dataTag.method_10582("VillagerProfession", villager.method_7231().method_16924().toString());

        // Apply custom data and custom name to the spawn item
        spawnItem.method_57379(class_9334.field_49628, class_9279.method_57456(dataTag));
        spawnItem.method_57379(class_9334.field_49631, class_2561.method_43470("Captured ").method_10852(villager.method_5476()));

        // Remove the villager entity from the world
        villager.method_31472();

        // Give the spawn item to the player
        if (!player.method_7270(spawnItem)) {
            // When the stack cannot go into the inventory, it goes to method_7328 instead.
            player.method_7328(spawnItem, false);
        }

        // Play capture sound
        world.method_8396(null, player.method_24515(), class_3417.field_15197, class_3419.field_15248, 1.0F,
                1.0F);

        player.method_7353(class_2561.method_43471("message.easy_villager.villager_captured"), true);
    }
}
