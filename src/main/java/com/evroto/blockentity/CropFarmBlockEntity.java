/*
 * Runs a crop farm that turns growable input into a handful of harvest items on each work cycle.
 * generateLoot reads the first growable stack in inputInventory, consumes input, and rolls drops
 * for that item. Each drop goes first to a neighbouring inventory, then to this entity's own
 * inventory, and whatever is left is spawned as an item entity above the block. currentCropId
 * mirrors that first growable stack. It is refreshed after consumption, every 20 ticks on the
 * server, and after loading. isGrowable decides both what the input accepts and which stacks count
 * as crops.
 */
package com.evroto.blockentity;

import com.evroto.config.EvroToConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1542;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_7225;
import net.minecraft.class_7923;

public class CropFarmBlockEntity extends InputOutputFarmBase {

    /**
     * Shared by every farm for all random drop counts; nextInt(n) gives 0 to n-1, so 1 +
     * nextInt(3) yields 1, 2 or 3.
     */
    private static final Random RANDOM = new Random();

    /**
     * Registry id of the crop reported for this farm, null when the input holds no growable stack;
     * it is always recomputed from the inventory rather than adjusted by hand.
     */
    private class_2960 currentCropId = null;

    public class_1792 getCurrentCrop() {
        // With no crop recorded, callers get field_8317, the same item generateLoot falls back to.
        if (currentCropId == null) return class_1802.field_8317;
        return class_7923.field_41178.method_10223(currentCropId);
    }

