/*
 * Exercises the cure station through TestGame. The station helper sets cureStationIntervalTicks
 * and places the block at POS, fill inserts the three inputs, and count sums items in the player's
 * inventory. A full station holds a splash potion with the class_1847.field_8975 contents, a
 * class_1802.field_8463 stack and a caught villager. After the interval it yields a cured spawn
 * item, which goes into an adjacent chest or is dropped above the block. The tests also cover
 * refused inputs, the action-bar status, the order of shift-use extraction and pausing through
 * config.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.*;

import com.evroto.block.ModBlocks;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChestBlock;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1914;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_3852;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class CureStationTest {
    private static final class_2338 POS = new class_2338(0, 64, 0);

    /**
     * A null potion leaves the stack without the contents component, which the station must refuse
     * just like a water potion.
     */
    private static class_1799 splash(net.minecraft.class_6880<net.minecraft.Potion> potion) {
        class_1799 stack = new class_1799(class_1802.field_8436);
        if (potion != null) stack.method_57379(class_9334.field_49651, new class_1844(potion));
        return stack;
    }

    /**
     * The interval is set after TestGame.start and before placing, and all timing assertions in a
     * test count from it.
     */
    private static TestGame station(int interval) {
        TestGame game = TestGame.start();
        EvroToConfig.get().cureStationIntervalTicks = interval;
        game.place(ModBlocks.CURE_STATION, POS);
        return game;
    }

    /**
     * Inputs go in potion, apple, villager; each g.use empties the single stack it is given.
     */
    private static void fill(TestGame game) {
        game.use(POS, splash(class_1847.field_8975));
        game.use(POS, new class_1799(class_1802.field_8463));
        game.use(POS, game.catchVillager(game.villager(class_3852.FARMER, 1)));
    }

    /**
     * Adds up counts over every slot, so a single item split across stacks still counts fully.
     */
    private static int count(TestGame game, class_1792 item) {
        int n = 0;
        for (int i = 0; i < game.player.method_31548().method_5439(); i++) {
            class_1799 s = game.player.method_31548().method_5438(i);
            if (s.method_31574(item)) n += s.method_7947();
        }
        return n;
    }

    /**
     * With a 5-tick interval the cured item lands in slot 0 of the chest at POS+1x, nothing is
     * dropped, its data is marked cured once, and its offers get cheaper and longer-lasting.
     */
    @Test
    void wholeCureGivesCheaperVillagerIntoAdjacentChest() {
        TestGame game = station(5);
        game.place(class_2246.CHEST, POS.method_10069(1, 0, 0));
        class_1646 farmer = game.villager(class_3852.FARMER, 1);
        farmer.method_8264().clear();
        // Two offers with known counts, so the changes made by the cure can be read back from the
        // item's data.
        farmer.method_8264().add(new class_1914(new class_1799(class_1802.field_8861, 21), Optional.empty(),
                new class_1799(class_1802.field_8687), 5, 16, 2));
        farmer.method_8264().add(new class_1914(new class_1799(class_1802.field_8687, 1),
                Optional.of(new class_1799(class_1802.field_8861, 4)), new class_1799(class_1802.field_8463), 0, 12, 5));
        class_1799 potion = splash(class_1847.field_8975);
        class_1799 apple = new class_1799(class_1802.field_8463);
        class_1799 villager = game.catchVillager(farmer);
        game.use(POS, potion);
        game.use(POS, apple);
        game.use(POS, villager);
        // Each held stack is emptied as it is inserted.
        assertTrue(potion.method_7960() && apple.method_7960() && villager.method_7960());

        ChestBlock.ChestBlockEntity chest = (ChestBlock.ChestBlockEntity) game.world.method_8321(POS.method_10069(1, 0, 0));
        // Four ticks of a five-tick interval leave the chest empty; the fifth delivers.
        game.world.tick(4);
        assertTrue(chest.method_5438(0).method_7960());
        game.world.tick(1);
        class_1799 cured = chest.method_5438(0);
        assertTrue(cured.method_31574(ModItems.VILLAGER_SPAWN_ITEM));
        assertEquals("§6Cured Villager", cured.method_7964().getString());
        assertTrue(game.droppedStacks().isEmpty());

        class_2487 tag = cured.method_57824(class_9334.field_49628).method_57461();
        class_2487 data = tag.method_10562("VillagerData");
        assertTrue(data.method_10577("WasCured"));
        assertEquals(1, data.method_10550("WasCuredCount"));
        // Recipes are read as a list of compound tags (type 10), in the order the offers were
        // added.
        class_2499 recipes = data.method_10562("Offers").method_10554("Recipes", 10);
        class_2487 first = recipes.method_10602(0), second = recipes.method_10602(1);
        // Costs go from 21 to 10 and from 4 to 2, while a cost of 1 stays 1. The first offer's
        // uses read 0, and both maxUses rise by 4, from 16 to 20 and from 12 to 16.
        assertEquals(10, first.method_10562("buy").method_10550("count"));
        assertEquals(List.of(0, 20), List.of(first.method_10550("uses"), first.method_10550("maxUses")));
        assertEquals(1, second.method_10562("buy").method_10550("count"));
        assertEquals(2, second.method_10562("buyB").method_10550("count"));
        assertEquals(16, second.method_10550("maxUses"));

        List<class_2561> tooltip = new ArrayList<>();
        // The tooltip is asked for with a null context and must still name the profession.
        ModItems.VILLAGER_SPAWN_ITEM.method_7851(cured, null, tooltip, class_1836.BASIC);
        assertTrue(tooltip.stream().anyMatch(t -> t.getString().startsWith("Profession: ") && t.getString().contains("farmer")),
                tooltip.toString());
    }

    /**
     * A 1300-tick interval keeps any cure from finishing here. Each wrong input leaves its stack
     * at count 1, and the status shows all three missing.
     */
    @Test
    void refusesWrongItemsAndShowsStatus() {
        TestGame game = station(1300);
        class_1799 water = splash(class_1847.WATER);
        game.use(POS, water);
        class_1799 bare = splash(null);
        game.use(POS, bare);
        class_1799 empty = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        game.use(POS, empty);
        assertEquals(List.of(1, 1, 1), List.of(water.method_7947(), bare.method_7947(), empty.method_7947()));
        assertEquals("§7Cure Station | §cPotion: ✗ §7| §cApple: ✗ §7| §cVillager: ✗", game.player.getLastActionBar());

        // The first use of the two apples takes one; the second is refused because an apple is
        // already held, leaving 1.
        class_1799 apples = new class_1799(class_1802.field_8463, 2);
        game.use(POS, apples);
        game.use(POS, apples);
        assertEquals(1, apples.method_7947());

        game.use(POS, splash(class_1847.field_8975));
        game.use(POS, game.catchVillager(game.villager(class_3852.FARMER, 1)));
        // 100 of 1300 ticks leaves 1200 ticks, 60 seconds at 20 ticks each, shown as 1m 0s.
        game.world.tick(100);
        game.useEmpty(POS, false);
        assertEquals("§7Cure Station | §aPotion: ✓ §7| §aApple: ✓ §7| §aVillager: ✓ §7| Curing: §e1m 0s",
                game.player.getLastActionBar());
    }

    /**
     * Shift-use takes the villager out first, then the potion, then the apple. With the villager
     * gone, 20 more ticks, well past the 10-tick interval, finish nothing, so nothing is dropped.
     */
    @Test
    void shiftUseTakesVillagerThenPotionThenApple() {
        TestGame game = station(10);
        fill(game);
        game.world.tick(5);
        game.useEmpty(POS, true);
        assertEquals("§7Villager extracted.", game.player.getLastActionBar());
        assertEquals(1, count(game, ModItems.VILLAGER_SPAWN_ITEM));
        game.world.tick(20);
        assertTrue(game.droppedStacks().isEmpty());

        game.useEmpty(POS, true);
        assertEquals("§7Potion extracted.", game.player.getLastActionBar());
        assertEquals(1, count(game, class_1802.field_8436));
        game.useEmpty(POS, true);
        assertEquals("§7Golden apple extracted.", game.player.getLastActionBar());
        assertEquals(1, count(game, class_1802.field_8463));
        game.useEmpty(POS, false);
        assertEquals("§7Cure Station | §cPotion: ✗ §7| §cApple: ✗ §7| §cVillager: ✗", game.player.getLastActionBar());
    }

    /**
     * The counter holds while cureStationEnabled is false. It runs 6 ticks, pauses for 30, then
     * runs 3 more, making 9 of 10 with no drop, and the next tick completes it.
     */
    @Test
    void disabledConfigPausesAndResumesThenDropsAbove() {
        TestGame game = station(10);
        fill(game);
        game.world.tick(6);
        EvroToConfig.get().cureStationEnabled = false;
        game.world.tick(30);
        assertTrue(game.droppedStacks().isEmpty());
        EvroToConfig.get().cureStationEnabled = true;
        game.world.tick(3);
        assertTrue(game.droppedStacks().isEmpty());
        game.world.tick(1);
        class_1542 drop = (class_1542) game.entities().stream().filter(e -> e instanceof class_1542).findFirst().orElseThrow();
        assertTrue(drop.getStack().method_57824(class_9334.field_49628).method_57450("VillagerData"));
        // With no inventory beside it, the station drops the item entity at the block's centre,
        // 1.2 above its base at y 64.
        assertEquals(List.of(0.5, 65.2, 0.5), List.of(drop.getX(), drop.getY(), drop.getZ()));
    }
}
