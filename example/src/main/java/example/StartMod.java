/*
 * The example start: it stands in for Fabric Loader's part and no more. It reads fabric.mod.json
 * from the classpath, creates the "main" entrypoint and calls onInitialize(), creates the "client"
 * entrypoint and calls onInitializeClient(), then prints what the mod registered. It is compiled
 * beside the mod but is not part of the mod's jar.
 */
package example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class StartMod {
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (InputStream in = StartMod.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json not on the classpath");
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                mod = JsonParser.parseReader(reader).getAsJsonObject();
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");

        // The loader runs every main entrypoint first, then every client entrypoint.
        for (String name : names(entrypoints, "main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (String name : names(entrypoints, "client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }

        String prefix = mod.get("id").getAsString() + ":";
        print("item", class_7923.field_41178, prefix);
        print("block", class_7923.field_41175, prefix);
        print("block_entity_type", class_7923.field_41181, prefix);
        print("item_group", class_7923.field_44687, prefix);

        for (class_1761 group : class_7923.field_44687) {
            if (!class_7923.field_44687.method_10221(group).toString().startsWith(prefix)) continue;
            List<String> ids = new ArrayList<>();
            for (class_1799 stack : group.getDisplayStacks()) {
                ids.add(class_7923.field_41178.method_10221(stack.method_7909()).toString());
            }
            System.out.println("tab entries: " + String.join(", ", ids));
        }
    }

    private static List<String> names(JsonObject entrypoints, String key) {
        List<String> names = new ArrayList<>();
        if (entrypoints != null && entrypoints.has(key)) {
            entrypoints.getAsJsonArray(key).forEach(e -> names.add(e.getAsString()));
        }
        return names;
    }

    private static Object create(String className) throws Exception {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static <T> void print(String kind, class_2378<T> registry, String prefix) {
        for (T value : registry) {
            String id = registry.method_10221(value).toString();
            if (id.startsWith(prefix)) System.out.println(kind + " " + id);
        }
    }
}
