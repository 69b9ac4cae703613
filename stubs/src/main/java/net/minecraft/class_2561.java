package net.minecraft;

/** Stand-in for Minecraft's Text: literal or translatable content, read as a plain string. */
public interface class_2561 {
    String getString();

    /** literal */
    static class_5250 method_43470(String text) { return new class_5250(text, null, new Object[0]); }

    /** translatable */
    static class_5250 method_43471(String key) { return new class_5250(null, key, new Object[0]); }

    /** translatable with arguments for its %s */
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
}
