package com.evroto.item;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Villager Spawn Item — holds a captured villager as NBT data.
 * Right-click on a block face to spawn the villager at that position.
 */
public class VillagerSpawnItem extends class_1792 {

    public VillagerSpawnItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Only the server spawns. The client returns early with the same result as a successful
     * release.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236)
            return class_1269.field_5812;

        class_1799 stack = context.method_8041();
        class_9279 customData = stack.method_57824(class_9334.field_49628);

        // Needs custom data with "VillagerData", as written by captureVillager. Anything else gets
        // a message and field_5814.
        if (customData != null && customData.method_57450("VillagerData")) {
            class_2487 dataTag = customData.method_57461();
            class_2338 pos = context.method_8037().method_10084();

            class_1646 villager = new class_1646(class_1299.field_6077, world);

            // Read the captured NBT — but strip any keys that suppress AI/visibility
            class_2487 villagerData = dataTag.method_10562("VillagerData");
            // Forcing these flags false before method_5651 keeps the loaded NBT from restoring
            // them. They are then set false again on the entity.
            villagerData.method_10556("NoAI", false);
            villagerData.method_10556("Invisible", false);
            villagerData.method_10556("NoGravity", false);
            villagerData.method_10556("Silent", false);
            villagerData.method_10556("Invulnerable", false);
            villager.method_5651(villagerData);

            // Also clear the AI, visibility, gravity and silence flags on the entity
            villager.method_5977(false);
            villager.method_5648(false);
            villager.method_5875(false);
            villager.method_5803(false);
            // Centres the villager on the block. For example, pos (10, 64, -3) gives (10.5, 64.0,
            // -2.5), keeping the loaded rotation.
            villager.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5,
                    villager.method_36454(), villager.method_36455());

            // Added to the world only after the data and position are applied. A refused spawn,
            // such as a second copy of a villager still in the world, uses up nothing.
            if (!world.method_8649(villager)) return class_1269.field_5814;

            // Consume the item (unless in creative mode)
            if (!context.method_8036().method_7337()) {
                // Creative players keep the item and can release the villager again once the
                // first copy has left the world.
                stack.method_7934(1);
            }

            // Play release sound
            world.method_8396(null, pos, class_3417.field_15175,
                    class_3419.field_15254, 1.0F, 1.0F);

            context.method_8036().method_7353(
                    class_2561.method_43471("message.easy_villager.villager_released"), true);

            return class_1269.field_5812;
        }

        context.method_8036().method_7353(
                class_2561.method_43471("message.easy_villager.no_villager_data"), true);

        return class_1269.field_5814;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
            List<class_2561> tooltip, class_1836 type) {
        // The profession line needs "VillagerProfession". The release hint is always added.
        class_9279 nbtComp = stack.method_57824(class_9334.field_49628);
        if (nbtComp != null) {
            class_2487 nbt = nbtComp.method_57461();
            if (nbt.method_10545("VillagerProfession")) {
                tooltip.add(class_2561.method_43469("tooltip.easy_villager.profession", nbt.method_10558("VillagerProfession")));
            }
        }
        tooltip.add(class_2561.method_43471("tooltip.easy_villager.right_click_release"));
    }
}
