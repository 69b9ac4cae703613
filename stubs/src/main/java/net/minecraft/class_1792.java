package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Item: settings, a name, and the use hooks a subclass overrides. */
public class class_1792 implements class_1935 {
    /**
     * Stack size and durability are fixed per item here; the game reads them from each stack's
     * components, so one stack can differ from its item.
     */
    private final int maxCount;
    private final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
    }

    @Override public class_1792 method_8389() { return this; }

    public int getMaxCount() { return maxCount; }

    public int getMaxDamage() { return maxDamage; }

    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public class_2561 getName() { return class_2561.method_43471(getTranslationKey()); }

    /** useOnBlock */
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    /** useOnEntity */
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** appendTooltip */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage = 0;

        /** maxCount */
        public class_1793 method_7889(int count) {
            this.maxCount = count;
            return this;
        }

        public class_1793 maxDamage(int damage) {
            this.maxDamage = damage;
            return this;
        }
    }

    /** Stand-in for Item.TooltipContext. */
    public interface class_9635 {
        class_9635 DEFAULT = new class_9635() {};
    }
}
