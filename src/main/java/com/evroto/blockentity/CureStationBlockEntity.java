/*
 * Runs a station that holds one weakness potion, one golden apple and one stored-villager item,
 * and after a configured number of ticks turns them into a single cured villager item. onUse
 * inserts items one at a time, or on an empty-hand sneak use takes one back out. Each insertion
 * calls tryStartCuring, which sets curing once all three slots are full. The static tick advances
 * tickCounter while curing and calls completeCure at the interval; completeCure writes the
 * villager's data with discounted trades into a new item, hands it to a neighbouring storage or
 * drops it, and empties every slot. Slot contents and progress are written to NBT and sent to
 * clients.
 */
package com.evroto.blockentity;

import com.evroto.EvroToMod;
import com.evroto.config.EvroToConfig;
import com.evroto.item.ModItems;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * 치료 스테이션 (Cure Station).
 *
 * 사용법:
 *   1. 플레이어가 Potion of Weakness 우클릭 → 포션 슬롯 투입
 *   2. 플레이어가 Golden Apple 우클릭 → 사과 슬롯 투입
 *   3. 플레이어가 주민 수납 아이템 우클릭 → 주민 슬롯 투입
 *   4. 세 가지가 모두 준비되면 설정된 시간 동안 처리 시작
 *   5. 완료 시 할인된 주민이 출력 (재료는 모두 소모)
 *   빈손으로 Shift+우클릭 시 슬롯의 아이템을 꺼냄
 */
public class CureStationBlockEntity extends class_2586 {

    // ── 슬롯 ─────────────────────────────────────────────────────────
    private class_1799 potionSlot  = class_1799.field_8037;  // 약화 포션
    /**
     * Each slot holds at most one item, because insertion stores a one-item copy;
     * class_1799.field_8037 marks a slot as empty.
     */
    private class_1799 appleSlot   = class_1799.field_8037;  // 황금 사과
    private class_1799 villagerSlot = class_1799.field_8037; // 주민 수납 아이템

    // ── 상태 ─────────────────────────────────────────────────────────
    private int tickCounter = 0;
    /**
     * Set once all three slots are filled, and cleared when the cure completes or when the
     * villager or potion is taken out; tick does nothing while it is false.
     */
    private boolean curing  = false;

