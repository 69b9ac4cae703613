package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's MutableText. A translation key is read from
 * assets/NAMESPACE/lang/en_us.json on the classpath, the namespace being the key's second part; a
 * vanilla item, block or entity key missing there reads as its id's words.
 */
public class class_5250 implements class_2561 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    /** append */
    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** formatted: the stand-in draws no colours, so the text stays as it is. */
    public class_5250 method_27692(class_124 format) {
        return this;
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : translate());
        for (class_2561 sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    private String translate() {
        String[] parts = key.split("\\.");
        String pattern = parts.length > 1 ? language(parts[1]).get(key) : null;
        if (pattern == null) {
            if (parts.length == 3 && parts[1].equals("minecraft") && List.of("item", "block", "entity").contains(parts[0])) {
                return words(parts[2]);
            }
            return key;
        }
        Object[] shown = Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray();
        // This uses String.format, so a pattern with more %s than arguments throws here, where the
        // game shows the pattern as plain text instead.
        return String.format(pattern, shown);
    }

    private static String words(String path) {
        StringBuilder sb = new StringBuilder();
        for (String word : path.split("_")) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    private static synchronized Map<String, String> language(String namespace) {
        return LANGUAGES.computeIfAbsent(namespace, ns -> {
            try (InputStream in = class_5250.class.getResourceAsStream("/assets/" + ns + "/lang/en_us.json")) {
                if (in == null) return Map.of();
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {}.getType());
            } catch (Exception e) {
                return Map.of();
            }
        });
    }

    /**
     * Two texts are equal here when they read the same, so a literal and a translation can match,
     * while the game compares content, style and siblings.
     */
    @Override public boolean equals(Object o) { return o instanceof class_2561 t && t.getString().equals(getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
