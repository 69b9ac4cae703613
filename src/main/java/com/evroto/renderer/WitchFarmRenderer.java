/*
 * Gives the shared farm renderer a fixed item stack to spin above the witch farm block. Its scale
 * of 0.9 is the largest among these renderers.
 */
package com.evroto.renderer;

import com.evroto.blockentity.WitchFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class WitchFarmRenderer extends FarmBlockEntityRenderer<WitchFarmBlockEntity> {
    public WitchFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(WitchFarmBlockEntity be) {
        return new class_1799(class_1802.field_8436);
    }

    @Override
    protected float getItemScale() {
        // 0.9 times the base renderer's translation setup makes this item a little larger than the
        // 0.8 items.
        return 0.9f;
    }
}
