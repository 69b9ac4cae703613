/*
 * Gives the shared farm renderer a fixed item stack to spin above the wither skeleton farm block.
 */
package com.evroto.renderer;

import com.evroto.blockentity.WitherSkeletonFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class WitherSkeletonFarmRenderer extends FarmBlockEntityRenderer<WitherSkeletonFarmBlockEntity> {
    public WitherSkeletonFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(WitherSkeletonFarmBlockEntity be) {
        return new class_1799(class_1802.field_8791);
    }

    @Override
    protected float getItemScale() {
        // This returns the same 0.7 as the base default, so the override leaves the size
        // unchanged.
        return 0.7f;
    }
}
