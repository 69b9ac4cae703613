/*
 * Gives the shared farm renderer a fixed item stack to spin above the zombie farm block. The item
 * is drawn at scale 0.8 instead of the base default of 0.7.
 */
package com.evroto.renderer;

import com.evroto.blockentity.ZombieFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class ZombieFarmRenderer extends FarmBlockEntityRenderer<ZombieFarmBlockEntity> {
    public ZombieFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(ZombieFarmBlockEntity be) {
        // A new stack is created on each call, one per draw.
        return new class_1799(class_1802.field_8511);
    }

    @Override
    protected float getItemScale() {
        return 0.8f;
    }
}
