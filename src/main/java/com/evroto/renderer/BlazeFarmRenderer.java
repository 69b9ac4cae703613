/*
 * Gives the shared farm renderer a fixed item stack to spin above the blaze farm block. The item
 * is drawn at scale 0.8 instead of the base default of 0.7.
 */
package com.evroto.renderer;

import com.evroto.blockentity.BlazeFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class BlazeFarmRenderer extends FarmBlockEntityRenderer<BlazeFarmBlockEntity> {
    public BlazeFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(BlazeFarmBlockEntity be) {
        return new class_1799(class_1802.field_8894);
    }

    @Override
    protected float getItemScale() {
        // This scale applies only because the target is an item stack; block-state targets ignore
        // it.
        return 0.8f;
    }
}
