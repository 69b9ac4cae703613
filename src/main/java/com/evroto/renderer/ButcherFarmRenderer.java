/*
 * Shows the butcher farm's current meat item spinning above the block, and hides the display when
 * no meat is set.
 */
package com.evroto.renderer;

import com.evroto.blockentity.ButcherFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class ButcherFarmRenderer extends FarmBlockEntityRenderer<ButcherFarmBlockEntity> {
    public ButcherFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(ButcherFarmBlockEntity be) {
        class_1792 meat = be.getCurrentMeat();
        // Returning null makes the base renderer skip the whole draw. Both the field_8162 sentinel
        // and a null item count as nothing to show.
        if (meat == class_1802.field_8162 || meat == null) {
            return null;
        }
        // Any other item is wrapped in a new stack and drawn at scale 0.8.
        return new class_1799(meat);
    }

    @Override
    protected float getItemScale() {
        return 0.8f;
    }
}
