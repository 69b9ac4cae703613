/*
 * Shows the crop farm's current crop item spinning above the block at scale 0.8. It never returns
 * null, so the display is never hidden.
 */
package com.evroto.renderer;

import com.evroto.blockentity.CropFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class CropFarmRenderer extends FarmBlockEntityRenderer<CropFarmBlockEntity> {
    public CropFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(CropFarmBlockEntity be) {
        class_1792 crop = be.getCurrentCrop();
        // When the block entity reports the field_8162 sentinel, field_8317 is shown instead of an
        // empty display.
        return new class_1799(crop != class_1802.field_8162 ? crop : class_1802.field_8317);
    }

    @Override
    protected float getItemScale() {
        return 0.8f;
    }
}
