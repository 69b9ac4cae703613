package com.evroto.renderer;

import com.evroto.blockentity.BreederBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
public class BreederRenderer extends FarmBlockEntityRenderer<BreederBlockEntity> {
    public BreederRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(BreederBlockEntity be) {
        // Unused: rendering is done entirely in method_3569 below
        return null;
    }

    @Override
    public void method_3569(BreederBlockEntity blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        long time = blockEntity.method_10997() != null ? blockEntity.method_10997().method_8510() : 0;
        // Half a degree per tick: time 100 and tickDelta 0.5 give 50.25 degrees. Without a world
        // the time is 0. The modulo of one full turn (720 ticks) keeps the float small, so
        // tickDelta's fraction survives.
        float angle = (time % 720 + tickDelta) * 0.5f; // Slower rotation
        
        matrices.method_22903();
        matrices.method_22904(0.5, 0.24, 0.5);
        
        // Base rotation
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(90)); // Upright

        // This offset comes after both rotations, so it moves along the turned axes. It comes
        // before scaling, so it is in block units.
        matrices.method_22904(0.0, 0.0, -0.18);
        matrices.method_22905(0.38f, 0.38f, 0.38f);
        
        // Passes the given light and overlay instead of a fixed light value.
        class_310.method_1551().method_1480().method_23178(
            new class_1799(class_1802.field_8789),
            class_811.field_4319,
            light, overlay, matrices, vertexConsumers, blockEntity.method_10997(), 0);
            
        matrices.method_22909();
    }
}
