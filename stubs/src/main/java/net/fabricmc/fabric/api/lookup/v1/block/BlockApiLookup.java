package net.fabricmc.fabric.api.lookup.v1.block;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** Stand-in for Fabric API's BlockApiLookup: finds an API object at a block position. */
@FunctionalInterface
public interface BlockApiLookup<A, C> {
    /** null when the block offers none. */
    A find(class_1937 world, class_2338 pos, C context);
}
