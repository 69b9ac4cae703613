/*
 * Shows the default state of block field_10085 spinning above the iron farm. As a block-state
 * target, it uses the base renderer's fixed 0.4 scale and centring shift, not getItemScale.
 */
package com.evroto.renderer;

import com.evroto.blockentity.IronFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class IronFarmRenderer extends FarmBlockEntityRenderer<IronFarmBlockEntity> {
    public IronFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(IronFarmBlockEntity be) {
        return class_2246.field_10085.method_9564();
    }
}
