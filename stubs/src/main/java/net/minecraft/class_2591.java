package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

/** Stand-in for Minecraft's BlockEntityType: how to create one, and for which blocks. */
public final class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, T> factory;
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }

    public T instantiate(class_2338 pos, class_2680 state) { return factory.apply(pos, state); }

    public boolean supports(class_2680 state) { return blocks.contains(state.method_26204()); }

    @Override public String toString() { return "BlockEntityType{" + class_7923.field_41181.method_10221(this) + "}"; }
}
