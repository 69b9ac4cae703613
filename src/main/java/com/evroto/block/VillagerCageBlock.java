package com.evroto.block;

import com.evroto.blockentity.ModBlockEntities;
import com.evroto.blockentity.VillagerCageBlockEntity;
import com.evroto.item.ModItems;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * The Villager Cage: holds one villager and a workstation. Its item carries both, under the same
 * "StoredVillager" and "Workstation" keys that VillagerCageBlockEntity.toItemStack writes.
 */
public class VillagerCageBlock extends class_2248 implements class_2343 {
    public VillagerCageBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new VillagerCageBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return FarmBlock.ticker(world, type, ModBlockEntities.VILLAGER_CAGE_BLOCK_ENTITY, VillagerCageBlockEntity::tick);
    }

    /**
     * In order: a spawn item carrying VillagerData fills an empty cage; a workstation block item
     * goes into a cage without one; shift-use with an empty hand takes the villager out, or with
     * none inside the workstation; anything else opens trading. Inserted items are used up unless
     * the player is creative.
     */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236 || !(world.method_8321(pos) instanceof VillagerCageBlockEntity cage)) return class_1269.field_5812;
        class_1799 held = player.method_6047();

        class_9279 data = held.method_57824(class_9334.field_49628);
        if (held.method_31574(ModItems.VILLAGER_SPAWN_ITEM) && !cage.hasVillager()
                && data != null && data.method_57450("VillagerData")) {
            cage.insertVillager(data.method_57461().method_10562("VillagerData"));
            if (!player.method_7337()) held.method_7934(1);
            return class_1269.field_5812;
        }

        if (held.method_7909() instanceof class_1747 blockItem && !cage.hasWorkstation()
                && cage.isValidWorkstation(blockItem.method_7711())) {
            cage.setWorkstation(blockItem.method_7711());
            if (!player.method_7337()) held.method_7934(1);
            return class_1269.field_5812;
        }

        if (player.method_5715() && held.method_7960()) {
            if (cage.hasVillager()) {
                cage.extractVillager(player, world, pos);
            } else if (cage.hasWorkstation()) {
                class_1799 workstation = new class_1799(cage.removeWorkstation());
                if (!player.method_7270(workstation)) player.method_7328(workstation, false);
            }
            return class_1269.field_5812;
        }

        cage.openTrading(player, world);
        return class_1269.field_5812;
    }

    /**
     * Puts back what a cage item carries. The workstation goes in first, so that setting it does
     * not re-roll the trades of the villager that follows.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        class_9279 data = stack.method_57824(class_9334.field_49628);
        if (data == null || !(world.method_8321(pos) instanceof VillagerCageBlockEntity cage)) return;
        class_2487 nbt = data.method_57461();
        if (nbt.method_10545("Workstation")) {
            cage.setWorkstation(class_7923.field_41175.method_10223(class_2960.method_60654(nbt.method_10558("Workstation"))));
        }
        if (nbt.method_10545("StoredVillager")) {
            cage.insertVillager(nbt.method_10562("StoredVillager"));
        }
    }

    /** Broken or replaced, the cage drops itself as an item that keeps its villager and workstation. */
    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_26204() != newState.method_26204()
                && world.method_8321(pos) instanceof VillagerCageBlockEntity cage) {
            class_2248.method_9577(world, pos, cage.toItemStack());
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
