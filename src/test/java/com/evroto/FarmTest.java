/*
 * Covers the villager-driven output farms, mostly the iron farm at POS. The tests add and take
 * back caught villagers, read the progress text, follow where each cycle's drops go, pause the
 * counter, read loot tables from JSON files in TestGame.configDir(), break the block, and save and
 * load it. All helpers act on the per-test g: addVillagers inserts villagers and keeps copies of
 * their items, openOutput opens the output screen, progress reads its action bar as plain text,
 * and items lists what an inventory holds.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.*;

import com.evroto.block.ModBlocks;
import com.evroto.blockentity.IronFarmBlockEntity;
import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;
import com.evroto.item.ModItems;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.ChestBlock;
import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_3852;
import net.minecraft.class_3917;
import net.minecraft.class_7225;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class FarmTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);
    /**
     * Items are resolved by id through TestGame.item for the set checks below.
     */
    private static final class_1792 IRON = TestGame.item("minecraft:iron_ingot");
    private static final class_1792 POPPY = TestGame.item("minecraft:poppy");
    private static final class_1792 DIAMOND = TestGame.item("minecraft:diamond");
    /**
     * Four professions, so addVillagers handles at most 4 villagers.
     */
    private static final class_3852[] JOBS = {class_3852.FARMER, class_3852.LIBRARIAN, class_3852.CLERIC, class_3852.MASON};

    /**
     * JUnit makes a new test instance per test method by default, so each test gets its own
     * TestGame here.
     */
    private final TestGame g = TestGame.start();

    /**
     * The copy is taken before g.use empties the stack, so the saved villager data can later be
     * compared with what comes back out.
     */
    private List<class_1799> addVillagers(int n) {
        List<class_1799> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            class_1799 item = g.catchVillager(g.villager(JOBS[i], 1));
            items.add(item.method_7972());
            g.use(POS, item);
        }
        return items;
    }

    /**
     * Reads the VillagerData compound inside the stack's class_9334.field_49628 component.
     */
    private static class_2487 data(class_1799 spawnItem) {
        return spawnItem.method_57824(class_9334.field_49628).method_57461().method_10562("VillagerData");
    }

    private class_1707 openOutput(class_2338 pos) {
        g.useEmpty(pos, false);
        return (class_1707) g.player.field_7512;
    }

    /**
     * replaceAll removes each section sign together with the character after it, so the assertions
     * compare plain text.
     */
    private String progress(class_2338 pos) {
        openOutput(pos);
        return g.player.getLastActionBar().replaceAll("§.", "");
    }

    /**
     * Collects the distinct item types in non-empty slots; counts are ignored.
     */
    private static Set<class_1792> items(class_1263 inv) {
        Set<class_1792> found = new java.util.HashSet<>();
        for (int i = 0; i < inv.method_5439(); i++) {
            if (!inv.method_5438(i).method_7960()) found.add(inv.method_5438(i).method_7909());
        }
        return found;
    }

    /**
     * The farm holds 3 villagers, and a fourth is refused and stays in hand as one spawn item.
     * Shift-use returns the villager added last, so the last one in is the first one out.
     */
    @Test
    void spawnItemsFillTheFarmAndShiftUseGivesTheLastBack() {
        g.place(ModBlocks.IRON_FARM, POS);
        List<class_1799> added = addVillagers(3);
        assertEquals("Villager added (3/3)", g.player.getLastActionBar());

        class_1799 fourth = g.catchVillager(g.villager(class_3852.MASON, 1));
        g.use(POS, fourth);
        assertEquals("This farm is full! (3 villagers max)", g.player.getLastActionBar());
        assertEquals(1, g.player.method_6047().method_7947());
        assertTrue(g.player.method_6047().method_31574(ModItems.VILLAGER_SPAWN_ITEM));

        g.useEmpty(POS, true);
        class_1799 back = g.player.method_31548().method_5438(0);
        assertTrue(back.method_31574(ModItems.VILLAGER_SPAWN_ITEM));
        assertEquals(data(added.get(2)), data(back));
        assertTrue(progress(POS).endsWith("Villagers: 2/3"));
    }

    /**
     * Shift-use on an empty farm gives nothing back. A spawn item with no villager data is refused
     * and kept. In creative mode the held item is not used up. Lowering maxVillagersPerBlock to 1
     * makes a farm with one villager full.
     */
    @Test
    void villagerRulesAtTheEdges() {
        g.place(ModBlocks.IRON_FARM, POS);
        g.useEmpty(POS, true);
        assertTrue(g.player.method_31548().method_5438(0).method_7960());

        g.use(POS, new class_1799(ModItems.VILLAGER_SPAWN_ITEM));
        assertEquals(1, g.player.method_6047().method_7947());
        assertTrue(g.player.getLastActionBar().contains("Villagers: §a0/3"));

        g.player.setCreative(true);
        class_1799 item = g.catchVillager(g.villager(class_3852.FARMER, 1));
        g.use(POS, item);
        assertEquals("Villager added (1/3)", g.player.getLastActionBar());
        assertEquals(1, g.player.method_6047().method_7947());
        g.player.setCreative(false);

        EvroToConfig.get().maxVillagersPerBlock = 1;
        g.use(POS, g.catchVillager(g.villager(class_3852.CLERIC, 1)));
        assertEquals("This farm is full! (1 villagers max)", g.player.getLastActionBar());
    }

    @Test
    void plainUseShowsProgressAndOpensTheOutputRow() {
        // After 100 of 200 ticks the farm is at 50%, five of ten bar cells are filled, and 100
        // ticks remain, which is 5 seconds at 20 ticks each.
        EvroToConfig.get().ironFarmIntervalTicks = 200;
        g.place(ModBlocks.IRON_FARM, POS);
        addVillagers(3);
        g.world.tick(100);

        class_1707 screen = openOutput(POS);
        assertEquals("Next drop: 0m 5s [█████░░░░░] 50% | Villagers: 3/3",
                g.player.getLastActionBar().replaceAll("§.", ""));
        // The output screen is a single row of type class_3917.field_18664, titled with the farm's
        // name.
        assertEquals(1, screen.getRows());
        assertSame(class_3917.field_18664, screen.getType());
        assertEquals("Iron Farm", g.player.getScreenTitle().getString());

        class_2586 farm = g.world.method_8321(POS);
        // The first save is thrown away. At 50% nothing has dropped yet, so after slot 4 is set it
        // is the only saved entry, and it keeps index 4 rather than being packed down to 0.
        farm.saveIfDirty(class_7225.class_7874.INSTANCE);
        screen.setSlotStack(4, new class_1799(DIAMOND, 3));
        class_2487 saved = farm.saveIfDirty(class_7225.class_7874.INSTANCE);
        assertEquals(4, saved.method_10554("OutputInventory", 10).method_10602(0).method_10550("Slot"));
    }

    @Test
    void dropsGoIntoAnAdjacentChestAfterTheInterval() {
        EvroToConfig.get().ironFarmIntervalTicks = 20;
        g.place(ModBlocks.IRON_FARM, POS);
        g.place(class_2246.CHEST, POS.method_10069(1, 0, 0));
        addVillagers(3);
        ChestBlock.ChestBlockEntity chest = (ChestBlock.ChestBlockEntity) g.world.method_8321(POS.method_10069(1, 0, 0));

        // One tick short of the 20-tick interval the chest is still empty. The 20th tick fills it
        // with iron or poppies only, and neither the farm's own slots nor the ground get anything.
        g.world.tick(19);
        assertTrue(items(chest).isEmpty());
        g.world.tick(1);
        assertFalse(items(chest).isEmpty());
        assertTrue(Set.of(IRON, POPPY).containsAll(items(chest)));
        assertTrue(items(openOutput(POS).getInventory()).isEmpty());
        assertTrue(g.droppedStacks().isEmpty());
    }

    @Test
    void dropsFallBackToOwnSlotsThenTheGroundAbove() {
        EvroToConfig.get().ironFarmIntervalTicks = 20;
        g.place(ModBlocks.IRON_FARM, POS);
        g.place(class_2246.CHEST, POS.method_10069(-1, 0, 0));
        addVillagers(3);
        ChestBlock.ChestBlockEntity chest = (ChestBlock.ChestBlockEntity) g.world.method_8321(POS.method_10069(-1, 0, 0));

        // With outputToAdjacentInventory off, drops fill the farm's own slots even though a chest
        // sits at POS-1x.
        EvroToConfig.get().outputToAdjacentInventory = false;
        g.world.tick(20);
        assertTrue(items(chest).isEmpty());
        class_1707 screen = openOutput(POS);
        assertTrue(Set.of(IRON, POPPY).containsAll(items(screen.getInventory())));
        assertFalse(items(screen.getInventory()).isEmpty());

        // The chest's 27 slots and the farm's 9 slots are all filled with 64 diamonds, so the next
        // cycle has nowhere to go but the ground, at x 0.5, y 65.0 on top of the block.
        for (int i = 0; i < 27; i++) chest.method_5447(i, new class_1799(DIAMOND, 64));
        EvroToConfig.get().outputToAdjacentInventory = true;
        for (int i = 0; i < 9; i++) screen.setSlotStack(i, new class_1799(DIAMOND, 64));
        g.world.tick(20);
        List<class_1542> ground = g.entities().stream()
                .filter(e -> e instanceof class_1542).map(e -> (class_1542) e).toList();
        assertFalse(ground.isEmpty());
        for (class_1542 e : ground) {
            assertTrue(Set.of(IRON, POPPY).contains(e.getStack().method_7909()));
            assertEquals(65.0, e.getY());
            assertEquals(0.5, e.getX());
        }
    }

    /**
     * The interval is 20 ticks. Two villagers make no progress in 50 ticks, and a third brings 10
     * ticks, 50%. With it taken out again, 50 ticks change nothing. Put back, 5 ticks make 75%,
     * and 50 ticks with ironFarmEnabled false leave it at 75%. 5 more enabled ticks complete the
     * 20, fill the output and wrap to 0%.
     */
    @Test
    void tooFewVillagersOrDisabledPausesTheCounter() {
        EvroToConfig.get().ironFarmIntervalTicks = 20;
        g.place(ModBlocks.IRON_FARM, POS);
        addVillagers(2);
        g.world.tick(50);
        assertTrue(progress(POS).contains(" 0% "));

        class_1799 third = g.catchVillager(g.villager(class_3852.CLERIC, 1));
        // A copy goes in, so the third stack is still full for the later insert.
        g.use(POS, third.method_7972());
        g.world.tick(10);
        // Shift-use takes the third villager back out.
        g.useEmpty(POS, true);
        g.world.tick(50);
        assertTrue(progress(POS).contains(" 50% "));
        assertTrue(items(openOutput(POS).getInventory()).isEmpty());

        g.use(POS, third);
        g.world.tick(5);
        EvroToConfig.get().ironFarmEnabled = false;
        g.world.tick(50);
        assertTrue(progress(POS).contains(" 75% "));
        EvroToConfig.get().ironFarmEnabled = true;
        g.world.tick(5);
        assertTrue(progress(POS).contains(" 0% "));
        assertFalse(items(openOutput(POS).getInventory()).isEmpty());
    }

    /**
     * The gold farm's table file is absent before the first cycle and present after it. The
     * default table yields only gold nuggets, gold ingots and rotten flesh.
     */
    @Test
    void lootTablesAreReadFromConfigFiles() throws Exception {
        Path gold = TestGame.configDir().resolve("gold_farm.json");
        assertFalse(Files.exists(gold));
        EvroToConfig.get().goldFarmIntervalTicks = 20;
        g.place(ModBlocks.GOLD_FARM, POS);
        addVillagers(1);
        g.world.tick(20);
        assertTrue(Files.exists(gold));
        Set<class_1792> goldTable = Set.of(TestGame.item("minecraft:gold_nugget"),
                TestGame.item("minecraft:gold_ingot"), TestGame.item("minecraft:rotten_flesh"));
        assertTrue(goldTable.containsAll(items(openOutput(POS).getInventory())));

        // A file edited on disk is not used until FarmLootConfig.reloadAll(). The next cycle still
        // has no diamonds, and the one after the reload gives diamond stacks of exactly 7.
        Files.writeString(gold, "{\"rollsMin\":1,\"rollsMax\":1,\"entries\":"
                + "[{\"item\":\"minecraft:diamond\",\"minCount\":7,\"maxCount\":7,\"weight\":1}]}");
        g.world.tick(20);
        assertFalse(items(openOutput(POS).getInventory()).contains(DIAMOND));
        FarmLootConfig.reloadAll();
        g.world.tick(20);
        class_1263 out = openOutput(POS).getInventory();
        assertTrue(items(out).contains(DIAMOND));
        for (int i = 0; i < 9; i++) {
            if (out.method_5438(i).method_31574(DIAMOND)) assertEquals(7, out.method_5438(i).method_7947());
        }

        // An unterminated array and an empty file each stay on disk exactly as written, through a
        // reload and a cycle.
        for (String broken : List.of("{\"entries\": [", "")) {
            Files.writeString(gold, broken);
            FarmLootConfig.reloadAll();
            g.world.tick(20);
            assertEquals(broken, Files.readString(gold), "a file that does not read is left as it is");
        }
        // Slots are cleared first, so an empty output afterwards can only mean the weight-0 table
        // made nothing; the ground count is checked as well.
        for (int i = 0; i < 9; i++) out.method_5447(i, class_1799.field_8037);
        Files.writeString(gold, "{\"entries\":[{\"item\":\"minecraft:diamond\",\"weight\":0}]}");
        FarmLootConfig.reloadAll();
        int dropped = g.droppedStacks().size();
        g.world.tick(20);
        assertTrue(items(openOutput(POS).getInventory()).isEmpty(), "weights of 0 make nothing");
        assertEquals(dropped, g.droppedStacks().size());
    }

    /**
     * The four getters run first so that their default files exist to be read.
     */
    @Test
    void everyDefaultLootEntryIsAnItem() throws Exception {
        FarmLootConfig.getIronFarmLoot();
        FarmLootConfig.getGoldFarmLoot();
        FarmLootConfig.getWitchFarmLoot();
        FarmLootConfig.getBarterFarmLoot();
        for (String file : List.of("iron_farm.json", "gold_farm.json", "witch_farm.json", "barter_farm.json")) {
            JsonObject table = new Gson().fromJson(Files.readString(TestGame.configDir().resolve(file)), JsonObject.class);
            assertFalse(table.getAsJsonArray("entries").isEmpty(), file);
            for (JsonElement entry : table.getAsJsonArray("entries")) {
                String id = entry.getAsJsonObject().get("item").getAsString();
                // TestGame.item is expected to give class_1802.field_8162 for an id it cannot
                // resolve, so every entry must resolve to something else.
                assertNotSame(class_1802.field_8162, TestGame.item(id), file + " names " + id);
            }
        }
    }

    /**
     * Breaking through the player's field_13974 removes the block entity and drops exactly 3
     * stacks: the two villagers, in the order they were added, and the 3 diamonds.
     */
    @Test
    void breakingDropsVillagersAndOutput() {
        g.place(ModBlocks.IRON_FARM, POS);
        List<class_1799> added = addVillagers(2);
        openOutput(POS).setSlotStack(0, new class_1799(DIAMOND, 3));

        g.player.field_13974.method_14266(POS);
        assertNull(g.world.method_8321(POS));
        List<class_1799> dropped = g.droppedStacks();
        assertEquals(3, dropped.size());
        assertEquals(List.of(data(added.get(0)), data(added.get(1))), dropped.stream()
                .filter(s -> s.method_31574(ModItems.VILLAGER_SPAWN_ITEM)).map(FarmTest::data).toList());
        assertTrue(dropped.stream().anyMatch(s -> s.method_31574(DIAMOND) && s.method_7947() == 3));
    }

    /**
     * The farm is saved with method_38244 after 50 of 200 ticks and read into a farm freshly
     * placed at other. Progress at 25%, 3 villagers, the diamonds in slot 4 and the villager order
     * all come back, since shift-use still returns the one added last.
     */
    @Test
    void stateComesBackAfterSaveAndLoad() {
        EvroToConfig.get().ironFarmIntervalTicks = 200;
        g.place(ModBlocks.IRON_FARM, POS);
        List<class_1799> added = addVillagers(3);
        g.world.tick(50);
        openOutput(POS).setSlotStack(4, new class_1799(DIAMOND, 3));

        class_7225.class_7874 lookup = class_7225.class_7874.INSTANCE;
        class_2487 saved = g.world.method_8321(POS).method_38244(lookup);
        class_2338 other = new class_2338(5, 64, 5);
        g.place(ModBlocks.IRON_FARM, other);
        class_2586 loaded = g.world.method_8321(other);
        assertInstanceOf(IronFarmBlockEntity.class, loaded);
        loaded.read(saved, lookup);

        assertTrue(progress(other).contains(" 25% | Villagers: 3/3"));
        class_1799 slot = ((class_1707) g.player.field_7512).getSlotStack(4);
        assertTrue(slot.method_31574(DIAMOND));
        assertEquals(3, slot.method_7947());
        g.useEmpty(other, true);
        assertEquals(data(added.get(2)), data(g.player.method_31548().method_5438(0)));
    }
}
