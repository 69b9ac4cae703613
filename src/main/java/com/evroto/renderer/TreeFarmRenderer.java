/*
 * Shows the tree farm's current sapling spinning above the block at scale 0.8. A stack is always
 * returned, so the display is never hidden.
 */
package com.evroto.renderer;

import com.evroto.blockentity.TreeFarmBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class TreeFarmRenderer extends FarmBlockEntityRenderer<TreeFarmBlockEntity> {
    public TreeFarmRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(TreeFarmBlockEntity be) {
        class_1792 sapling = be.getCurrentSapling();
        // When the block entity reports the field_8162 sentinel, field_17535 is shown instead of
        // leaving the display empty.
        return new class_1799(sapling != class_1802.field_8162 ? sapling : class_1802.field_17535);
    }

    @Override
    protected float getItemScale() {
        return 0.8f;
    }
}
