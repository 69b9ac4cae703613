/*
 * Base renderer for the farm blocks. Each subclass chooses what to show through getRenderTarget,
 * and method_3569 draws that target above the block's centre, rotating one degree per world tick.
 * A block-state target is drawn at a fixed 0.4 scale and shifted to centre it. An item-stack
 * target is scaled by getItemScale, which defaults to 0.7 and may be overridden. A null target
 * draws nothing; any other type gets an empty push and pop.
 */
package com.evroto.renderer;

import com.evroto.blockentity.FarmBlockEntityBase;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

@Environment(EnvType.CLIENT)
public abstract class FarmBlockEntityRenderer<T extends FarmBlockEntityBase> implements class_827<T> {
    
    /**
     * The context is accepted but not stored; subclasses pass theirs through super.
     */
    public FarmBlockEntityRenderer(class_5614.class_5615 ctx) {}

    /**
     * Get what to render: BlockState or ItemStack, or null to render nothing
     */
    protected abstract Object getRenderTarget(T be);

    /**
     * This scale is read only for item-stack targets. Block-state targets always use 0.4.
     */
    protected float getItemScale() {
        return 0.7f;
    }

    @Override
    public void method_3569(T blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        Object target = getRenderTarget(blockEntity);
        // The return comes before the push, so the null case needs no pop.
        if (target == null) return;

        // Without a world the time is 0 and the spin freezes at tickDelta. For example, time 370
        // with tickDelta 0.25 gives 10 + 0.25 = 10.25 degrees.
        long time = blockEntity.method_10997() != null ? blockEntity.method_10997().method_8510() : 0;
        // Raw 1-degree per tick rotation
        float angle = time % 360 + tickDelta;

        matrices.method_22903();
        matrices.method_22904(0.5, 0.35, 0.5);
        
        matrices.method_22907(class_7833.field_40716.rotationDegrees(angle));

        if (target instanceof class_2680 blockState) {
            matrices.method_22905(0.4f, 0.4f, 0.4f);
            // Once scaled by 0.4, the block model's unit cube is 0.4 wide. Shifting it by -0.5 in
            // scaled units centres it on the pivot, so it spins in place instead of around a
            // corner.
            matrices.method_22904(-0.5, -0.5, -0.5);
            // The light and overlay arguments are replaced by 15728880 and field_21444, so the
            // display doesn't follow the world's lighting.
            class_310.method_1551().method_1541().method_3353(
                blockState,
                matrices,
                vertexConsumers,
                15728880,
                class_4608.field_21444
            );
        } else if (target instanceof class_1799 itemStack) {
            float s = getItemScale();
            matrices.method_22905(s, s, s);
            class_310.method_1551().method_1480().method_23178(
                itemStack,
                class_811.field_4318,
                15728880,
                class_4608.field_21444,
                matrices,
                vertexConsumers,
                blockEntity.method_10997(),
                0
            );
        }
        // This pop matches the push above on every branch, including targets of neither type.
        matrices.method_22909();
    }

    @Override
    public boolean method_3563(T blockEntity) {
        return false;
    }
}
