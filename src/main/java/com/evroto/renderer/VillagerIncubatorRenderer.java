/*
 * Shows one of two item stacks spinning above the villager incubator at scale 0.8, depending on
 * whether the block entity reports a baby villager.
 */
package com.evroto.renderer;

import com.evroto.blockentity.VillagerIncubatorBlockEntity;
import com.evroto.item.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5614;

@Environment(EnvType.CLIENT)
public class VillagerIncubatorRenderer extends FarmBlockEntityRenderer<VillagerIncubatorBlockEntity> {
    public VillagerIncubatorRenderer(class_5614.class_5615 ctx) {
        super(ctx);
    }

    @Override
    protected Object getRenderTarget(VillagerIncubatorBlockEntity be) {
        // The check is made on each draw, so the shown item switches as soon as hasBabyVillager
        // changes. When it is false, field_8086 is shown.
        if (be.hasBabyVillager()) {
            return new class_1799(ModItems.VILLAGER_SPAWN_ITEM); 
        }
        return new class_1799(class_1802.field_8086);
    }
    
    @Override
    protected float getItemScale() {
        return 0.8f;
    }
}
