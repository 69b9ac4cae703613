package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Stand-in for Minecraft's ItemGroup: a creative tab with a title, an icon and its entries. */
public final class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 getDisplayName() { return displayName; }

    public class_1799 getIcon() { return icon.get(); }

    /** The tab's stacks, in the order its entry collector adds them. */
    public List<class_1799> getDisplayStacks() {
        List<class_1799> stacks = new ArrayList<>();
        entries.accept(new DisplayContext(), item -> stacks.add(new class_1799(item)));
        return stacks;
    }

    /** Stand-in for ItemGroup.DisplayContext. */
    public static final class DisplayContext {}

    /** Stand-in for ItemGroup.Entries. */
    @FunctionalInterface
    public interface Entries {
        /** add */
        void method_45421(class_1935 item);
    }

    /** Stand-in for ItemGroup.EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(DisplayContext context, Entries entries);
    }

    /** Stand-in for ItemGroup.Builder. */
    public static final class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entries = (context, e) -> {};

        /** displayName */
        public class_7913 method_47321(class_2561 name) {
            this.displayName = name;
            return this;
        }

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entries) {
            this.entries = entries;
            return this;
        }

        /** build */
        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }
}
