package net.minecraft;

/** Stand-in for Minecraft's Block: one state, an item form, and the placing and breaking hooks. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
    }

    /** getDefaultState */
    public class_2680 method_9564() { return defaultState; }

    /** getTranslationKey */
    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    /** asItem: its block item, or air. */
    @Override public class_1792 method_8389() {
        class_7923.bootstrap();
        return class_1747.BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162);
    }

    /** onPlaced */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {}

    /** onBreak: runs before the block is removed. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    /** dropStack: the stack as an item entity at the block's centre. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) return;
        world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
