/*
 * Shows the wool farm's current wool item spinning above the block at scale 0.7. A stack is always
 * returned, so the display is never hidden.
 */
package com.evroto.renderer;

import com.evroto.blockentity.WoolFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class WoolFarmRenderer extends FarmBlockEntityRenderer<WoolFarmBlockEntity> {
    public WoolFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(WoolFarmBlockEntity be) {
        class_1792 wool = be.getCurrentWool();
        // When the block entity reports the field_8162 sentinel, field_19044 is shown instead of
        // leaving the display empty.
        return new class_1799(wool != class_1802.field_8162 ? wool : class_1802.field_19044);
    }

    @Override
    protected float getItemScale() {
        return 0.7f;
    }
}
