/*
 * Client-only mixin on class_492 whose empty body adds and changes nothing.
 */
package com.evroto.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_492;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_492.class)
public abstract class MerchantScreenMixin {
}
