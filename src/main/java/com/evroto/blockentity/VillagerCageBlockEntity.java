/*
 * Keeps one villager inside a cage block as an NBT compound, together with an optional workstation
 * block and a traded flag. A live villager entity is built lazily from that compound whenever
 * trading, profession changes or re-rolls need one, and saveVillagerEntity writes it back.
 * openTrading spawns the entity at the cage and routes a normal interaction to it. The server tick
 * pins the entity in place, tracks its experience, levels it up, restocks it and saves it
 * periodically. Extraction packs the compound into a spawn item, and toItemStack carries it in the
 * cage's own item.
 */
package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.block.ModBlocks;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;
import com.evroto.mixin.VillagerEntityMixin;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3852;
import net.minecraft.class_7225;
import net.minecraft.class_7477;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public class VillagerCageBlockEntity extends class_2586 {

    /**
     * The persisted villager. A null value means the cage is empty, and it is the only source
     * hasVillager checks.
     */
    private class_2487 storedVillagerData = null;
    private boolean hasTraded = false;
    /**
     * The field_10124 block marks that no workstation is set. hasWorkstation and the NBT code
     * compare against it.
     */
    private class_2248 workstation = class_2246.field_10124;

    @Nullable
    private class_1646 villagerEntity = null;

    public VillagerCageBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.VILLAGER_CAGE_BLOCK_ENTITY, pos, state);
    }

    public boolean hasVillager() {
        return storedVillagerData != null;
    }

    public boolean hasWorkstation() {
        return workstation != class_2246.field_10124;
    }

    public class_2248 getWorkstation() {
        return workstation;
    }

    public boolean isValidWorkstation(class_2248 block) {
        // A block is valid when its default state maps to a point-of-interest type.
        return class_7477.method_43989(block.method_9564()).isPresent();
    }

    @Nullable
    public class_3852 getWorkstationProfession() {
        if (!hasWorkstation()) return null;
        var poi = class_7477.method_43989(workstation.method_9564());
        if (poi.isEmpty()) return null;
        // Returns the first registered profession whose predicate accepts the workstation's
        // point-of-interest entry, or null if none does.
        for (class_3852 profession : class_7923.field_41195) {
            if (profession.comp_819().test(poi.get())) return profession;
        }
        return null;
    }

    public void setWorkstation(class_2248 block) {
        this.workstation = block;
        // With a villager present, the entity is built, given the profession, and written back
        // into the stored compound. Without that last save, the change would be lost when the
        // cache is rebuilt.
        if (hasVillager()) {
            ensureVillagerEntity();
            applyProfession();
            saveVillagerEntity();
        }
        method_5431();
        sync();
    }

    /**
     * Returns the previous block so the caller can hand it back. The villager's current profession
     * is left unchanged.
     */
    public class_2248 removeWorkstation() {
        class_2248 w = this.workstation;
        this.workstation = class_2246.field_10124;
        method_5431();
        sync();
        return w;
    }

    private void ensureVillagerEntity() {
        // Without a world no entity can be built, so callers must handle a still-null cache.
        if (field_11863 == null) return;
        if (villagerEntity == null || villagerEntity.method_31481()) {
            villagerEntity = new class_1646(class_1299.field_6077, field_11863);
            if (storedVillagerData != null) {
                villagerEntity.method_5749(storedVillagerData);
            }
        }
    }

    private void applyProfession() {
        if (villagerEntity == null) return;
        class_3852 profession = getWorkstationProfession();
        if (profession == null) return;

        // Don't change profession if already leveled up
        if (villagerEntity.method_19269() > 0) return;

        // Nitwits never take a profession
        if (villagerEntity.method_7231().method_16924()
                == class_3852.field_17062) return;

        // Offers are cleared and refilled through the mixin accessor so they match the new
        // profession rather than the old one.
        villagerEntity.method_7195(
            villagerEntity.method_7231().method_16921(profession));
        villagerEntity.method_8264().clear();
        ((VillagerEntityMixin) villagerEntity).invokeFillRecipes();
        EvroToMod.LOGGER.info(
            "Applied profession: " + profession +
            " offers: " + villagerEntity.method_8264().size());
    }

    private void saveVillagerEntity() {
        // Writes the entity into the existing compound in place. It does nothing when either side
        // is null, so an inserted compound must exist first.
        if (villagerEntity != null && storedVillagerData != null) {
            villagerEntity.method_5652(storedVillagerData);
        }
    }

    public void insertVillager(class_2487 villagerNbt) {
        // Stores a copy so later changes to the caller's compound do not reach the cage. The
        // entity cache is dropped so it is rebuilt from this data.
        this.storedVillagerData = villagerNbt.method_10553();
        this.villagerEntity = null; // will be created on first use
        method_5431();
        sync();
    }

    public void extractVillager(class_1657 player, class_1937 world, class_2338 pos) {
        if (storedVillagerData == null) {
            player.method_7353(class_2561.method_43471("message.easy_villager.cage_empty"), true);
            return;
        }

        // Save current state before extracting
        saveVillagerEntity();
        villagerEntity = null;

        // The copy goes into the item and the field is cleared, so the cage reads as empty before
        // the item is handed out.
        class_2487 dataCopy = storedVillagerData.method_10553();
        storedVillagerData = null;
        method_5431();
        sync();

        // Clear the cage flags so the villager behaves normally once spawned
        dataCopy.method_10556("NoAI", false);
        dataCopy.method_10556("Invisible", false);
        dataCopy.method_10556("NoGravity", false);
        dataCopy.method_10556("Silent", false);

        class_1799 spawnItem = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        class_2487 dataTag = new class_2487();
        // The villager compound is nested under "VillagerData" inside the item's custom data.
        dataTag.method_10566("VillagerData", dataCopy);
        spawnItem.method_57379(class_9334.field_49628,
            class_9279.method_57456(dataTag));

        // Falls back to dropping the item when it cannot be added to the inventory.
        if (!player.method_7270(spawnItem)) {
            player.method_7328(spawnItem, false);
        }

        world.method_8396(null, pos, class_3417.field_15139,
            class_3419.field_15254, 1.0f, 1.0f);
        player.method_7353(class_2561.method_43471("message.easy_villager.villager_extracted"), true);
    }

    public boolean hasTraded() { return hasTraded; }

    /**
     * Re-roll the villager's trades. Costs emeralds if a cost is configured.
     * Returns true if re-roll was successful.
     */
    public boolean rerollTrades(class_1657 player) {
        EvroToConfig cfg = EvroToConfig.get();

        if (!cfg.allowReroll) {
            player.method_7353(class_2561.method_43470("§cRe-rolling is disabled in config!"), true);
            return false;
        }
        if (hasTraded) {
            player.method_7353(class_2561.method_43470("§cThis villager has already traded and cannot be re-rolled!"), true);
            return false;
        }
        // Requires a cached entity, which exists only after something such as openTrading or
        // setWorkstation has built it.
        if (villagerEntity == null) return false;

        // Deduct emeralds
        int cost = cfg.rerollCostEmeralds;
        if (cost > 0 && !player.method_7337()) {
            // Check if player has enough emeralds
            if (player.method_31548().method_18861(class_1802.field_8687) < cost) {
                player.method_7353(class_2561.method_43470("§cNeed " + cost + " emerald(s) to re-roll!"), true);
                return false;
            }
            // Remove emeralds
            int removed = 0;
            for (int i = 0; i < player.method_31548().method_5439() && removed < cost; i++) {
                class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_31574(class_1802.field_8687)) {
                    // Takes from slots in order. For example, with cost 3 and stacks of 2 and 5,
                    // it takes 2 and then 1.
                    int take = Math.min(stack.method_7947(), cost - removed);
                    stack.method_7934(take);
                    removed += take;
                }
            }
        }

        // Clear and regenerate offers
        villagerEntity.method_8264().clear();
        ((VillagerEntityMixin) villagerEntity).invokeFillRecipes();
        saveVillagerEntity();
        this.method_5431();
        this.sync();
        // Close the open screen and reopen trading with the new offers on the server thread
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_7346();
            // Reopening is queued on the server executor, so it runs after the screen close above
            // rather than inside this call.
            serverPlayer.field_13995.execute(() -> openTrading(player, field_11863));
        }
        player.method_7353(class_2561.method_43470("§aTrades re-rolled!"), true);
        return true;
    }

    public boolean openTrading(class_1657 player, class_1937 world) {
        if (storedVillagerData == null) return false;

        // On client side just signal success — server will open the UI
        if (world.field_9236) return true;

        ensureVillagerEntity();
        if (villagerEntity == null) return false;
        if (villagerEntity.method_6109()) return false;

        class_2338 p = method_11016();

        // Spawn the villager if it is not in the world
        if (!villagerEntity.method_5805() || villagerEntity.method_31481()) {
            villagerEntity.method_5808(
                p.method_10263() + 0.5, p.method_10264() + 0.1, p.method_10260() + 0.5, 0f, 0f);
            world.method_8649(villagerEntity);
        }

        // These setters run on every open, so a rebuilt or re-spawned entity gets them again.
        villagerEntity.method_5648(true);
        villagerEntity.method_5875(true);
        villagerEntity.method_5977(true);
        villagerEntity.method_5803(true);
        villagerEntity.method_23327(p.method_10263() + 0.5, p.method_10264() + 0.1, p.method_10260() + 0.5);

        // Open trading through the regular interaction
        class_1269 result = villagerEntity.method_5688(player, class_1268.field_5808);
        // Any result other than field_5811 counts as the trade screen having opened.
        return result != class_1269.field_5811;
    }

    @Nullable
    public class_1646 getRenderVillager() {
        if (storedVillagerData == null) return null;
        if (field_11863 != null && field_11863.field_9236) {
            // Builds a fresh entity from the stored compound on each call. It exists on the client
            // only and is never added to the world here.
            class_1646 render = new class_1646(class_1299.field_6077, field_11863);
            render.method_5749(storedVillagerData);
            return render;
        }
        return null;
    }

    /**
     * Per cage and not persisted, so it restarts at 0 after each load.
     */
    private int tickCounter = 0;

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, VillagerCageBlockEntity be) {
        if (world.field_9236) return;
        // Ticking does nothing until some interaction has built the cached entity.
        if (be.villagerEntity == null || be.villagerEntity.method_31481()) return;

        class_2338 p = be.method_11016();
        // Velocity is zeroed and the position reset every tick so the villager stays at the cage
        // centre.
        be.villagerEntity.method_18800(0, 0, 0);
        be.villagerEntity.method_23327(p.method_10263() + 0.5, p.method_10264() + 0.1, p.method_10260() + 0.5);

        be.tickCounter++;
        // A villager with experience has traded, and its trades can no longer be re-rolled.
        be.hasTraded = be.villagerEntity.method_19269() > 0;

        // The three intervals overlap. At tick 120 both the 20 and 40 checks fire, and at tick
        // 6000 all three fire.
        if (be.tickCounter % 20 == 0) {
            be.checkLevelUp();
        }

        if (be.tickCounter % 6000 == 0) { // every 5 minutes
            be.villagerEntity.method_19182();
            EvroToMod.LOGGER.info("Villager restocked trades.");
        }

        if (be.tickCounter % 40 == 0) {
            be.saveVillagerEntity();
            be.method_5431();
        }
    }

    private void checkLevelUp() {
        if (villagerEntity == null) return;
        int currentLevel = villagerEntity.method_7231().method_16925();
        if (currentLevel >= 5) return; // already max level

        // Check experience thresholds for level up
        int xp = villagerEntity.method_19269();
        // Level thresholds: 1->2 needs 10xp, 2->3 needs 70xp, 3->4 needs 150xp, 4->5 needs 250xp
        int[] xpThresholds = {0, 10, 70, 150, 250};
        // The threshold is indexed by the current level, and only one level is gained per call.
        // For example, a level 1 villager with 80 xp reaches level 2 (80 ≥ 10), then level 3
        // twenty ticks later (80 ≥ 70), and stops there (80 < 150).
        if (currentLevel < 5 && xp >= xpThresholds[currentLevel]) {
            int newLevel = currentLevel + 1;
            villagerEntity.method_7195(
                villagerEntity.method_7231().method_16920(newLevel));
            ((VillagerEntityMixin) villagerEntity).invokeFillRecipes();
            EvroToMod.LOGGER.info("Villager leveled up to: " + newLevel + " offers now: " + villagerEntity.method_8264().size());

            // Save updated NBT
            saveVillagerEntity();
            method_5431();
        }
    }

    public class_1799 toItemStack() {
        // The live entity is flushed first so the item carries its latest trades and level.
        saveVillagerEntity();
        class_1799 stack = new class_1799(ModBlocks.VILLAGER_CAGE);
        // Custom data is attached only when there is something to carry. It uses the same keys as
        // the block's saved data.
        if (storedVillagerData != null || hasWorkstation()) {
            class_2487 tag = new class_2487();
            if (storedVillagerData != null) {
                tag.method_10566("StoredVillager", storedVillagerData.method_10553());
            }
            if (hasWorkstation()) {
                tag.method_10582("Workstation",
                    class_7923.field_41175.method_10221(workstation).toString());
            }
            stack.method_57379(class_9334.field_49628,
                class_9279.method_57456(tag));
        }
        return stack;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        // Save current entity data back before persisting
        saveVillagerEntity();
        if (storedVillagerData != null) {
            nbt.method_10566("StoredVillager", storedVillagerData.method_10553());
        }
        nbt.method_10556("HasTraded", hasTraded);
        if (hasWorkstation()) {
            nbt.method_10582("Workstation",
                class_7923.field_41175.method_10221(workstation).toString());
        }
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // 10 is the NBT compound type id. Without a StoredVillager compound the cage is empty, so
        // a client learns that the villager was taken out.
        if (nbt.method_10573("StoredVillager", 10)) {
            storedVillagerData = nbt.method_10562("StoredVillager");
            villagerEntity = null; // recreate on next use
        } else {
            storedVillagerData = null;
        }
        hasTraded = nbt.method_10577("HasTraded");
        if (nbt.method_10545("Workstation")) {
            workstation = class_7923.field_41175.method_10223(
                class_2960.method_60654(nbt.method_10558("Workstation")));
        } else {
            workstation = class_2246.field_10124;
        }
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // Uses the full saved tag so client updates carry the villager and workstation used for
        // rendering.
        return method_38244(registryLookup);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    private void sync() {
        if (field_11863 != null && !field_11863.field_9236) {
            // Passing the current state as both old and new states triggers a block update that
            // sends the new data to clients.
            field_11863.method_8413(field_11867,
                method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_11012() {
        // Despawn villager when the block entity is removed
        if (villagerEntity != null && !villagerEntity.method_31481()) {
            // Removes the spawned villager along with the cage, so no free villager is left
            // behind.
            villagerEntity.method_31472();
        }
        villagerEntity = null;
        super.method_11012();
    }
}
