/*
 * Drives the client through the one shared class_310 instance. It opens a villager cage's trade
 * screen, renders frames at chosen mouse positions and clicks, then checks the recorded draw list,
 * the tooltip text and the player's action bar after a world tick. The reroll-button tests go
 * through openTrade, tooltip and MC.render. The renderer tests go through render, which builds
 * each block entity's registered renderer and reads back the single item or block it drew.
 * TestGame.start gives each test a fresh game, but MC is static, so a test that changes its window
 * size must put it back.
 */
package com.evroto;

import static org.junit.jupiter.api.Assertions.*;

import com.evroto.block.ModBlocks;
import com.evroto.blockentity.ButcherFarmBlockEntity;
import com.evroto.blockentity.ModBlockEntities;
import com.evroto.blockentity.VillagerCageBlockEntity;
import com.evroto.config.EvroToConfig;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_1707;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1914;
import net.minecraft.class_1921;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3852;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_492;
import net.minecraft.class_5614;
import net.minecraft.class_7923;
import net.minecraft.class_827;
import net.minecraft.class_9334;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * One instance serves every test, so its current screen and scaled size carry over from one
     * test to the next unless reset.
     */
    private static final class_310 MC = class_310.method_1551();

    @Test
    void leftClickOnHighlightedRerollButtonRerollsTheCagedVillager() {
        TestGame g = TestGame.start();
        class_1728 handler = openTrade(g);
        // Copied before the click so the comparison at the end still sees the old offers after the
        // reroll replaces them.
        List<class_1914> before = List.copyOf(handler.getOffers());

        // The mouse sits at 175,73, the button's top-left corner at the 427x240 scaled size the
        // tests restore. The 20x20 fill reaching 195,93 in the highlight colour shows that this
        // corner counts as hovered.
        class_332 frame = MC.render(175, 73, 0f);
        assertTrue(frame.getDrawn().contains(new class_332.Drawn("fill", 175, 73, 195, 93, 0xFF555500, null)));
        // With rerollCostEmeralds as TestGame.start leaves it, the tooltip shows the free line;
        // onlyLeftClicksOnTheButtonSend sets 3 to get the cost line instead.
        assertEquals("§eRe-roll Trades\n§7Free!", tooltip(frame));

        // A click with button 0 on the button; one world tick must pass before the answer shows on
        // the action bar and a new handler is open.
        MC.mouseClicked(175, 73, 0);
        g.world.tick(1);
        assertEquals("§aTrades re-rolled!", g.player.getLastActionBar());
        class_1728 reopened = (class_1728) g.player.field_7512;
        // The reroll reopens the trade rather than editing the old handler, so the player's
        // handler must be a different object whose offers share none with the copied list.
        assertNotSame(handler, reopened);
        assertFalse(reopened.getOffers().isEmpty());
        assertTrue(reopened.getOffers().stream().noneMatch(before::contains));
    }

    /**
     * Walks every public field of ModBlockEntities whose type is class_2591, so a new block entity
     * type is picked up without editing this test. The final count of 22 matches the 22 entries of
     * expected.
     */
    @Test
    void everyBlockEntityTypeHasCutoutLayerAndRendererDrawingItsTarget() throws Exception {
        TestGame g = TestGame.start();
        // Each registry path maps to what render must report, the kind and registry id of the one
        // thing drawn.
        Map<String, String> expected = Map.ofEntries(
                Map.entry("iron_farm", "block minecraft:iron_block"), Map.entry("gold_farm", "block minecraft:gold_block"),
                Map.entry("shulker_farm", "block minecraft:shulker_box"), Map.entry("villager_cage", "block minecraft:lectern"),
                Map.entry("wool_farm", "item minecraft:red_wool"), Map.entry("butcher_farm", "item minecraft:beef"),
                Map.entry("cure_station", "item easy_villager:villager_spawn"),
                Map.entry("villager_incubator", "item minecraft:villager_spawn_egg"),
                Map.entry("crop_farm", "item minecraft:wheat_seeds"), Map.entry("tree_farm", "item minecraft:oak_sapling"),
                Map.entry("witch_farm", "item minecraft:splash_potion"), Map.entry("breeder", "item minecraft:red_bed"),
                Map.entry("wither_skeleton_farm", "item minecraft:wither_skeleton_skull"),
                Map.entry("wither_farm", "item minecraft:nether_star"), Map.entry("blaze_farm", "item minecraft:blaze_rod"),
                Map.entry("skeleton_farm", "item minecraft:bone"), Map.entry("zombie_farm", "item minecraft:rotten_flesh"),
                Map.entry("enderman_farm", "item minecraft:ender_pearl"), Map.entry("slime_farm", "item minecraft:slime_ball"),
                Map.entry("phantom_farm", "item minecraft:phantom_membrane"), Map.entry("creeper_farm", "item minecraft:gunpowder"),
                Map.entry("barter_farm", "item minecraft:golden_boots"));
        int types = 0;
        for (Field f : ModBlockEntities.class.getFields()) {
            if (f.getType() != class_2591.class) continue;
            types++;
            class_2591<?> type = (class_2591<?>) f.get(null);
            // The block is looked up under the block entity type's own id, so each type here must
            // share its id with a block.
            String path = class_7923.field_41181.method_10221(type).getPath();
            class_2248 block = class_7923.field_41175.method_10223(class_7923.field_41181.method_10221(type));
            // Each block must be in the layer that class_1921.method_23581() returns; path is the
            // failure message.
            assertSame(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.getLayer(block), path);
            // x = types*3 puts the blocks at 3, 6, 9 and so on, three apart, so no two placed
            // blocks touch.
            class_2338 pos = new class_2338(types * 3, 10, 0);
            g.place(block, pos);
            // Types whose renderer needs a target get one here; all others must draw something
            // straight after placement, since every type is checked with assertNotNull.
            switch (path) {
                case "villager_cage" -> ((VillagerCageBlockEntity) g.world.method_8321(pos)).setWorkstation(class_2246.LECTERN);
                case "butcher_farm" -> ((ButcherFarmBlockEntity) g.world.method_8321(pos)).setMeat(class_1802.field_8046);
                // The wool farm's screen gets red wool in slot 0, then one tick passes before
                // rendering.
                case "wool_farm" -> {
                    g.useEmpty(pos, false);
                    ((class_1707) g.player.field_7512).setSlotStack(0, new class_1799(TestGame.item("minecraft:red_wool")));
                    g.world.tick(1);
                }
                // Same three inputs as CureStationTest.fill: a splash potion with the
                // class_1847.field_8975 contents, a class_1802.field_8463 stack and a caught
                // farmer.
                case "cure_station" -> {
                    class_1799 potion = new class_1799(class_1802.field_8436);
                    potion.method_57379(class_9334.field_49651, new class_1844(class_1847.field_8975));
                    g.use(pos, potion);
                    g.use(pos, new class_1799(class_1802.field_8463));
                    g.use(pos, g.catchVillager(g.villager(class_3852.FARMER, 1)));
                }
                default -> {}
            }
            class_2586 be = g.world.method_8321(pos);
            // render always passes a tick delta of 0, so different transforms at world time 0 and
            // 90 tie the target's motion to world time alone.
            g.world.setTime(0);
            Object[] still = render(be);
            g.world.setTime(90);
            Object[] turned = render(be);
            assertNotNull(turned, path + " drew nothing");
            assertEquals(expected.get(path), turned[0], path);
            assertNotEquals(still[1], turned[1], path + " is not turned by the world's time");
        }
        assertEquals(22, types);
    }

    /**
     * A butcher farm with no meat set and a cage holding a villager but no workstation must both
     * draw nothing, so render returns null for each.
     */
    @Test
    void nothingIsDrawnWithoutTarget() {
        TestGame g = TestGame.start();
        class_2338 butcher = new class_2338(0, 5, 0);
        class_2338 cage = new class_2338(3, 5, 0);
        g.place(ModBlocks.BUTCHER_FARM, butcher);
        g.place(ModBlocks.VILLAGER_CAGE, cage);
        g.use(cage, g.catchVillager(g.villager(class_3852.FARMER, 1)));
        assertNull(render(g.world.method_8321(butcher)));
        assertNull(render(g.world.method_8321(cage)));
    }

    /**
     * With a cost of 3, clicks with buttons 1 and 2 on the button, and left clicks one pixel past
     * each edge (x 174 and 196, y 72 and 94), must all add no action bar message.
     */
    @Test
    void onlyLeftClicksOnTheButtonSend() {
        TestGame g = TestGame.start();
        EvroToConfig.get().rerollCostEmeralds = 3;
        openTrade(g);
        // Away from the button the same 20x20 fill is drawn in the plain colour, with no tooltip.
        class_332 away = MC.render(174, 94, 0f);
        assertTrue(away.getDrawn().contains(new class_332.Drawn("fill", 175, 73, 195, 93, 0xFF333333, null)));
        assertNull(tooltip(away));
        // Hovering at 195,93 still shows the tooltip, so the right and bottom edges are inside the
        // button while 196 and 94 are outside.
        assertEquals("§eRe-roll Trades\n§7Cost: §a3 emerald(s)", tooltip(MC.render(195, 93, 0f)));

        // Counted first, so a message sent by any click below would show up as a longer list.
        int messages = g.player.getActionBarMessages().size();
        MC.mouseClicked(175, 73, 1);
        MC.mouseClicked(175, 73, 2);
        MC.mouseClicked(174, 80, 0);
        MC.mouseClicked(196, 80, 0);
        MC.mouseClicked(180, 72, 0);
        MC.mouseClicked(180, 94, 0);
        g.world.tick(1);
        assertEquals(messages, g.player.getActionBarMessages().size());

        // At 500x300 the button moves from 175,73 to 212,103. Width grew by 73 and x by 37, height
        // grew by 60 and y by 30, about half of each growth.
        try {
            MC.method_22683().setScaledSize(500, 300);
            openTrade(g);
            assertNull(tooltip(MC.render(175, 73, 0f)));
            assertTrue(MC.render(212, 103, 0f).getDrawn()
                    .contains(new class_332.Drawn("fill", 212, 103, 232, 123, 0xFF555500, null)));
        } finally {
            // Restores the size that every other test's coordinates assume, since MC is shared.
            MC.method_22683().setScaledSize(427, 240);
        }
    }

    @Test
    void otherScreensGetNoButton() {
        TestGame g = TestGame.start();
        openTrade(g);
        int messages = g.player.getActionBarMessages().size();
        MC.method_1507(new class_437(class_2561.method_43470("Other")));
        assertTrue(MC.render(175, 73, 0f).getDrawn().isEmpty());
        MC.mouseClicked(175, 73, 0);
        g.world.tick(1);
        assertEquals(messages, g.player.getActionBarMessages().size());
    }

    /**
     * Reuses the cage at 1,0,0 when one is already there, so a second call in the same test opens
     * the same villager again instead of placing another cage.
     */
    private static class_1728 openTrade(TestGame g) {
        class_2338 cage = new class_2338(1, 0, 0);
        if (!(g.world.method_8321(cage) instanceof VillagerCageBlockEntity)) {
            g.place(ModBlocks.VILLAGER_CAGE, cage);
            g.use(cage, g.catchVillager(g.villager(class_3852.FARMER, 1)));
        }
        // Plain use opens the handler on the server player; the client screen is then built around
        // that very handler object, which is what callers get back.
        g.useEmpty(cage, false);
        class_1728 handler = (class_1728) g.player.field_7512;
        MC.method_1507(new class_492(handler, g.player.method_31548(), class_2561.method_43470("Farmer")));
        return handler;
    }

    /**
     * Text of the first drawn entry of kind tooltip, or null when the frame has none.
     */
    private static String tooltip(class_332 frame) {
        return frame.getDrawn().stream().filter(d -> d.kind().equals("tooltip")).map(class_332.Drawn::text)
                .findFirst().orElse(null);
    }

    /** What the registered renderer drew for the block entity ("item id" or "block id", transform), or null. */
    @SuppressWarnings("unchecked")
    private static Object[] render(class_2586 be) {
        // The list sizes before rendering mark where this call's entries start, so earlier draws
        // are ignored.
        var items = MC.method_1480().getDrawn();
        var blocks = MC.method_1541().getDrawn();
        int i = items.size(), b = blocks.size();
        // A fresh renderer is built from the factory registered for this block entity's type.
        class_5614<class_2586> factory = (class_5614<class_2586>) BlockEntityRendererRegistry.get(be.getType());
        class_827<class_2586> renderer = factory.create(new class_5614.class_5615());
        class_4587 matrices = new class_4587();
        // The block entity is drawn with a tick delta of 0 on a new matrix stack; the light and
        // overlay arguments are literals.
        renderer.method_3569(be, 0f, matrices, null, 15728880, 0);
        // Depth 1 afterwards means every push the renderer made was popped.
        assertEquals(1, matrices.depth());
        // At most one new item or block draw per call; an item draw is reported before a block
        // draw.
        assertTrue(items.size() - i + blocks.size() - b <= 1);
        // The transform is copied into a new Matrix4f, so the returned value stays as it was when
        // drawn.
        if (items.size() > i) {
            return new Object[] {"item " + class_7923.field_41178.method_10221(items.get(i).stack().method_7909()),
                    new Matrix4f(items.get(i).transform())};
        }
        if (blocks.size() > b) {
            return new Object[] {"block " + class_7923.field_41175.method_10221(blocks.get(b).state().method_26204()),
                    new Matrix4f(blocks.get(b).transform())};
        }
        return null;
    }
}