    public CureStationBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CURE_STATION_BLOCK_ENTITY, pos, state);
    }

    // ── Getter ───────────────────────────────────────────────────────

    public class_1799 getPotionSlot()   { return potionSlot; }
    public class_1799 getAppleSlot()    { return appleSlot; }
    public class_1799 getVillagerSlot() { return villagerSlot; }
    public boolean isCuring()           { return curing; }
    public int getTickCounter()         { return tickCounter; }
    /**
     * Read from the config on every call, so a changed setting also affects a cure already in
     * progress.
     */
    public int getTickInterval()        { return EvroToConfig.get().cureStationIntervalTicks; }

    public int getProgressPercent() {
        if (!curing) return 0;
        // Worked example: with an interval of 1200 ticks and tickCounter at 300, 300 / 1200 * 100
        // gives 25.
        return (int)((float) tickCounter / getTickInterval() * 100);
    }

    public int getSecondsRemaining() {
        // Ticks become whole seconds by integer division at 20 per second, e.g. 1200 - 1170 = 30
        // ticks gives 1; the max keeps the result from going below 0.
        return Math.max(0, (getTickInterval() - tickCounter) / 20);
    }

    // ── 아이템 유효성 검사 ───────────────────────────────────────────

    public static boolean isWeaknessPotion(class_1799 stack) {
        // A stack passes only if it is item field_8436, carries the field_49651 component, and
        // that component holds a potion whose comp_349 equals that of class_1847.field_8975; an
        // empty Optional gives false.
        if (!stack.method_31574(class_1802.field_8436)) return false;
        class_1844 contents = stack.method_57824(class_9334.field_49651);
        if (contents == null) return false;
        return contents.comp_2378()
                .map(p -> p.comp_349() == class_1847.field_8975.comp_349())
                .orElse(false);
    }

    public static boolean isGoldenApple(class_1799 stack) {
        return stack.method_31574(class_1802.field_8463);
    }

    public static boolean isVillagerItem(class_1799 stack) {
        if (!stack.method_31574(ModItems.VILLAGER_SPAWN_ITEM)) return false;
        class_9279 c = stack.method_57824(class_9334.field_49628);
        // The item alone is not enough: its custom data must contain a VillagerData key, which
        // completeCure later reads.
        return c != null && c.method_57450("VillagerData");
    }

    // ── 유저 상호작용 ────────────────────────────────────────────────

    /**
     * 블록 우클릭 처리.
     */
    public void onUse(class_1657 player, class_1937 world, class_2338 pos) {
        // All handling happens on the server; on the client this call does nothing.
        if (world.field_9236) return;
        class_1799 held = player.method_6047();

        // 빈손 Shift+우클릭: 슬롯 제거
        if (player.method_5715() && held.method_7960()) {
            // One slot is emptied per use, in the order villager, potion, apple; the item goes to
            // the player's inventory or, if that fails, is dropped. Taking out the villager or
            // potion also stops the cure and zeroes progress.
            if (!villagerSlot.method_7960()) {
                if (!player.method_7270(villagerSlot.method_7972()))
                    player.method_7328(villagerSlot.method_7972(), false);
                villagerSlot = class_1799.field_8037;
                curing = false; tickCounter = 0;
                player.method_7353(class_2561.method_43470("§7Villager extracted."), true);
            } else if (!potionSlot.method_7960()) {
                if (!player.method_7270(potionSlot.method_7972()))
                    player.method_7328(potionSlot.method_7972(), false);
                potionSlot = class_1799.field_8037;
                curing = false; tickCounter = 0;
                player.method_7353(class_2561.method_43470("§7Potion extracted."), true);
            } else if (!appleSlot.method_7960()) {
                if (!player.method_7270(appleSlot.method_7972()))
                    player.method_7328(appleSlot.method_7972(), false);
                appleSlot = class_1799.field_8037;
                player.method_7353(class_2561.method_43470("§7Golden apple extracted."), true);
            }
            // Runs even when all slots were already empty.
            method_5431(); sync(); return;
        }

        // 일반 우클릭: 아이템 삽입
        if (!held.method_7960() && isWeaknessPotion(held) && potionSlot.method_7960()) {
            potionSlot = held.method_46651(1);
            if (!player.method_7337()) held.method_7934(1);
            player.method_7353(class_2561.method_43470("§aPotion of Weakness inserted!"), true);
            // Called after every insertion, so whichever item completes the set starts the cure.
            tryStartCuring(world);
            method_5431(); sync(); return;
        }

        if (!held.method_7960() && isGoldenApple(held) && appleSlot.method_7960()) {
            appleSlot = held.method_46651(1);
            if (!player.method_7337()) held.method_7934(1);
            player.method_7353(class_2561.method_43470("§aGolden Apple inserted!"), true);
            tryStartCuring(world);
            method_5431(); sync(); return;
        }

        if (!held.method_7960() && isVillagerItem(held) && villagerSlot.method_7960()) {
            villagerSlot = held.method_46651(1);
            if (!player.method_7337()) held.method_7934(1);
            player.method_7353(class_2561.method_43470("§aVillager inserted!"), true);
            tryStartCuring(world);
            method_5431(); sync(); return;
        }

        // 상태 안내
        showStatus(player);
    }

    /** 세 슬롯이 모두 채워지면 치료 시작 */
    private void tryStartCuring(class_1937 world) {
        // Curing starts only when all three slots are full; it restarts progress from zero and
        // plays a sound at the station.
        if (!potionSlot.method_7960() && !appleSlot.method_7960() && !villagerSlot.method_7960()) {
            curing = true;
            tickCounter = 0;
            world.method_8396(null, field_11867, class_3417.field_14905,
                    class_3419.field_15254, 1f, 1f);
            EvroToMod.LOGGER.info("Cure station started curing villager.");
        }
    }

    private void showStatus(class_1657 player) {
        StringBuilder sb = new StringBuilder("§7Cure Station | ");
        sb.append(potionSlot.method_7960() ? "§cPotion: ✗" : "§aPotion: ✓");
        sb.append(" §7| ");
        sb.append(appleSlot.method_7960()  ? "§cApple: ✗"  : "§aApple: ✓");
        sb.append(" §7| ");
        sb.append(villagerSlot.method_7960() ? "§cVillager: ✗" : "§aVillager: ✓");
        if (curing) {
            int s = getSecondsRemaining();
            // Remaining seconds are split into minutes and seconds, e.g. 75 becomes 1m 15s.
            sb.append(" §7| Curing: §e").append(s/60).append("m ")
              .append(s%60).append("s");
        }
        player.method_7353(class_2561.method_43470(sb.toString()), true);
    }

    // ── 틱 ───────────────────────────────────────────────────────────

    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
                              CureStationBlockEntity be) {
        // The counter advances only on the server, and only while curing.
        if (world.field_9236 || !be.curing) return;
        // A disabled config pauses the cure without resetting tickCounter, so the count continues
        // where it stopped once the cure is re-enabled.
        if (!EvroToConfig.get().cureStationEnabled) return;

        be.tickCounter++;
        // Completion uses >=, so if the configured interval is lowered below the current count,
        // the cure finishes on the next tick.
        if (be.tickCounter >= be.getTickInterval()) {
            // The cast relies on the client check above, since only a server world gets this far.
            be.completeCure((class_3218) world, pos);
        }
    }

    // ── 치료 완료 ────────────────────────────────────────────────────

    private void completeCure(class_3218 world, class_2338 pos) {
        class_9279 curedData = villagerSlot.method_57824(class_9334.field_49628);
        // Without the custom-data component the cure still resets, which empties all three slots
        // with no output.
        if (curedData == null) { resetCure(); return; }

        // This VillagerData compound is edited below and then placed into a new tag for the output
        // item.
        class_2487 villagerNbt = curedData.method_57461().method_10562("VillagerData");

        // 거래 할인 적용 및 치료 기록
        applyDiscountToOffers(villagerNbt);
        villagerNbt.method_10556("WasCured", true);
        // The count starts at 1 when absent and otherwise grows by one, so a villager that already
        // holds 2 ends with 3.
        villagerNbt.method_10569("WasCuredCount",
                villagerNbt.method_10545("WasCuredCount")
                        ? villagerNbt.method_10550("WasCuredCount") + 1 : 1);

        // 치료된 주민 아이템 생성
        class_2487 tag = new class_2487();
        tag.method_10566("VillagerData", villagerNbt);

        // Checks for a nested VillagerData compound inside the villager data; only then is its
        // profession string copied to the top level of the item tag.
        if (villagerNbt.method_10545("VillagerData")) {
            tag.method_10582("VillagerProfession",
                    villagerNbt.method_10562("VillagerData").method_10558("profession"));
        }

        class_1799 curedVillager = new class_1799(ModItems.VILLAGER_SPAWN_ITEM);
        curedVillager.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
        curedVillager.method_57379(class_9334.field_49631, class_2561.method_43470("§6Cured Villager"));

        // 주변 수납 블록에 우선 넣기 시도
        boolean placed = false;
        // Neighbours are tried in class_2350.values() order, and the first one that accepts the
        // item stops the loop; each is queried on the side facing the station, given by
        // dir.method_10153().
        for (class_2350 dir : class_2350.values()) {
            class_2338 neighborPos = pos.method_10093(dir);
            Storage<ItemVariant> storage = ItemStorage.SIDED.find(world, neighborPos, dir.method_10153());
            if (storage != null && storage.supportsInsertion()) {
                // Each attempt runs in its own outer transaction, which is committed only when at
                // least one item went in and aborted otherwise.
                try (Transaction tx = Transaction.openOuter()) {
                    long inserted = storage.insert(ItemVariant.of(curedVillager), 1, tx);
                    if (inserted > 0) { tx.commit(); placed = true; break; }
                    tx.abort();
                }
            }
        }
        // 수납 실패 시 드롭
        if (!placed) {
            // When no storage takes the item, it is spawned over the block's centre, 1.2 above its
            // base, with an upward velocity of 0.1.
            class_1542 ie = new class_1542(world,
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 1.2,
                    pos.method_10260() + 0.5,
                    curedVillager);
            ie.method_18800(0, 0.1, 0);
            world.method_8649(ie);
        }

        world.method_8396(null, pos, class_3417.field_15168,
                class_3419.field_15254, 1f, 1f);
        EvroToMod.LOGGER.info("Cure station finished! Placed in storage: {}", placed);
        // All three slots are emptied here, so one cure uses up every ingredient.
        resetCure();
    }

    /**
     * 거래 목록의 구매 비용을 절반으로 줄이고 사용 횟수를 초기화합니다.
     */
    private void applyDiscountToOffers(class_2487 villagerNbt) {
        // Missing Offers or Recipes keys leave the data unchanged; recipes are read as a list of
        // compounds (type 10).
        if (!villagerNbt.method_10545("Offers")) return;
        class_2487 offers = villagerNbt.method_10562("Offers");
        if (!offers.method_10545("Recipes")) return;
        class_2499 recipes = offers.method_10554("Recipes", 10);

        for (int i = 0; i < recipes.size(); i++) {
            class_2487 r = recipes.method_10602(i);
            if (r.method_10545("buy")) {
                class_2487 buy = r.method_10562("buy");
                // Worked example: a buy count of 5 becomes 2, and 1 stays 1 because of the max.
                int count = buy.method_10550("count");
                // 구매 비용을 절반으로 줄임 (최소 1)
                buy.method_10569("count", Math.max(1, count / 2));
            }
            if (r.method_10545("buyB")) {
                class_2487 buyB = r.method_10562("buyB");
                int count = buyB.method_10550("count");
                // The second cost is reduced only when it is above 1, e.g. 3 becomes 1 and 1 is
                // left as is.
                if (count > 1) {
                    buyB.method_10569("count", Math.max(1, count / 2));
                }
            }
            // 사용 횟수 초기화
            r.method_10569("uses", 0);
            // 최대 사용 횟수 4 증가
            if (r.method_10545("maxUses")) {
                // Applies only where the key already exists; for example, 12 becomes 16.
                r.method_10569("maxUses",
                        r.method_10550("maxUses") + 4);
            }
        }
    }

    /**
     * Clears every slot and the progress, then saves and syncs so that clients see the empty
     * station.
     */
    private void resetCure() {
        potionSlot  = class_1799.field_8037;
        appleSlot   = class_1799.field_8037;
        villagerSlot = class_1799.field_8037;
        curing = false;
        tickCounter = 0;
        method_5431();
        sync();
    }

    private void sync() {
        // Runs only on the server with a world attached; the current block state is passed as both
        // the old and the new state, so a data change is signalled without altering the block.
        if (field_11863 != null && !field_11863.field_9236)
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    // ── NBT ──────────────────────────────────────────────────────────

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 reg) {
        super.method_11007(nbt, reg);
        // Empty slots are not written. On load, a missing key empties that slot.
        if (!potionSlot.method_7960())
            nbt.method_10566("PotionSlot",   potionSlot.method_57358(reg));
        if (!appleSlot.method_7960())
            nbt.method_10566("AppleSlot",    appleSlot.method_57358(reg));
        if (!villagerSlot.method_7960())
            nbt.method_10566("VillagerSlot", villagerSlot.method_57358(reg));
        // Curing and TickCounter are always written, so a cure in progress resumes from its count
        // after a reload.
        nbt.method_10556("Curing", curing);
        nbt.method_10569("TickCounter", tickCounter);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 reg) {
        super.method_11014(nbt, reg);
        // Restored only when the entry is a compound (type 10), else emptied, so a client also
        // sees a slot that was emptied.
        if (nbt.method_10573("PotionSlot",   10))
            potionSlot   = class_1799.method_57359(reg, nbt.method_10562("PotionSlot"));
        else potionSlot   = class_1799.field_8037;
        if (nbt.method_10573("AppleSlot",    10))
            appleSlot    = class_1799.method_57359(reg, nbt.method_10562("AppleSlot"));
        else appleSlot    = class_1799.field_8037;
        if (nbt.method_10573("VillagerSlot", 10))
            villagerSlot = class_1799.method_57359(reg, nbt.method_10562("VillagerSlot"));
        else villagerSlot = class_1799.field_8037;
        curing      = nbt.method_10577("Curing");
        tickCounter = nbt.method_10550("TickCounter");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 reg) { return method_38244(reg); }

    @Override
    public class_2596<class_2602> method_38235() { return class_2622.method_38585(this); }
}