    private void updateCurrentCrop() {
        // Slots are scanned in index order and the first non-empty growable stack wins, so with
        // growable stacks in slots 0 and 2 the farm reports slot 0's item.
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && isGrowable(stack.method_7909())) {
                currentCropId = class_7923.field_41178.method_10221(stack.method_7909());
                sync();
                return;
            }
        }
        // Reached only when no slot qualifies; sync runs on both paths so clients also see the
        // crop being cleared.
        currentCropId = null;
        sync();
    }

    public CropFarmBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CROP_FARM_BLOCK_ENTITY, pos, state);
        // The interval is read from the config once, when the entity is constructed.
        this.tickInterval = EvroToConfig.get().cropFarmIntervalTicks;
    }

    @Override
    protected boolean isValidInput(class_1799 stack) {
        // Input acceptance uses the same test as crop detection, so anything the input takes is
        // also found by generateLoot's scan.
        return isGrowable(stack.method_7909());
    }

    /**
     * 입력 작물을 소모해 수확물을 만들고, 작물 종류(currentCropId)를 업데이트합니다.
     */
    @Override
    protected void generateLoot(class_3218 world) {
        // Fallback when the scan finds nothing; getCropDrops has its own branch for this item.
        class_1792 crop = class_1802.field_8317;
        
        // 현재 인벤토리에서 어떤 작물 씨앗이 있는지 확인
        for (int i = 0; i < inputInventory.method_5439(); i++) {
            // The crop is chosen before consumeInput runs, because consuming may empty the slot
            // and the drops must still match the item that was used.
            class_1799 stack = inputInventory.method_5438(i);
            if (!stack.method_7960() && isGrowable(stack.method_7909())) {
                crop = stack.method_7909();
                break;
            }
        }

        // When the required input is missing, the cycle ends here with nothing consumed, dropped
        // or synced.
        if (!hasRequiredInput()) return;

        // 씨앗 소모
        consumeInput();
        
        // 현재 작물 정보 갱신
        updateCurrentCrop();

        // Each drop is routed in turn: if pushToAdjacentInventory returns false, the stack goes to
        // addToInventory, and only its returned remainder is spawned at the block's horizontal
        // centre, one block up.
        List<class_1799> drops = getCropDrops(crop);
        for (class_1799 drop : drops) {
            if (!pushToAdjacentInventory(world, drop)) {
                class_1799 remaining = addToInventory(drop);
                if (!remaining.method_7960()) {
                    class_1542 ie = new class_1542(world,
                        field_11867.method_10263() + 0.5,
                        field_11867.method_10264() + 1.0,
                        field_11867.method_10260() + 0.5, remaining);
                    world.method_8649(ie);
                }
            }
        }
        // Called once per completed cycle, after every drop has been placed.
        method_5431();
    }

    /**
     * Returns an empty list; all output of this class is produced in generateLoot.
     */
    @Override
    protected List<class_1799> generateDrops() { return new ArrayList<>(); }

    public static boolean isGrowable(class_1792 item) {
        // A one-item stack is built only so that the tag test, which is asked of a stack, can be
        // applied to the item.
        class_1799 stack = new class_1799(item);
        if (stack.method_31573(class_3489.field_44591)) return true;
        
        // Items outside the tag are accepted if they appear in this fixed list or pass the name
        // check in isModdedCrop.
        return item == class_1802.field_17531 || item == class_1802.field_17520 ||
            item == class_1802.field_8648  || item == class_1802.field_17532 ||
            item == class_1802.field_16998 || item == class_1802.field_28659 ||
            item == class_1802.field_8790  || item == class_1802.field_8710  ||
            item == class_1802.field_17516 || item == class_1802.field_17517 ||
            item == class_1802.field_21987 || item == class_1802.field_21988 ||
            item == class_1802.field_8861  || item == class_1802.field_8179  ||
            item == class_1802.field_8567  || item == class_1802.field_8309  ||
            item == class_1802.field_46250 || item == class_1802.field_46249 ||
            isModdedCrop(item);
    }

    private static boolean isModdedCrop(class_1792 item) {
        // Only block items are checked, and the id used is that of the block they place, not of
        // the item; any other item returns false.
        if (item instanceof class_1747 blockItem) {
            String id = class_7923.field_41175.method_10221(blockItem.method_7711()).toString().toLowerCase();
            // Matching is by substring on the lowercased id, so a block id like
            // somemod:tomato_crop passes on "crop", and any id containing one of these words
            // counts.
            return id.contains("crop") || id.contains("plant") || id.contains("seed") ||
                id.contains("berry")  || id.contains("fungus") || id.contains("mushroom") ||
                id.contains("sapling")|| id.contains("sprout") || id.contains("bulb") ||
                id.contains("shoot")  || id.contains("cane")   || id.contains("fruit");
        }
        return false;
    }

    private List<class_1799> getCropDrops(class_1792 crop) {
        List<class_1799> drops = new ArrayList<>();
        // Each branch rolls counts with RANDOM; here 1 + nextInt(3) gives 1 to 3 of field_8861,
        // and 1 + nextInt(2) gives back 1 or 2 of the input item.
        if (crop == class_1802.field_8317) {
            drops.add(new class_1799(class_1802.field_8861, 1 + RANDOM.nextInt(3)));
            drops.add(new class_1799(class_1802.field_8317, 1 + RANDOM.nextInt(2)));
        } else if (crop == class_1802.field_8179) {
            drops.add(new class_1799(class_1802.field_8179, 2 + RANDOM.nextInt(4)));
        } else if (crop == class_1802.field_8567) {
            drops.add(new class_1799(class_1802.field_8567, 2 + RANDOM.nextInt(4)));
            // Bonus item with a 1 in 50 chance per cycle; the other nextInt(k) == 0 checks below
            // give 1 in k chances in the same way.
            if (RANDOM.nextInt(50) == 0) drops.add(new class_1799(class_1802.field_8635, 1));
        } else if (crop == class_1802.field_8309) {
            drops.add(new class_1799(class_1802.field_8186, 1 + RANDOM.nextInt(3)));
            drops.add(new class_1799(class_1802.field_8309, 1 + RANDOM.nextInt(2)));
        } else if (crop == class_1802.field_46250) {
            drops.add(new class_1799(class_1802.field_8497, 3 + RANDOM.nextInt(5)));
            if (RANDOM.nextInt(4) == 0) drops.add(new class_1799(class_1802.field_46250, 1));
        } else if (crop == class_1802.field_46249) {
            drops.add(new class_1799(class_1802.field_17518, 1 + RANDOM.nextInt(2)));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_46249, 1));
        } else if (crop == class_1802.field_17531) {
            drops.add(new class_1799(class_1802.field_17531, 2 + RANDOM.nextInt(4)));
        } else if (crop == class_1802.field_17520) {
            drops.add(new class_1799(class_1802.field_17520, 1 + RANDOM.nextInt(3)));
        } else if (crop == class_1802.field_8648) {
            // Widest range in the table: 4 + nextInt(8) yields 4 to 11.
            drops.add(new class_1799(class_1802.field_8648, 4 + RANDOM.nextInt(8)));
        } else if (crop == class_1802.field_17532) {
            drops.add(new class_1799(class_1802.field_17532, 2 + RANDOM.nextInt(4)));
            drops.add(new class_1799(class_1802.field_8551, 1 + RANDOM.nextInt(3)));
        } else if (crop == class_1802.field_16998) {
            drops.add(new class_1799(class_1802.field_16998, 2 + RANDOM.nextInt(3)));
        } else if (crop == class_1802.field_28659) {
            drops.add(new class_1799(class_1802.field_28659, 2 + RANDOM.nextInt(3)));
        } else if (crop == class_1802.field_8790) {
            drops.add(new class_1799(class_1802.field_8790, 2 + RANDOM.nextInt(4)));
        } else if (crop == class_1802.field_8710) {
            drops.add(new class_1799(class_1802.field_8233, 2 + RANDOM.nextInt(4)));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_8710, 1));
        } else if (crop == class_1802.field_17516) {
            drops.add(new class_1799(class_1802.field_17516, 1 + RANDOM.nextInt(3)));
            if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8506, 1));
        } else if (crop == class_1802.field_17517) {
            drops.add(new class_1799(class_1802.field_17517, 1 + RANDOM.nextInt(3)));
            if (RANDOM.nextInt(5) == 0) drops.add(new class_1799(class_1802.field_8682, 1));
        } else if (crop == class_1802.field_21987) {
            drops.add(new class_1799(class_1802.field_21987, 1 + RANDOM.nextInt(2)));
            drops.add(new class_1799(class_1802.field_8182, 1 + RANDOM.nextInt(2)));
        } else if (crop == class_1802.field_21988) {
            drops.add(new class_1799(class_1802.field_21988, 1 + RANDOM.nextInt(2)));
            drops.add(new class_1799(class_1802.field_22008, 1 + RANDOM.nextInt(2)));
        } else if (crop == class_1802.field_42711) {
            drops.add(new class_1799(class_1802.field_42695, 1));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_42711, 1));
        } else if (crop == class_1802.field_43195) {
            drops.add(new class_1799(class_1802.field_43192, 1));
            if (RANDOM.nextInt(3) == 0) drops.add(new class_1799(class_1802.field_43195, 1));
        } else {
            // Any other growable item, including those accepted by isModdedCrop, yields 1 to 3
            // copies of itself.
            drops.add(new class_1799(crop, 1 + RANDOM.nextInt(3)));
        }
        return drops;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Nothing is written while no crop is recorded, so on load a missing key leaves the field
        // as it was.
        if (currentCropId != null) nbt.method_10582("CurrentCrop", currentCropId.toString());
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        if (nbt.method_10545("CurrentCrop")) {
            currentCropId = class_2960.method_60654(nbt.method_10558("CurrentCrop"));
        }
        // updateCurrentCrop always assigns currentCropId, so the value read above is replaced by
        // one derived from inputInventory.
        updateCurrentCrop();
    }

    @Override
    protected int getMinVillagers()         { return EvroToConfig.get().cropFarmMinVillagers; }
    @Override
    protected boolean isEnabled()           { return EvroToConfig.get().cropFarmEnabled; }

    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
                             CropFarmBlockEntity be) {
        // 1초(20틱)마다 작물 종류 감지
        if (!world.field_9236 && be.tickCounter % 20 == 0) {
            be.updateCurrentCrop();
        }
        // The shared farm tick runs on every call on both sides, after the crop check.
        FarmBlockEntityBase.tick(world, pos, state, be);
    }
}
