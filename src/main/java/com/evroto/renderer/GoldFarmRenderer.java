/*
 * Shows the default state of block field_10205 spinning above the gold farm. As a block state, it
 * uses the base renderer's fixed 0.4 scale, so getItemScale is not overridden.
 */
package com.evroto.renderer;

import com.evroto.blockentity.GoldFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class GoldFarmRenderer extends FarmBlockEntityRenderer<GoldFarmBlockEntity> {
    public GoldFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(GoldFarmBlockEntity be) {
        return class_2246.field_10205.method_9564();
    }
}
