/*
 * Exercises catching a villager with the catcher and releasing it from the spawn item onto a
 * block, and the tooltips of the spawn item and the cage item; each test starts a fresh TestGame
 * world with one player. Catching is driven three ways: through the player's entity use
 * (method_7287), through the UseEntityCallback listeners directly, or through the item's own
 * method_7847. The helpers put a stack in the selected slot, read the world's villagers, find the
 * spawn item in the inventory, turn trades and tooltip lines into strings and attach custom data
 * to a stack.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.*;

import com.evroto.item.ModItems;
import com.evroto.item.VillagerCageItem;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1728;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3852;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class CatchReleaseTest {
    /**
     * The hand passed to every use call and to the callback listeners.
     */
    private static final class_1268 MAIN = class_1268.field_5808;

    @Test
    void catchThenReleaseKeepsProfessionAndTrades() {
        TestGame game = TestGame.start();
        class_1646 villager = game.villager(class_3852.FARMER, 2);
        // The flags set here must all be off again on the released villager checked below, so a
        // release does not carry them over.
        villager.method_5648(true);
        villager.method_5875(true);
        villager.method_5803(true);
        villager.setInvulnerable(true);
        // Trades are saved before the catch as strings, so the comparison after release needs the
        // same offers in the same order.
        List<String> trades = trades(villager);

        hold(game.player, new class_1799(ModItems.VILLAGER_CATCHER));
        assertEquals(class_1269.field_5812, game.player.method_7287(villager, MAIN));
        assertTrue(villagers(game).isEmpty());
        class_1799 item = spawnItemIn(game.player);
        assertEquals("Captured Villager", item.method_7964().getString());
        class_2487 data = item.method_57824(class_9334.field_49628).method_57461();
        // Two levels of data: the item's "VillagerData" holds the villager's own "VillagerData"
        // with the namespaced profession, while the top level keeps the bare "VillagerProfession"
        // string that the tooltip shows.
        assertEquals("minecraft:farmer", data.method_10562("VillagerData").method_10562("VillagerData").method_10558("profession"));
        assertEquals("farmer", data.method_10558("VillagerProfession"));
        assertEquals("Villager captured!", game.player.getLastActionBar());
        assertEquals(class_3417.field_15197, game.world.getPlayedSounds().get(0).sound());

        class_2338 ground = new class_2338(10, 63, -3);
        game.place(class_2246.STONE, ground);
        game.use(ground, item);
        class_1646 back = villagers(game).get(0);
        assertEquals(1, villagers(game).size());
        // Release lands centred on top of the used block: stone at 10, 63, -3 gives 10 + 0.5, 63 +
        // 1, -3 + 0.5, that is 10.5, 64.0, -2.5.
        assertEquals(List.of(10.5, 64.0, -2.5), List.of(back.getX(), back.getY(), back.getZ()));
        assertFalse(back.method_5987() || back.isInvisible() || back.hasNoGravity() || back.isSilent() || back.isInvulnerable());
        assertEquals(class_3852.FARMER, back.method_7231().method_16924());
        assertEquals(2, back.method_7231().method_16925());
        assertEquals(trades, trades(back));
        // In survival the one spawn item is used up; the creative case in a later test keeps it at
        // 1.
        assertTrue(item.method_7960());
        assertEquals("Villager released!", game.player.getLastActionBar());
    }

    @Test
    void catchingIsPassedOnForOtherItemsEntitiesAiDisabledAndSneaking() {
        TestGame game = TestGame.start();
        class_1646 villager = game.villager(class_3852.LIBRARIAN, 1);

        // With an ordinary item the callback passes, so the plain use goes on to open the trade
        // screen (class_1728) and the villager stays in the world.
        hold(game.player, new class_1799(class_1802.field_8687));
        assertEquals(class_1269.field_5811, callback(game.player, villager));
        game.player.method_7287(villager, MAIN);
        assertInstanceOf(class_1728.class, game.player.field_7512);
        assertFalse(villager.method_31481());
        game.player.method_7346();

        hold(game.player, new class_1799(ModItems.VILLAGER_CATCHER));
        // With the villager's AI disabled the catcher is passed on as well, and trading opens
        // instead of a capture.
        villager.method_5977(true);
        assertEquals(class_1269.field_5811, callback(game.player, villager));
        game.player.method_7287(villager, MAIN);
        assertInstanceOf(class_1728.class, game.player.field_7512);
        assertFalse(villager.method_31481());
        villager.method_5977(false);

        // A player entity is never caught, and none of these passes leaves an action-bar message.
        class_3222 other = new class_3222(game.world);
        game.world.method_8649(other);
        assertEquals(class_1269.field_5811, game.player.method_7287(other, MAIN));
        assertFalse(other.method_31481());
        assertEquals(List.of(), game.player.getActionBarMessages());

        // A negative breeding age makes the villager a baby, which is passed over whether the
        // player stands or sneaks.
        class_1646 baby = game.villager(class_3852.NONE, 1);
        baby.setBreedingAge(-24000);
        assertEquals(class_1269.field_5811, game.player.method_7287(baby, MAIN));
        game.player.setSneaking(true);
        assertEquals(class_1269.field_5811, game.player.method_7287(baby, MAIN));
        assertFalse(baby.method_31481());
        assertEquals(List.of(), game.player.getActionBarMessages());

        // The callback still passes here, yet the player's use that follows catches the adult
        // villager, so sneaking does not block a capture.
        assertEquals(class_1269.field_5811, callback(game.player, villager));
        assertEquals(class_1269.field_5812, game.player.method_7287(villager, MAIN));
        assertTrue(villager.method_31481());
        assertEquals("Villager captured!", game.player.getLastActionBar());
    }

    @Test
    void catcherUseOnEntityCapturesOnServerOnlyAndDropsWhenInventoryIsFull() {
        TestGame game = TestGame.start();
        class_1799 catcher = new class_1799(ModItems.VILLAGER_CATCHER);
        class_1792 item = catcher.method_7909();
        class_1646 villager = game.villager(class_3852.MASON, 1);
        // Every slot is filled with full stacks, so the captured item cannot fit and is dropped:
        // exactly one "Captured Villager" appears among the dropped stacks, and the catcher itself
        // stays at 1.
        for (int i = 0; i < game.player.method_31548().method_5439(); i++) {
            game.player.method_31548().method_5447(i, new class_1799(class_1802.field_8687, 64));
        }
        assertEquals(class_1269.field_5812, item.method_7847(catcher, game.player, villager, MAIN));
        assertTrue(villager.method_31481());
        assertEquals(1, catcher.method_7947());
        assertEquals(List.of("Captured Villager"), game.droppedStacks().stream().map(s -> s.method_7964().getString()).toList());
        assertEquals(class_1269.field_5811, item.method_7847(catcher, game.player, new class_3222(game.world), MAIN));

        // In a client world the item answers field_5812 and swings the hand once, but nothing is
        // removed and no message is shown, so the capture happens only on the server.
        class_1937 client = new class_1937(true);
        class_1657 clientPlayer = new class_1657(client);
        class_1646 seen = new class_1646(class_1299.field_6077, client);
        client.method_8649(seen);
        hold(clientPlayer, catcher);
        assertEquals(class_1269.field_5811, callback(clientPlayer, seen));
        assertEquals(class_1269.field_5812, item.method_7847(catcher, clientPlayer, seen, MAIN));
        assertEquals(1, clientPlayer.getHandSwings());
        assertFalse(seen.method_31481());
        assertEquals(List.of(), clientPlayer.getActionBarMessages());
    }

    @Test
    void releaseRefusesItemsWithoutVillagerDataAndCreativeKeepsTheItem() {
        TestGame game = TestGame.start();
        class_2338 ground = new class_2338(0, 63, 0);
        game.place(class_2246.STONE, ground);
        // One stack has no custom data and the other has data without "VillagerData"; both must
        // fail with field_5814, show the message and keep their count of 1.
        class_1799 bare = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        class_1799 noVillager = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        class_2487 data = new class_2487();
        data.method_10582("VillagerProfession", "farmer");
        noVillager.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        for (class_1799 stack : List.of(bare, noVillager)) {
            hold(game.player, stack);
            assertEquals(class_1269.field_5814, game.player.useBlock(ground, class_2350.UP));
            assertEquals("This item holds no villager.", game.player.getLastActionBar());
            assertEquals(1, stack.method_7947());
        }
        assertTrue(villagers(game).isEmpty());

        class_1646 still = game.villager(class_3852.CLERIC, 1);
        still.method_5977(true);
        game.player.setSneaking(true);
        class_1799 caught = game.catchVillager(still);
        game.player.setSneaking(false);
        // A creative player releases twice from one stack: two villagers appear, neither with AI
        // disabled though the caught one had it, and the stack stays at 1.
        game.player.setCreative(true);
        game.use(ground, caught);
        game.use(ground, caught);
        assertEquals(2, villagers(game).size());
        assertTrue(villagers(game).stream().noneMatch(class_1646::method_5987));
        assertEquals(1, caught.method_7947());
    }

    @Test
    void tooltipsOfSpawnItemAndCageItem() {
        TestGame game = TestGame.start();
        // The villager is created at level 3, which the cage tooltip below shows as "Journeyman".
        class_1799 caught = game.catchVillager(game.villager(class_3852.FARMER, 3));
        class_1792 spawn = caught.method_7909();
        String hint = "Right-click a block to release";
        // The spawn item shows the profession only while "VillagerProfession" is present; without
        // data, or with that key removed, only the hint remains.
        assertEquals(List.of("Profession: farmer", hint), tooltip(spawn, caught));
        assertEquals(List.of(hint), tooltip(spawn, new class_1799(spawn)));
        class_2487 stripped = caught.method_57824(class_9334.field_49628).method_57461();
        stripped.method_10551("VillagerProfession");
        assertEquals(List.of(hint), tooltip(spawn, withData(spawn, stripped)));

        class_1792 cage = TestGame.item("easy_villager:villager_cage");
        assertInstanceOf(VillagerCageItem.class, cage);
        assertEquals(List.of("Empty"), tooltip(cage, new class_1799(cage)));
        // The villager compound taken from the caught item, with Xp set to 12, gives four cage
        // lines: capitalised profession, level name, XP and the workstation's display name.
        class_2487 villagerNbt = stripped.method_10562("VillagerData");
        villagerNbt.method_10569("Xp", 12);
        class_2487 full = new class_2487();
        full.method_10566("StoredVillager", villagerNbt);
        full.method_10582("Workstation", "minecraft:composter");
        assertEquals(List.of("Profession: Farmer", "Level: Journeyman", "XP: 12", "Workstation: Composter"),
                tooltip(cage, withData(cage, full)));
        class_2487 stationOnly = new class_2487();
        stationOnly.method_10582("Workstation", "minecraft:composter");
        // A workstation without a villager gives "No villager" before the workstation line, while
        // a cage item with no data shows only "Empty".
        assertEquals(List.of("No villager", "Workstation: Composter"), tooltip(cage, withData(cage, stationOnly)));
    }

    private static void hold(class_1657 player, class_1799 stack) {
        // Replaces whatever is in the selected slot, so later calls use this stack as the held
        // item.
        player.method_31548().method_5447(player.method_31548().selectedSlot, stack);
    }

    private static class_1269 callback(class_1657 player, class_1297 entity) {
        // The first listener result that is not field_5811 wins, as in the event's own chain; the
        // hit result passed is null.
        for (UseEntityCallback callback : UseEntityCallback.EVENT.listeners()) {
            class_1269 result = callback.interact(player, player.method_37908(), MAIN, entity, null);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    }

    private static List<class_1646> villagers(TestGame game) {
        return game.entities().stream().filter(e -> e instanceof class_1646).map(e -> (class_1646) e).toList();
    }

    private static class_1799 spawnItemIn(class_1657 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            // Returns the first inventory stack that is the spawn item; the AssertionError makes a
            // missing capture fail the test.
            if (player.method_31548().method_5438(i).method_31574(ModItems.VILLAGER_SPAWN_ITEM)) return player.method_31548().method_5438(i);
        }
        throw new AssertionError("no spawn item");
    }

    private static List<String> trades(class_1646 villager) {
        // Each offer becomes "buy -> sell xMaxUses", so two lists are equal only when the offers
        // match in content and order.
        return villager.method_8264().stream().map(o -> o.getBuy() + " -> " + o.getSell() + " x" + o.getMaxUses()).toList();
    }

    private static class_1799 withData(class_1792 item, class_2487 data) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(data));
        return stack;
    }

    private static List<String> tooltip(class_1792 item, class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        // Fills the list through the item's tooltip method with the default context and the basic
        // type, then keeps each line's plain text.
        item.method_7851(stack, class_1792.class_9635.DEFAULT, lines, class_1836.BASIC);
        return lines.stream().map(class_2561::getString).toList();
    }
}
