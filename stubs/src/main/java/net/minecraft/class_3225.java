package net.minecraft;

/** Stand-in for Minecraft's ServerPlayerInteractionManager: how a player uses and breaks blocks. */
public class class_3225 {
    private final class_3222 player;

    public class_3225(class_3222 player) {
        this.player = player;
    }

    /**
     * interactBlock: the block's onUseWithItem, then its onUse when that passes on (main hand
     * only), then the held item's useOnBlock. Sneaking with an item in hand skips the block.
     */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        class_2680 state = world.method_8320(pos);
        boolean skipBlock = player.method_5715() && (!player.method_6047().method_7960() || !player.getOffHandStack().method_7960());
        if (!skipBlock) {
            class_9062 itemResult = state.method_26204().method_55765(stack, state, world, pos, player, hand, hit);
            if (itemResult == class_9062.field_47728) return class_1269.field_5812;
            if (itemResult == class_9062.field_47731 && hand == class_1268.field_5808) {
                class_1269 result = state.method_26204().method_55766(state, world, pos, player, hit);
                if (result != class_1269.field_5811) return result;
            }
        }
        if (stack.method_7960()) return class_1269.field_5811;
        return stack.method_7909().method_7884(new class_1838(player, hand, hit));
    }

    /** tryBreakBlock: the block's onBreak, then the block is removed. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_26204() == class_2246.field_10124) return false;
        state.method_26204().method_9576(world, pos, state, player);
        return world.method_8501(pos, class_2246.field_10124.method_9564());
    }
}
