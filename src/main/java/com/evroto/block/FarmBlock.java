package com.evroto.block;

import com.evroto.blockentity.FarmBlockEntityBase;

import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * The block of every farm, the breeder and the incubator: it creates its own block entity, ticks
 * it through that class's static tick, hands each use to the block entity, and drops the block
 * entity's villagers and items when the block goes away. The type is read through a supplier,
 * because the blocks are built before ModBlockEntities registers the types.
 */
public class FarmBlock<E extends FarmBlockEntityBase> extends class_2248 implements class_2343 {
    private final BiFunction<class_2338, class_2680, E> factory;
    private final Supplier<class_2591<E>> type;
    private final class_5558<E> ticker;

    public FarmBlock(class_4970.class_2251 settings, BiFunction<class_2338, class_2680, E> factory,
            Supplier<class_2591<E>> type, class_5558<E> ticker) {
        super(settings);
        this.factory = factory;
        this.type = type;
        this.ticker = ticker;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> given) {
        return ticker(world, given, type.get(), ticker);
    }

    /**
     * Every use is handled by the block entity, with or without an item in hand, so the answer is
     * always field_5812 and a held spawn item is never also released on top of the farm.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8321(pos) instanceof FarmBlockEntityBase be) {
            be.onUse(player, world, pos);
        }
        return class_1269.field_5812;
    }

    /**
     * Runs while the block entity is still in place. Only a change to another block empties the
     * farm; breaking and replacing it both count.
     */
    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() != newState.method_26204()
                && world.method_8321(pos) instanceof FarmBlockEntityBase be) {
            be.dropContents(world, pos);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    /**
     * The ticker is handed out only on the server and only for the block entity type it was
     * written for, so a client world never runs farm logic.
     */
    @SuppressWarnings("unchecked")
    static <E extends class_2586, T extends class_2586> class_5558<T> ticker(
            class_1937 world, class_2591<T> given, class_2591<E> expected, class_5558<? super E> ticker) {
        return !world.field_9236 && given == expected ? (class_5558<T>) ticker : null;
    }
}
