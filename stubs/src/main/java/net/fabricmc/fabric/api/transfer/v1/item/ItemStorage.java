package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2350;

/** Stand-in for Fabric API's ItemStorage: SIDED finds a storage over any inventory block entity. */
public final class ItemStorage {
    /**
     * The side is ignored, so a sided inventory's per-face slots are not honoured, unlike Fabric
     * API's lookup.
     */
    public static final BlockApiLookup<Storage<ItemVariant>, class_2350> SIDED = (world, pos, side) ->
            world.method_8321(pos) instanceof class_1263 inventory ? of(inventory) : null;

    private ItemStorage() {}

    /** Tops up matching stacks, then fills empty slots, each change undone if the transaction does not commit. */
    private static Storage<ItemVariant> of(class_1263 inventory) {
        return (variant, maxAmount, tx) -> {
            long left = maxAmount;
            for (int pass = 0; pass < 2 && left > 0; pass++) {
                for (int i = 0; i < inventory.method_5439() && left > 0; i++) {
                    class_1799 slot = inventory.method_5438(i);
                    boolean fits = pass == 0 ? !slot.method_7960() && variant.matches(slot) : slot.method_7960();
                    if (!fits) continue;
                    int room = variant.getMaxCount() - slot.method_7947();
                    int add = (int) Math.min(room, left);
                    if (add <= 0) continue;
                    int slotIndex = i;
                    class_1799 before = slot;
                    class_1799 beforeCopy = slot.method_7972();
                    tx.addRollback(() -> {
                        inventory.method_5447(slotIndex, before);
                        before.method_7939(beforeCopy.method_7947());
                    });
                    inventory.method_5447(i, variant.toStack(slot.method_7947() + add));
                    // Marks dirty at once, even if the transaction later aborts; Fabric API marks
                    // dirty only on final commit.
                    inventory.method_5431();
                    left -= add;
                }
            }
            return maxAmount - left;
        };
    }
}
