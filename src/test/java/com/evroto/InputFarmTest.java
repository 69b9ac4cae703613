/*
 * Covers the farms that use up an input: barter, crop, tree, wool, butcher, breeder and incubator.
 * The helpers treat screen slots 0 to 8 as input and 9 to 17 as output. inputFarm sets the crop,
 * tree and wool intervals to 20, places the block, adds one farmer and puts the input in slot 0,
 * so each 20-tick step is one cycle. breedBaby runs a breeder to get a baby spawn item for the
 * incubator tests. reload saves a block entity and reads the saved tag into a new one. seen builds
 * the client's copy from the block entity's update packet.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evroto.block.ModBlocks;
import com.evroto.blockentity.ButcherFarmBlockEntity;
import com.evroto.blockentity.CropFarmBlockEntity;
import com.evroto.blockentity.TreeFarmBlockEntity;
import com.evroto.blockentity.VillagerIncubatorBlockEntity;
import com.evroto.blockentity.WoolFarmBlockEntity;
import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;
import com.evroto.item.ModItems;

import java.nio.file.Files;

import net.minecraft.class_1263;
import net.minecraft.class_1646;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2622;
import net.minecraft.class_3852;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class InputFarmTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);
    /**
     * Only POS touches this chest, so chest() feeds the farms placed at POS.
     */
    private static final class_2338 CHEST = POS.method_10069(1, 0, 0);
    /**
     * Twenty blocks away, for a second machine such as a breeder that is not beside the chest.
     */
    private static final class_2338 OTHER = new class_2338(20, 64, 0);

    /**
     * A fixed table of one roll of 2 obsidian replaces the default, and two villagers with no
     * profession run it. Each 20-tick cycle takes one from the stack of 3 in slot 0 and adds 2
     * obsidian to the output row.
     */
    @Test
    void barterEatsOneGoldIngotACycleAndRollsItsConfigTable() throws Exception {
        TestGame g = TestGame.start();
        Files.writeString(TestGame.configDir().resolve("barter_farm.json"), "{\"rollsMin\":1,\"rollsMax\":1,"
                + "\"entries\":[{\"item\":\"minecraft:obsidian\",\"minCount\":2,\"maxCount\":2,\"weight\":1}]}");
        FarmLootConfig.reloadAll();
        EvroToConfig.get().barterFarmIntervalTicks = 20;
        g.place(ModBlocks.BARTER_FARM, POS);
        addVillagers(g, POS, class_3852.NONE, 2);
        class_1707 screen = open(g, POS);
        assertEquals(2, screen.getRows());
        assertEquals(18, screen.getInventory().method_5439());
        screen.setSlotStack(0, new class_1799(class_1802.field_8695, 3));

        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(2, screen.getSlotStack(0).method_7947());
        assertEquals(2, output(screen, TestGame.item("minecraft:obsidian")));
    }

    /**
     * The screen opened before ticking already shows class_1802.field_8861 in its output after one
     * cycle. Reopened, it shows one input used (5 to 4) and both field_8861 and field_8317 in the
     * output.
     */
    @Test
    void cropTurnsWheatSeedsIntoWheatAndSeeds() {
        TestGame g = TestGame.start();
        class_1707 screen = inputFarm(g, POS, ModBlocks.CROP_FARM, new class_1799(class_1802.field_8317, 5));
        g.world.tick(20);
        assertTrue(output(screen, class_1802.field_8861) >= 1, "the open screen shows the harvest");
        // Slot 1 gets a class_1802.field_8179 stack before reopening, and slot 0 still reads 4.
        screen.setSlotStack(1, new class_1799(class_1802.field_8179));
        screen = open(g, POS);
        assertEquals(4, screen.getSlotStack(0).method_7947());
        assertTrue(output(screen, class_1802.field_8861) >= 1);
        assertTrue(output(screen, class_1802.field_8317) >= 1);
    }

    /**
     * One cycle uses one of the 2 saplings and gives at least 4 of class_1802.field_8583.
     */
    @Test
    void treeTurnsSaplingsIntoLogs() {
        TestGame g = TestGame.start();
        class_1707 screen = inputFarm(g, POS, ModBlocks.TREE_FARM, new class_1799(class_1802.field_17535, 2));
        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(1, screen.getSlotStack(0).method_7947());
        assertTrue(output(screen, class_1802.field_8583) >= 4);
    }

    /**
     * With shears in slot 0 and red wool in slot 1, a cycle adds 1 damage to the shears and makes
     * red wool only, none of class_1802.field_19044.
     */
    @Test
    void woolFarmWearsItsShearsAndGivesTheColourOfItsWool() {
        TestGame g = TestGame.start();
        class_1792 red = TestGame.item("minecraft:red_wool");
        class_1707 screen = inputFarm(g, POS, ModBlocks.WOOL_FARM, new class_1799(class_1802.field_8868));
        screen.setSlotStack(1, new class_1799(red));
        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(1, screen.getSlotStack(0).method_7919());
        assertTrue(output(screen, red) >= 1);
        assertEquals(0, output(screen, class_1802.field_19044));
    }

    /**
     * Using the stack on the block sets the meat and takes 1 of the 3. After one cycle with a
     * butcher villager, the count of that meat equals the chest's total, so nothing else arrived.
     */
    @Test
    void butcherMakesTheMeatItWasGiven() {
        TestGame g = TestGame.start();
        EvroToConfig.get().butcherFarmIntervalTicks = 20;
        g.place(ModBlocks.BUTCHER_FARM, POS);
        class_1263 chest = chest(g);
        class_1799 mutton = new class_1799(class_1802.field_8748, 3);
        g.use(POS, mutton);
        assertTrue(bar(g).contains("Meat set to"), bar(g));
        assertEquals(2, mutton.method_7947());
        addVillagers(g, POS, class_3852.BUTCHER, 1);

        g.world.tick(20);
        assertTrue(count(chest, class_1802.field_8748, 0, 27) >= 1);
        assertEquals(count(chest, class_1802.field_8748, 0, 27), totalCount(chest));
    }

    /**
     * A baby from two parents is named Baby Villager and stored with Age -24000.
     */
    @Test
    void breederWithTwoVillagersMakesABabyVillagerItem() {
        TestGame g = TestGame.start();
        class_1799 baby = breedBaby(g, POS);
        assertEquals("Baby Villager", baby.method_57824(class_9334.field_49631).getString());
        assertEquals(-24000, villagerData(baby).method_10550("Age"));
    }

    /**
     * The baby carries Offers and Xp 30, and the incubator takes it from the hand. After 20 ticks
     * the chest gets an adult with Age 0, Xp 0, profession minecraft:none and no Offers.
     */
    @Test
    void incubatorGrowsABabyIntoAnAdultVillagerItem() {
        TestGame g = TestGame.start();
        class_1799 baby = breedBaby(g, OTHER);
        assertTrue(villagerData(baby).method_10545("Offers"));
        assertEquals(30, villagerData(baby).method_10550("Xp"));
        EvroToConfig.get().villagerIncubatorIntervalTicks = 20;
        g.place(ModBlocks.VILLAGER_INCUBATOR, POS);
        class_1263 chest = chest(g);
        g.use(POS, baby);
        assertTrue(bar(g).contains("inserted"), bar(g));
        assertTrue(g.player.method_6047().method_7960());

        g.world.tick(20);
        class_1799 adult = chest.method_5438(0);
        assertTrue(adult.method_31574(ModItems.VILLAGER_SPAWN_ITEM));
        class_2487 data = villagerData(adult);
        assertEquals(0, data.method_10550("Age"));
        assertEquals(0, data.method_10550("Xp"));
        assertEquals("minecraft:none", data.method_10562("VillagerData").method_10558("profession"));
        assertFalse(data.method_10545("Offers"));
    }

    /**
     * Three of class_1802.field_17540 do nothing in a cycle. With 2 more added in slot 1, one
     * cycle uses 4 of the 5 and gives at least 12 of class_1802.field_8652.
     */
    @Test
    void treeDarkOakWaitsForItsSaplingsAndSpruceGrowsTallFromTheThreshold() {
        TestGame g = TestGame.start();
        class_1707 screen = inputFarm(g, POS, ModBlocks.TREE_FARM, new class_1799(class_1802.field_17540, 3));
        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(3, screen.getSlotStack(0).method_7947());
        assertEquals(3, totalCount(screen.getInventory()));
        screen.setSlotStack(1, new class_1799(class_1802.field_17540, 2));
        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(1, count(screen.getInventory(), class_1802.field_17540, 0, 9));
        assertTrue(output(screen, class_1802.field_8652) >= 12);

        // Two farms start with 5 and 3 of class_1802.field_17536 and run two cycles, and each
        // loses 2. The one that started with 5 gives at least 24 of class_1802.field_8684 and 4
        // saplings; the one with 3 gives at most those.
        class_2338 shortPos = OTHER.method_10069(20, 0, 0);
        inputFarm(g, OTHER, ModBlocks.TREE_FARM, new class_1799(class_1802.field_17536, 5));
        inputFarm(g, shortPos, ModBlocks.TREE_FARM, new class_1799(class_1802.field_17536, 3));
        g.world.tick(40);
        class_1707 tall = open(g, OTHER);
        class_1707 low = open(g, shortPos);
        assertEquals(3, tall.getSlotStack(0).method_7947());
        assertEquals(1, low.getSlotStack(0).method_7947());
        assertTrue(output(tall, class_1802.field_8684) >= 24);
        assertTrue(output(tall, class_1802.field_17536) >= 4);
        assertTrue(output(low, class_1802.field_8684) <= 24);
        assertTrue(output(low, class_1802.field_17536) <= 4);
    }

    /**
     * Red wool alone makes nothing, and the total stays 1. Shears one use from breaking go into
     * slot 1, are gone after the cycle, and still yield wool. With woolFarmRequireShears false,
     * new shears stay undamaged while the wool output keeps growing.
     */
    @Test
    void woolFarmNeedsShearsWhenConfiguredAndBreaksThemWhenWornOut() {
        TestGame g = TestGame.start();
        class_1792 red = TestGame.item("minecraft:red_wool");
        class_1707 screen = inputFarm(g, POS, ModBlocks.WOOL_FARM, new class_1799(red));
        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(1, totalCount(screen.getInventory()));

        class_1799 worn = new class_1799(class_1802.field_8868);
        worn.method_7974(worn.method_7936() - 1);
        screen.setSlotStack(1, worn);
        g.world.tick(20);
        screen = open(g, POS);
        assertTrue(screen.getSlotStack(1).method_7960());
        int made = output(screen, red);
        assertTrue(made >= 1);

        EvroToConfig.get().woolFarmRequireShears = false;
        screen.setSlotStack(1, new class_1799(class_1802.field_8868));
        g.world.tick(20);
        screen = open(g, POS);
        assertEquals(0, screen.getSlotStack(1).method_7919());
        assertTrue(output(screen, red) > made);
    }

    /**
     * With allowFarmer false, a farmer is refused with a message containing disabled. The very
     * same stack stays in hand at count 1 and the villager count stays 0; a butcher is then
     * accepted.
     */
    @Test
    void butcherRefusesAVillagerWhoseProfessionIsDisallowed() {
        TestGame g = TestGame.start();
        EvroToConfig.get().allowFarmer = false;
        g.place(ModBlocks.BUTCHER_FARM, POS);
        class_1799 farmer = g.catchVillager(g.villager(class_3852.FARMER, 1));
        g.use(POS, farmer);
        assertTrue(bar(g).contains("disabled"), bar(g));
        assertSame(farmer, g.player.method_6047());
        assertEquals(1, farmer.method_7947());
        g.useEmpty(POS, false);
        assertTrue(bar(g).contains("Villagers: §a0/"), bar(g));

        addVillagers(g, POS, class_3852.BUTCHER, 1);
        g.useEmpty(POS, false);
        assertTrue(bar(g).contains("Villagers: §a1/"), bar(g));
    }

    /**
     * Both babies go in, but each 20-tick cycle grows only one: first 1 adult with 1 baby still
     * waiting, then 2. An adult taken from the chest is refused and kept in hand, and the next
     * cycle adds nothing.
     */
    @Test
    void incubatorGrowsOneBabyAtATimeAndTakesNoAdults() {
        TestGame g = TestGame.start();
        class_1799 first = breedBaby(g, OTHER);
        class_1799 second = breedBaby(g, OTHER.method_10069(20, 0, 0));
        EvroToConfig.get().villagerIncubatorIntervalTicks = 20;
        g.place(ModBlocks.VILLAGER_INCUBATOR, POS);
        class_1263 chest = chest(g);
        g.use(POS, first);
        g.use(POS, second);

        g.world.tick(20);
        assertEquals(1, count(chest, ModItems.VILLAGER_SPAWN_ITEM, 0, 27));
        g.useEmpty(POS, false);
        assertTrue(bar(g).contains("1 baby"), bar(g));
        g.world.tick(20);
        assertEquals(2, count(chest, ModItems.VILLAGER_SPAWN_ITEM, 0, 27));

        class_1799 adult = chest.method_5438(0);
        chest.method_5447(0, class_1799.field_8037);
        g.use(POS, adult);
        assertFalse(bar(g).contains("inserted"), bar(g));
        assertSame(adult, g.player.method_6047());
        g.world.tick(20);
        assertEquals(1, count(chest, ModItems.VILLAGER_SPAWN_ITEM, 0, 27));
    }

    /**
     * Each copy is read twice from update packets, and the second read lands on the copy that
     * already had the meat or the baby, so the packet itself must clear that state.
     */
    @Test
    void clientCopiesForgetTheMeatAndTheBabyThatWereTakenOut() {
        TestGame g = TestGame.start();
        g.place(ModBlocks.BUTCHER_FARM, POS);
        g.use(POS, new class_1799(class_1802.field_8046));
        ButcherFarmBlockEntity butcher = (ButcherFarmBlockEntity) seen(g, POS, null);
        assertTrue(butcher.hasMeatSet());
        g.useEmpty(POS, true);
        assertFalse(((ButcherFarmBlockEntity) seen(g, POS, butcher)).hasMeatSet());

        class_2338 incubator = POS.method_10069(0, 0, 10);
        class_1799 baby = breedBaby(g, OTHER);
        g.place(ModBlocks.VILLAGER_INCUBATOR, incubator);
        g.use(incubator, baby);
        VillagerIncubatorBlockEntity grown = (VillagerIncubatorBlockEntity) seen(g, incubator, null);
        assertTrue(grown.hasBabyVillager());
        g.useEmpty(incubator, true);
        assertFalse(((VillagerIncubatorBlockEntity) seen(g, incubator, grown)).hasBabyVillager());
    }

    /**
     * Each input sits in slot 0 of a block placed 10, 20 or 30 along z, with no villager added.
     * After one tick, every farm's chosen item survives reload.
     */
    @Test
    void chosenMeatCropSaplingAndWoolComeBackAfterSaveAndLoad() {
        TestGame g = TestGame.start();
        g.place(ModBlocks.BUTCHER_FARM, POS);
        g.use(POS, new class_1799(class_1802.field_8046));
        assertSame(class_1802.field_8046, ((ButcherFarmBlockEntity) reload(g, POS)).getCurrentMeat());

        class_2338 crop = stocked(g, ModBlocks.CROP_FARM, 10, new class_1799(class_1802.field_8179));
        class_2338 tree = stocked(g, ModBlocks.TREE_FARM, 20, new class_1799(class_1802.field_17536));
        class_2338 wool = stocked(g, ModBlocks.WOOL_FARM, 30, new class_1799(TestGame.item("minecraft:red_wool")));
        g.world.tick(1);
        assertSame(class_1802.field_8179, ((CropFarmBlockEntity) reload(g, crop)).getCurrentCrop());
        assertSame(class_1802.field_17536, ((TreeFarmBlockEntity) reload(g, tree)).getCurrentSapling());
        assertSame(TestGame.item("minecraft:red_wool"), ((WoolFarmBlockEntity) reload(g, wool)).getCurrentWool());
    }

    private static class_2338 stocked(TestGame g, class_2248 block, int z, class_1799 input) {
        class_2338 pos = POS.method_10069(0, 0, z);
        g.place(block, pos);
        open(g, pos).setSlotStack(0, input);
        return pos;
    }

    private static String bar(TestGame g) {
        return g.player.getLastActionBar();
    }

    /**
     * Places the chest at CHEST, beside POS, and returns its inventory.
     */
    private static class_1263 chest(TestGame g) {
        g.place(class_2246.CHEST, CHEST);
        return (class_1263) g.world.method_8321(CHEST);
    }

    private static class_1707 inputFarm(TestGame g, class_2338 pos, class_2248 block, class_1799 input) {
        EvroToConfig c = EvroToConfig.get();
        // One chained assignment sets all three intervals to 20.
        c.cropFarmIntervalTicks = c.treeFarmIntervalTicks = c.woolFarmIntervalTicks = 20;
        g.place(block, pos);
        addVillagers(g, pos, class_3852.FARMER, 1);
        class_1707 screen = open(g, pos);
        screen.setSlotStack(0, input);
        return screen;
    }

    private static void addVillagers(TestGame g, class_2338 pos, class_3852 profession, int n) {
        for (int i = 0; i < n; i++) g.use(pos, g.catchVillager(g.villager(profession, 1)));
    }

    private static class_1707 open(TestGame g, class_2338 pos) {
        g.useEmpty(pos, false);
        return (class_1707) g.player.field_7512;
    }

    /**
     * Each call places a breeder at pos, so callers that need two babies pass two positions. Two
     * level-2 farmers with 30 experience go in, and after one 20-tick cycle the baby is taken from
     * slot 0. That slot is then cleared, so the breeder no longer holds the returned baby.
     */
    private static class_1799 breedBaby(TestGame g, class_2338 pos) {
        EvroToConfig.get().breederIntervalTicks = 20;
        g.place(ModBlocks.BREEDER, pos);
        for (int i = 0; i < 2; i++) {
            class_1646 parent = g.villager(class_3852.FARMER, 2);
            parent.setExperience(30);
            g.use(pos, g.catchVillager(parent));
        }
        g.world.tick(20);
        class_1707 screen = open(g, pos);
        class_1799 baby = screen.getSlotStack(0);
        assertTrue(baby.method_31574(ModItems.VILLAGER_SPAWN_ITEM));
        screen.setSlotStack(0, class_1799.field_8037);
        return baby;
    }

    private static class_2487 villagerData(class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        return data.method_57461().method_10562("VillagerData");
    }

    /**
     * The saved tag is read into a new block entity made for the same position and state by the
     * block's method_10123; the world's own block entity stays in place.
     */
    private static class_2586 reload(TestGame g, class_2338 pos) {
        class_2586 saved = g.world.method_8321(pos);
        class_2487 nbt = saved.method_38244(g.world.method_30349());
        class_2586 loaded = ((class_2343) saved.method_11010().method_26204()).method_10123(pos, saved.method_11010());
        loaded.read(nbt, g.world.method_30349());
        return loaded;
    }

    /** The client's copy of the block entity at pos, made if null, brought up to date by its update packet. */
    private static class_2586 seen(TestGame g, class_2338 pos, class_2586 copy) {
        class_2586 server = g.world.method_8321(pos);
        // A new copy is made only when none is passed, so callers can reuse one copy to see
        // whether fields left out of a later packet get reset.
        if (copy == null) copy = ((class_2343) server.method_11010().method_26204()).method_10123(pos, server.method_11010());
        copy.read(class_2622.method_38585(server).getNbt(), g.world.method_30349());
        return copy;
    }

    /**
     * Second row, slots 9 to 17.
     */
    private static int output(class_1707 screen, class_1792 item) {
        return count(screen.getInventory(), item, 9, 18);
    }

    /**
     * Counts item in slots from through to-1.
     */
    private static int count(class_1263 inv, class_1792 item, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++) if (inv.method_5438(i).method_31574(item)) n += inv.method_5438(i).method_7947();
        return n;
    }

    /**
     * Adds up the counts of every stack, whatever the item.
     */
    private static int totalCount(class_1263 inv) {
        int n = 0;
        for (int i = 0; i < inv.method_5439(); i++) n += inv.method_5438(i).method_7947();
        return n;
    }
}
