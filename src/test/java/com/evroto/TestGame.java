package com.evroto;

import com.evroto.config.EvroToConfig;
import com.evroto.config.FarmLootConfig;
import com.evroto.item.ModItems;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_310;
import net.minecraft.class_3850;
import net.minecraft.class_3852;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Test helper: starts the mod once per test run as Fabric Loader would (the entrypoints named in
 * fabric.mod.json), and gives each test a fresh server world with a player in it.
 */
public final class TestGame {
    private static boolean started;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = new class_3218(server);
    public final class_3222 player = new class_3222(world);

    private TestGame() {}

    /** A new world and player, with the mod started and the config files back at their defaults. */
    public static TestGame start() {
        boot();
        resetConfig();
        TestGame game = new TestGame();
        class_310.method_1551().player = game.player;
        return game;
    }

    private static synchronized void boot() {
        if (started) return;
        started = true;
        deleteConfig();
        JsonObject mod = new Gson().fromJson(new InputStreamReader(
                TestGame.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        try {
            ((ModInitializer) create(entrypoints.getAsJsonArray("main").get(0).getAsString())).onInitialize();
            ((ClientModInitializer) create(entrypoints.getAsJsonArray("client").get(0).getAsString())).onInitializeClient();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Deletes config/easy_villager and loads the config again, which writes the defaults. */
    public static void resetConfig() {
        deleteConfig();
        EvroToConfig.load();
        FarmLootConfig.reloadAll();
    }

    public static Path configDir() {
        return FabricLoader.getInstance().getConfigDir().resolve("easy_villager");
    }

    private static void deleteConfig() {
        if (!Files.exists(configDir())) return;
        try (Stream<Path> files = Files.walk(configDir())) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class_1792 item(String id) {
        return class_7923.field_41178.method_10223(class_2960.method_60654(id));
    }

    /** Places the block as the world would, creating its block entity. */
    public void place(class_2248 block, class_2338 pos) {
        world.method_8501(pos, block.method_9564());
    }

    /** The player holds the stack in the main hand and uses the top face of the block at pos. */
    public void use(class_2338 pos, class_1799 held) {
        player.method_31548().method_5447(player.method_31548().selectedSlot, held);
        player.useBlock(pos, class_2350.UP);
    }

    /** The player uses the block with an empty hand, sneaking or not. */
    public void useEmpty(class_2338 pos, boolean sneaking) {
        player.setSneaking(sneaking);
        use(pos, class_1799.field_8037);
        player.setSneaking(false);
    }

    /** A villager of the profession and level, standing in this world, with its offers filled. */
    public class_1646 villager(class_3852 profession, int level) {
        class_1646 villager = new class_1646(net.minecraft.class_1299.field_6077, world);
        villager.method_7195(new class_3850("minecraft:plains", profession, level));
        villager.invokeFillRecipes();
        world.method_8649(villager);
        return villager;
    }

    /** A spawn item for the villager, made by catching it with the Villager Catcher. */
    public class_1799 catchVillager(class_1646 villager) {
        player.method_31548().method_5447(player.method_31548().selectedSlot, new class_1799(ModItems.VILLAGER_CATCHER));
        player.method_7287(villager, net.minecraft.class_1268.field_5808);
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(ModItems.VILLAGER_SPAWN_ITEM)) {
                player.method_31548().method_5447(i, class_1799.field_8037);
                return stack;
            }
        }
        throw new AssertionError("catching gave no spawn item");
    }

    /** The stacks of the item entities lying in the world. */
    public List<class_1799> droppedStacks() {
        return world.getEntities().stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).getStack()).toList();
    }

    public List<class_1297> entities() { return world.getEntities(); }
}
