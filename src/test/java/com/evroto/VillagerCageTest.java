/*
 * Drives the villager cage as a player would through TestGame. A caught villager and a workstation
 * go into the cage, an empty-hand use opens trading over the caged villager, and sneaking uses
 * take the villager and then the workstation back out. Further tests cover breaking and re-placing
 * a full cage, paid and refused rerolls sent as a RerollPayload, level-ups and restocks driven by
 * world ticks, and the cage's screen handler on its own.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evroto.block.ModBlocks;
import com.evroto.blockentity.VillagerCageBlockEntity;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;
import com.evroto.network.RerollPayload;
import com.evroto.screen.VillagerCageScreenHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1646;
import net.minecraft.class_1728;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1914;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2622;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3852;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

class VillagerCageTest {
    /**
     * Used by most tests and always by openTrading, so a cage placed elsewhere is opened with
     * useEmpty directly.
     */
    private static final class_2338 CAGE = new class_2338(1, 0, 1);

    @Test
    void villagerGoesInTakesTheLecternTradesLevelsUpAndComesOut() {
        TestGame game = TestGame.start();
        game.place(ModBlocks.VILLAGER_CAGE, CAGE);
        class_1799 spawn = game.catchVillager(game.villager(class_3852.NONE, 1));
        game.use(CAGE, spawn);
        class_1799 lectern = new class_1799(class_2246.LECTERN);
        game.use(CAGE, lectern);
        // Both held stacks are used up: the spawn item goes into the cage and the lectern becomes
        // its workstation.
        assertTrue(spawn.method_7960() && lectern.method_7960());

        game.useEmpty(CAGE, false);
        class_1728 screen = assertInstanceOf(class_1728.class, game.player.field_7512);
        class_1646 villager = assertInstanceOf(class_1646.class, screen.getMerchant());
        // The screen holds the villager's own offer list, so trades made here change the villager
        // directly.
        assertSame(villager.method_8264(), screen.getOffers());
        assertEquals(class_3852.LIBRARIAN, villager.method_7231().method_16924());
        assertEquals(2, villager.method_8264().size());

        // Each pass copies the first offer's price into slot 5 and trades again until experience
        // reaches 10.
        while (villager.method_19269() < 10) {
            game.player.method_31548().method_5447(5, screen.getOffers().get(0).getBuy().method_7972());
            assertTrue(screen.trade(0));
        }
        // The level does not change at trade time. After 19 world ticks it is still 1, and the
        // 20th tick raises it to 2, adding two offers for 4 in all.
        game.world.tick(19);
        assertEquals(1, villager.method_7231().method_16925());
        game.world.tick(1);
        assertEquals(2, villager.method_7231().method_16925());
        assertEquals(4, villager.method_8264().size());
        int xp = villager.method_19269();
        // A separate cage reads the NBT of this cage's update packet, as the client would, and
        // must see both the villager and the workstation.
        VillagerCageBlockEntity seen = new VillagerCageBlockEntity(CAGE, ModBlocks.VILLAGER_CAGE.method_9564());
        seen.read(class_2622.method_38585(cage(game, CAGE)).getNbt(), game.world.method_30349());
        assertTrue(seen.hasVillager() && seen.hasWorkstation());

        // After closing the screen, the first sneaking use hands out the villager as a spawn item
        // while the lectern stays in the cage.
        game.player.method_7346();
        game.useEmpty(CAGE, true);
        class_2487 data = stackOf(game.player, ModItems.VILLAGER_SPAWN_ITEM).method_57824(class_9334.field_49628)
                .method_57461().method_10562("VillagerData");
        for (String flag : List.of("NoAI", "Invisible", "NoGravity", "Silent")) {
            assertTrue(data.method_10545(flag) && !data.method_10577(flag), flag);
        }
        assertEquals("minecraft:librarian", data.method_10562("VillagerData").method_10558("profession"));
        assertEquals(2, data.method_10562("VillagerData").method_10550("level"));
        assertEquals(xp, data.method_10550("Xp"));
        assertEquals(4, data.method_10562("Offers").method_10554("Recipes", 10).size());

        // A second sneaking use returns the lectern. A fresh update packet is then read to check
        // that the emptied state also reaches the client's copy.
        game.useEmpty(CAGE, true);
        assertFalse(stackOf(game.player, class_2246.LECTERN.method_8389()).method_7960());
        VillagerCageBlockEntity cage = cage(game, CAGE);
        assertFalse(cage.hasVillager() || cage.hasWorkstation());
        seen.read(class_2622.method_38585(cage).getNbt(), game.world.method_30349());
        assertFalse(seen.hasVillager() || seen.hasWorkstation(), "the client's cage is emptied too");
    }

    @Test
    void brokenCageDropsAnItemThatPutsVillagerAndLecternBackWhenPlaced() {
        TestGame game = TestGame.start();
        cageWith(game, CAGE, class_3852.NONE, class_2246.LECTERN);
        // Offers are kept as strings before the break so they can be compared once the cage is
        // placed again.
        List<String> trades = trades(openTrading(game).getOffers());
        game.player.method_7346();

        // Breaking must drop one stack only: the cage item, carrying the lectern's id and the
        // stored villager in its custom data.
        assertTrue(game.player.field_13974.method_14266(CAGE));
        List<class_1799> drops = game.droppedStacks();
        assertEquals(1, drops.size());
        class_1799 item = drops.get(0);
        assertTrue(item.method_31574(ModBlocks.VILLAGER_CAGE.method_8389()));
        class_2487 custom = item.method_57824(class_9334.field_49628).method_57461();
        assertEquals("minecraft:lectern", custom.method_10558("Workstation"));
        assertTrue(custom.method_10545("StoredVillager"));
        List<class_2561> tooltip = new ArrayList<>();
        item.method_7909().method_7851(item, class_1792.class_9635.DEFAULT, tooltip, class_1836.BASIC);
        List<String> lines = tooltip.stream().map(class_2561::getString).toList();
        assertTrue(lines.contains("Profession: Librarian") && lines.contains("Level: Novice"), lines.toString());
        // The workstation line is matched only by its prefix and a case-insensitive lectern, while
        // profession and level must match exactly.
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Workstation: ") && l.toLowerCase().contains("lectern")), lines.toString());

        // Using the item on top of stone at (6,0,6) places the cage at (6,1,6), which then holds
        // the villager and the lectern again.
        class_2338 ground = new class_2338(6, 0, 6);
        game.place(class_2246.STONE, ground);
        game.use(ground, item);
        assertTrue(item.method_7960());
        VillagerCageBlockEntity placed = cage(game, ground.method_10084());
        assertTrue(placed.hasVillager());
        assertSame(class_2246.LECTERN, placed.getWorkstation());
        game.useEmpty(ground.method_10084(), false);
        // Equal strings mean every offer's stacks, max uses and experience came through the break
        // and place unchanged.
        assertEquals(trades, trades(((class_1728) game.player.field_7512).getOffers()));
    }

    @Test
    void paidRerollThroughThePayloadTakesTheCostAndReopensTheNewTrades() {
        TestGame game = TestGame.start();
        EvroToConfig.get().rerollCostEmeralds = 3;
        cageWith(game, CAGE, class_3852.NONE, class_2246.LECTERN);
        class_1728 screen = openTrading(game);
        List<class_1914> before = List.copyOf(screen.getOffers());
        // The 5 emeralds are split 2 and 3 over slots 3 and 4, so paying the cost of 3 must draw
        // from both stacks.
        game.player.method_31548().method_5447(3, new class_1799(class_1802.field_8687, 2));
        game.player.method_31548().method_5447(4, new class_1799(class_1802.field_8687, 3));

        // The request takes two ticks: after the first, 5 - 3 leaves 2 emeralds, and only the
        // second opens a new trading screen in place of the old one.
        ClientPlayNetworking.send(new RerollPayload());
        game.world.tick(1);
        assertEquals(2, emeralds(game.player));
        game.world.tick(1);
        class_1728 reopened = assertInstanceOf(class_1728.class, game.player.field_7512);
        assertNotSame(screen, reopened);
        assertEquals(before.size(), reopened.getOffers().size());
        assertTrue(reopened.getOffers().stream().noneMatch(before::contains));
        assertSame(reopened.getMerchant().method_8264(), reopened.getOffers());
    }

    @Test
    void rerollIsRefusedWhenDisabledUnpaidTradedOrOutOfReach() {
        TestGame game = TestGame.start();
        EvroToConfig config = EvroToConfig.get();
        config.rerollCostEmeralds = 3;
        cageWith(game, CAGE, class_3852.NONE, class_2246.LECTERN);
        class_1728 screen = openTrading(game);
        game.player.method_31548().method_5447(3, new class_1799(class_1802.field_8687, 2));

        assertRefused(game, screen, "Need 3 emerald");
        // The disabled message comes even though 5 emeralds would now cover the cost.
        config.allowReroll = false;
        game.player.method_31548().method_5447(4, new class_1799(class_1802.field_8687, 3));
        assertRefused(game, screen, "disabled");
        config.allowReroll = true;

        // Two spots are refused with no action bar message: +4.5 on x from the cage's corner at
        // floor height, then 3 below it in line with its centre. The accepted spot is offset -2.5
        // on x, +2 on y and +3.5 on z.
        game.player.method_23327(CAGE.method_10263() + 4.5, 0, 1.5);
        assertRefused(game, screen, "");
        game.player.method_23327(1.5, CAGE.method_10264() - 3, 1.5);
        assertRefused(game, screen, "");
        game.player.method_23327(CAGE.method_10263() - 2.5, CAGE.method_10264() + 2, CAGE.method_10260() + 3.5);

        // A creative player gets the reroll while the count stays at 5, so it is not charged.
        game.player.setCreative(true);
        List<class_1914> before = List.copyOf(screen.getOffers());
        ClientPlayNetworking.send(new RerollPayload());
        game.world.tick(2);
        assertTrue(game.player.getLastActionBar().contains("re-rolled"), game.player.getLastActionBar());
        assertEquals(5, emeralds(game.player));
        screen = (class_1728) game.player.field_7512;
        assertTrue(screen.getOffers().stream().noneMatch(before::contains));

        ((class_1646) screen.getMerchant()).setExperience(1);
        game.world.tick(1);
        assertRefused(game, screen, "already traded");
    }

    @Test
    void onlyAnUntradedVillagerWithAProfessionToLearnTakesTheWorkstations() {
        TestGame game = TestGame.start();
        // A nitwit's cage stores the lectern, yet an empty-hand use opens no screen.
        VillagerCageBlockEntity nitwit = cageWith(game, CAGE, class_3852.field_17062, class_2246.LECTERN);
        assertTrue(nitwit.hasWorkstation());
        game.useEmpty(CAGE, false);
        assertNull(game.player.field_7512);

        class_2338 other = new class_2338(4, 0, 4);
        class_1646 farmer = game.villager(class_3852.FARMER, 1);
        // With 5 experience the farmer has already traded, so a lectern must leave its profession
        // and its offers as they were.
        farmer.setExperience(5);
        List<String> farmerTrades = trades(farmer.method_8264());
        game.place(ModBlocks.VILLAGER_CAGE, other);
        game.use(other, game.catchVillager(farmer));
        game.use(other, new class_1799(class_2246.LECTERN));
        game.useEmpty(other, false);
        class_1728 screen = (class_1728) game.player.field_7512;
        assertEquals(class_3852.FARMER, ((class_1646) screen.getMerchant()).method_7231().method_16924());
        assertEquals(farmerTrades, trades(screen.getOffers()));
    }

    @Test
    void levelsRiseOneAtATimeAtEachThresholdAndOffersRestock() {
        TestGame game = TestGame.start();
        cageWith(game, CAGE, class_3852.NONE, class_2246.LECTERN);
        class_1646 villager = (class_1646) openTrading(game).getMerchant();
        // Each threshold is tried at one below and then exactly. At level 1, experience 9 keeps
        // level 1 and 10 gives level 2 with 2 * 2 = 4 offers.
        int[] thresholds = {10, 70, 150, 250};
        for (int level = 1; level <= 4; level++) {
            villager.setExperience(thresholds[level - 1] - 1);
            game.world.tick(20);
            assertEquals(level, villager.method_7231().method_16925(), "below " + thresholds[level - 1]);
            villager.setExperience(thresholds[level - 1]);
            game.world.tick(20);
            assertEquals(level + 1, villager.method_7231().method_16925(), "at " + thresholds[level - 1]);
            assertEquals(2 * (level + 1), villager.method_8264().size());
        }
        villager.setExperience(10000);
        game.world.tick(20);
        assertEquals(5, villager.method_7231().method_16925());

        class_1914 offer = villager.method_8264().get(0);
        game.player.method_31548().method_5447(5, offer.getBuy().method_7972());
        assertTrue(((class_1728) game.player.field_7512).trade(0));
        // Ticks until the world clock reads 5999: the offer still shows one use. The tick that
        // brings the clock to 6000 restocks it to zero.
        game.world.tick((int) (5999 - game.world.method_8510()));
        assertEquals(1, offer.getUses());
        game.world.tick(1);
        assertEquals(0, offer.getUses());
    }

    @Test
    void cageScreenHandlerTradesOverTheVillagerAndLetsItGoWhenClosed() {
        TestGame game = TestGame.start();
        class_1646 villager = game.villager(class_3852.LIBRARIAN, 3);
        villager.setExperience(80);
        // Building the handler alone makes the player the villager's trading partner, and closing
        // it clears that.
        VillagerCageScreenHandler handler = new VillagerCageScreenHandler(7, game.player.method_31548(), villager);
        assertSame(game.player, villager.method_8257());
        assertSame(villager.method_8264(), handler.getOffers());
        assertEquals(3, handler.getLevelProgress());
        assertEquals(80, handler.getExperience());
        assertTrue(handler.canRefreshTrades());
        assertTrue(handler.method_7597(new class_3222(game.world)));
        handler.method_7595(game.player);
        assertNull(villager.method_8257());
    }

    /**
     * Sends a reroll and checks after 2 ticks, the span a granted reroll needs to pay and reopen,
     * that the screen, the offers and the emerald count are unchanged. An empty message means no
     * new action bar message may appear.
     */
    private static void assertRefused(TestGame game, class_1728 screen, String message) {
        List<class_1914> before = List.copyOf(screen.getOffers());
        int emeralds = emeralds(game.player);
        int messages = game.player.getActionBarMessages().size();
        ClientPlayNetworking.send(new RerollPayload());
        game.world.tick(2);
        assertSame(screen, game.player.field_7512);
        assertEquals(before, screen.getOffers());
        assertEquals(emeralds, emeralds(game.player));
        if (message.isEmpty()) {
            assertEquals(messages, game.player.getActionBarMessages().size());
        } else {
            assertTrue(game.player.getLastActionBar().contains(message), game.player.getLastActionBar());
        }
    }

    /**
     * Places a cage, then catches a new level 1 villager of that profession into it, then adds the
     * workstation, in that order.
     */
    private static VillagerCageBlockEntity cageWith(TestGame game, class_2338 pos, class_3852 profession, class_2248 workstation) {
        game.place(ModBlocks.VILLAGER_CAGE, pos);
        game.use(pos, game.catchVillager(game.villager(profession, 1)));
        game.use(pos, new class_1799(workstation));
        return cage(game, pos);
    }

    private static class_1728 openTrading(TestGame game) {
        game.useEmpty(CAGE, false);
        return (class_1728) game.player.field_7512;
    }

    private static VillagerCageBlockEntity cage(TestGame game, class_2338 pos) {
        return (VillagerCageBlockEntity) game.world.method_8321(pos);
    }

    private static int emeralds(class_3222 player) {
        return player.method_31548().method_18861(class_1802.field_8687);
    }

    private static class_1799 stackOf(class_3222 player, class_1792 item) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (player.method_31548().method_5438(i).method_31574(item)) return player.method_31548().method_5438(i);
        }
        return class_1799.field_8037;
    }

    /**
     * Reduces each offer to its stacks, max uses and experience, so list equality compares those
     * in order and ignores uses.
     */
    private static List<String> trades(List<class_1914> offers) {
        return offers.stream().map(o -> o.getBuy() + " -> " + o.getSell() + " x" + o.getMaxUses() + " " + o.getXp()).toList();
    }
}
