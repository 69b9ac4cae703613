package net.minecraft;

/** Stand-in for Minecraft's AbstractBlock: the hooks a block overrides. The stand-in has no mining, so settings hold nothing. */
public abstract class class_4970 {
    protected class_4970(class_2251 settings) {}

    /** onUse: empty-handed use, or what an item passed on. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** onUseWithItem */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
            class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** onStateReplaced: the state at pos was replaced by newState. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {}

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        /** create */
        public static class_2251 method_9637() { return new class_2251(); }

        /** strength(hardness) */
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }

        /** strength(hardness, resistance) */
        public class_2251 method_9629(float hardness, float resistance) {
            return this;
        }

        /** nonOpaque */
        public class_2251 method_22488() {
            return this;
        }
    }
}
