/*
 * Shows the default state of block field_10603 spinning above the shulker farm. Because it is a
 * block-state target, the base renderer draws it at its fixed 0.4 scale and ignores getItemScale.
 */
package com.evroto.renderer;

import com.evroto.blockentity.ShulkerFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class ShulkerFarmRenderer extends FarmBlockEntityRenderer<ShulkerFarmBlockEntity> {
    public ShulkerFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(ShulkerFarmBlockEntity be) {
        return class_2246.field_10603.method_9564();
    }
}
