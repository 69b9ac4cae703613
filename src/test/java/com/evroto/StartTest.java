/*
 * Checks startup through TestGame.start. The first load writes config.json under the easy_villager
 * config folder with default values. Later loads read edited files, while broken files fall back
 * to defaults and are left as they were. The tab and every easy_villager block must be registered
 * with a matching item and block entity type.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesDefaultConfigAndReadsChangesOnTheNextLoad() throws Exception {
        TestGame.start();
        Path config = TestGame.configDir().resolve("config.json");
        JsonObject written = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        assertEquals(3600, written.get("ironFarmIntervalTicks").getAsInt());
        assertEquals(3, written.get("maxVillagersPerBlock").getAsInt());

        // Edits one key and deletes another before reloading, so a single load shows both an
        // edited value being read and a missing key falling back.
        written.addProperty("maxVillagersPerBlock", 5);
        written.remove("allowReroll");
        Files.writeString(config, written.toString());
        EvroToConfig.load();
        assertEquals(5, EvroToConfig.get().maxVillagersPerBlock);
        assertTrue(EvroToConfig.get().allowReroll, "a key missing from the file keeps its default");

        // A truncated object and an empty file: each load must fall back to the default of 3 and
        // leave the file's text byte for byte, so a broken file is never overwritten with
        // defaults.
        for (String broken : List.of("{\"maxVillagersPerBlock\": ", "")) {
            Files.writeString(config, broken);
            EvroToConfig.load();
            assertEquals(3, EvroToConfig.get().maxVillagersPerBlock);
            assertEquals(broken, Files.readString(config));
        }
    }

    @Test
    void registersTheTabAndEveryBlockWithItsItemAndType() {
        TestGame.start();
        // Each display stack is mapped to its item id, so the comparison also fixes the order of
        // the two entries.
        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655("easy_villager", "easy_villager_group"));
        List<String> entries = tab.getDisplayStacks().stream()
                .map(s -> class_7923.field_41178.method_10221(s.method_7909()).toString()).toList();
        assertEquals(List.of("easy_villager:villager_catcher", "easy_villager:villager_spawn"), entries);
        assertEquals("Easy Villager", tab.getDisplayName().getString());
        assertTrue(tab.getIcon().method_31574(ModItems.VILLAGER_CATCHER));

        // Walks the whole block registry and counts only ids in the easy_villager namespace. Each
        // one needs an item under the same id that places this very block, a block entity type
        // under that id, and an item name that is not the same string as block.method_9539().
        int blocks = 0;
        for (class_2248 block : class_7923.field_41175) {
            class_2960 id = class_7923.field_41175.method_10221(block);
            if (!id.getNamespace().equals("easy_villager")) continue;
            blocks++;
            class_1747 item = assertInstanceOf(class_1747.class, class_7923.field_41178.method_10223(id), id.toString());
            assertEquals(block, item.method_7711());
            assertNotNull(class_7923.field_41181.method_10223(id), id + " has no block entity type");
            assertFalse(block.method_9539().equals(item.getName().getString()), id + " has no name");
        }
        // Pins the exact block count, so adding or removing a block means changing this number.
        assertEquals(22, blocks);
    }
}
