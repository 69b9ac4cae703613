package net.minecraft;

import java.util.Set;

/** Stand-in for Minecraft's chest: a block whose block entity is a 27-slot inventory. */
public class ChestBlock extends class_2248 implements class_2343 {
    /**
     * The valid block set is empty, unlike the game's chest type, which lists the chest block.
     */
    public static final class_2591<ChestBlockEntity> TYPE = new class_2591<>(ChestBlockEntity::new, Set.of());

    public ChestBlock() {
        super(class_4970.class_2251.method_9637().method_9632(2.5f));
    }

    @Override public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ChestBlockEntity(pos, state);
    }

    /** The chest's stand-in block entity. */
    public static class ChestBlockEntity extends class_2586 implements class_1263 {
        private final class_1277 items = new class_1277(27);

        public ChestBlockEntity(class_2338 pos, class_2680 state) {
            super(TYPE, pos, state);
        }

        @Override public int method_5439() { return items.method_5439(); }
        @Override public class_1799 method_5438(int slot) { return items.method_5438(slot); }
        @Override public void method_5447(int slot, class_1799 stack) { items.method_5447(slot, stack); }
        @Override public void method_5431() { super.method_5431(); }
    }
}
