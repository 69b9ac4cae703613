/*
 * Builds the tooltip for a cage block item from the stack's custom data compound. Under
 * StoredVillager it looks for a VillagerData compound, which gives the profession and level, and
 * an Xp integer. Each line is added only when its key is present. A top-level Workstation id is
 * shown as that block's translated name. A stack without custom data shows Empty, and custom data
 * without StoredVillager shows No villager.
 */
package com.evroto.item;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Block item for the villager cage.
 * Shows the captured villager's profession, level, XP and workstation
 * in the tooltip.
 *
 * The villager NBT is stored under a "StoredVillager" key within the item's
 * custom data compound; it contains the VillagerData compound with
 * profession and level.
 */
public class VillagerCageItem extends class_1747 {

        public VillagerCageItem(class_2248 block, class_1792.class_1793 settings) {
                super(block, settings);
        }

        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 context,
                        List<class_2561> tooltip, class_1836 type) {
                // The parent's lines are added first, so every line below is appended after them.
                super.method_7851(stack, context, tooltip, type);

                class_9279 nbtComp = stack.method_57824(class_9334.field_49628);

                // Returning here also skips the workstation line, because an empty stack has no
                // compound to read.
                if (nbtComp == null) {
                        tooltip.add(class_2561.method_43470("Empty").method_27692(class_124.field_1063));
                        return;
                }

                class_2487 nbt = nbtComp.method_57461();

                if (nbt.method_10545("StoredVillager")) {
                        // Read the VillagerData compound from the stored villager NBT.
                        class_2487 storedVillager = nbt.method_10562("StoredVillager");
                        // It stays null when VillagerData is missing, which drops both the
                        // profession and level lines but still lets the XP line appear.
                        class_2487 vd = null;

                        if (storedVillager.method_10545("VillagerData")) {
                                vd = storedVillager.method_10562("VillagerData");
                        }

                        // Format and display Profession and Level strings.
                        if (vd != null) {
                                String professionId = vd.method_10558("profession");
                                // An empty profession string falls back to the type key, so
                                // villager data that stores the id under either name still shows a
                                // profession.
                                if (professionId.isEmpty()) {
                                        professionId = vd.method_10558("type");
                                }

                                String profName = professionId.contains(":")
                                                ? professionId.split(":")[1]
                                                : professionId;
                                if (!profName.isEmpty()) {
                                        // Only the first character is upper-cased, and the rest
                                        // keeps its case. An empty name is shown as None instead.
                                        profName = profName.substring(0, 1).toUpperCase() + profName.substring(1);
                                } else {
                                        profName = "None";
                                }

                                // A missing level reads as 0, and getLevelName renders that as
                                // "Level 0".
                                int level = vd.method_10550("level");
                                String levelName = getLevelName(level);

                                // Each line joins a label and a value that are styled separately,
                                // so the label and the value can differ in colour.
                                tooltip.add(class_2561.method_43470("Profession: ").method_27692(class_124.field_1080)
                                                .method_10852(class_2561.method_43470(profName).method_27692(class_124.field_1060)));
                                tooltip.add(class_2561.method_43470("Level: ").method_27692(class_124.field_1080)
                                                .method_10852(class_2561.method_43470(levelName).method_27692(class_124.field_1054)));
                        }

                        // Format and display Experience.
                        if (storedVillager.method_10545("Xp")) {
                                // It is read only inside the key check, so a villager with no Xp
                                // entry gets no XP line at all rather than "XP: 0".
                                int xp = storedVillager.method_10550("Xp");
                                tooltip.add(class_2561.method_43470("XP: ").method_27692(class_124.field_1080)
                                                .method_10852(class_2561.method_43470(String.valueOf(xp))
                                                                .method_27692(class_124.field_1065)));
                        }
                } else {
                        // Custom data without StoredVillager still goes on to the workstation
                        // check below.
                        tooltip.add(class_2561.method_43470("No villager").method_27692(class_124.field_1063));
                }

                // Display the exact workstation type.
                if (nbt.method_10545("Workstation")) {
                        // The stored string is parsed as an identifier and looked up in the block
                        // registry. The translation key of the block it finds is then shown, so
                        // the name follows the client's language.
                        class_2248 workstationBlock = class_7923.field_41175
                                        .method_10223(class_2960.method_60654(nbt.method_10558("Workstation")));
                        tooltip.add(class_2561.method_43470("Workstation: ").method_27692(class_124.field_1080)
                                        .method_10852(class_2561.method_43471(workstationBlock.method_9539())
                                                        .method_27692(class_124.field_1075)));
                }
        }

        /**
         * Levels 1 to 5 map to the five named ranks. Any other value falls through to default; for
         * example, 0 gives "Level 0" and 6 gives "Level 6".
         */
        private String getLevelName(int level) {
                return switch (level) {
                        case 1 -> "Novice";
                        case 2 -> "Apprentice";
                        case 3 -> "Journeyman";
                        case 4 -> "Expert";
                        case 5 -> "Master";
                        default -> "Level " + level;
                };
        }
}
