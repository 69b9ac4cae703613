/*
 * Draws the cage's workstation block as a small spinning block above the cage, and draws nothing
 * while the workstation is field_10124. It implements the renderer interface directly rather than
 * extending the farm base class, but it repeats that class's block path: the same position,
 * one-degree-per-tick spin, 0.4 scale, centring shift and constant lighting.
 */
package com.evroto.renderer;

import com.evroto.blockentity.VillagerCageBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class VillagerCageBlockEntityRenderer implements class_827<VillagerCageBlockEntity> {

    /**
     * The context is accepted but not stored.
     */
    public VillagerCageBlockEntityRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(VillagerCageBlockEntity blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        class_2248 workstation = blockEntity.getWorkstation();
        // The early return happens before the push, so nothing is left on the stack.
        // getWorkstation is read on each draw, so a change of workstation shows up on the next
        // frame.
        if (workstation == class_2246.field_10124) return;

        matrices.method_22903();
        // The translation comes before the rotation, so the block turns about a point above the
        // block's centre instead of about its corner.
        matrices.method_22904(0.5, 0.35, 0.5);
        
        // Slow rotation
        long time = blockEntity.method_10997() != null ? blockEntity.method_10997().method_8510() : 0;
        // Without a world the time is 0. For example, time 400 with tickDelta 0.75 gives 40 + 0.75
        // = 40.75 degrees.
        float angle = time % 360 + tickDelta;
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));

        matrices.method_22905(0.4f, 0.4f, 0.4f);
        // After the 0.4 scale, this shift moves the 0.4-wide block model by -0.2 on each axis,
        // which centres it on the pivot.
        matrices.method_22904(-0.5, -0.5, -0.5);
        
        // Render as block
        class_310.method_1551().method_1541().method_3353(
            workstation.method_9564(), 
            matrices, 
            vertexConsumers, 
            15728880,
            class_4608.field_21444
        );
        
        // This pop matches the push after the workstation check, so later draws start from the
        // caller's transform.
        matrices.method_22909();
    }

    @Override
    public boolean method_3563(VillagerCageBlockEntity blockEntity) { return false; }
}
