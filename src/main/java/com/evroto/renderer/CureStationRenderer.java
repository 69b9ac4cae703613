/*
 * Draws a spinning item above the cure station without going through the shared farm renderer.
 * While isCuring is true and the villager slot holds something, that slot's stack is drawn;
 * otherwise a fixed fallback item is drawn. The position, the one-degree-per-tick spin and the
 * constant lighting repeat the base farm renderer's item path, with a fixed scale of 0.8.
 */
package com.evroto.renderer;

import com.evroto.blockentity.CureStationBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public class CureStationRenderer implements class_827<CureStationBlockEntity> {
    public CureStationRenderer(class_5614.class_5615 ctx) {}

    @Override
    public void method_3569(CureStationBlockEntity be, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // Show the villager being cured, otherwise a fallback item
        class_1799 renderItem = be.isCuring() && !be.getVillagerSlot().method_7960() 
            ? be.getVillagerSlot()
            : new class_1799(class_1802.field_8463);
            
        // Without a world the time stays 0, so the item sits at tickDelta degrees.
        long time = be.method_10997() != null ? be.method_10997().method_8510() : 0;
        // Taking the time modulo 360 keeps the float small. For example, time 725 with tickDelta
        // 0.5 gives 5 + 0.5 = 5.5 degrees.
        float angle = time % 360 + tickDelta;

        // This push is matched by the pop at the end, so the translate, rotate and scale don't
        // leak into later draws.
        matrices.method_22903();
        matrices.method_22904(0.5, 0.35, 0.5);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));

        float s = 0.8f;
        matrices.method_22905(s, s, s);

        // The light and overlay parameters are ignored. The constant 15728880 and field_21444 are
        // passed instead, so the item ignores the light around the block.
        class_310.method_1551().method_1480().method_23178(
            renderItem,
            class_811.field_4318,
            15728880,
            class_4608.field_21444,
            matrices,
            vertexConsumers,
            be.method_10997(),
            0
        );
        matrices.method_22909();
    }
    @Override
    public boolean method_3563(CureStationBlockEntity be) { return false; }
}
