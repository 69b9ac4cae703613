package com.evroto.mixin;

import net.minecraft.class_1646;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Mixin to access VillagerEntity's internal fillRecipes method.
 */
@Mixin(class_1646.class)
public interface VillagerEntityMixin {
    /**
     * Call it through a cast, as ((VillagerEntityMixin) villager).invokeFillRecipes(), to run the
     * internal fillRecipes.
     */
    @Invoker("fillRecipes")
    void invokeFillRecipes();
}
