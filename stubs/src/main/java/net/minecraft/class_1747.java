package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's BlockItem: the item form of a block, which places it. */
public class class_1747 extends class_1792 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    /** getBlock */
    public class_2248 method_7711() { return block; }

    @Override public String getTranslationKey() { return block.method_9539(); }

    /**
     * useOnBlock: places the block against the clicked face when that space is free, calls
     * onPlaced with the stack, and uses one item up unless the player is creative.
     */
    @Override public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037().method_10093(context.getSide());
        if (world.method_8320(pos).method_26204() != class_2246.field_10124) return class_1269.field_5814;
        class_2680 state = block.method_9564();
        world.method_8501(pos, state);
        class_1799 stack = context.method_8041();
        block.method_9567(world, pos, state, context.method_8036(), stack);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) stack.method_7934(1);
        return class_1269.field_5812;
    }
}
