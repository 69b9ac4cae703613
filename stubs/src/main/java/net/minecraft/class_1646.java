package net.minecraft;

import com.evroto.mixin.VillagerEntityMixin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;

/**
 * Stand-in for Minecraft's VillagerEntity. No Mixin runs in the stand-in, so this class implements
 * the mod's VillagerEntityMixin itself: invokeFillRecipes() calls method_7237 (fillRecipes), as the
 * @Invoker would. Its trades come from a small stand-in table: each profession deals in a few
 * items, and each level adds two offers drawn at random from them.
 */
public class class_1646 extends class_3988 implements VillagerEntityMixin {
    private static final Random RANDOM = new Random();
    private static final Map<String, String> GOODS = Map.ofEntries(
            Map.entry("armorer", "coal iron_ingot iron_boots iron_helmet"),
            Map.entry("butcher", "chicken porkchop beef mutton cooked_beef"),
            Map.entry("cartographer", "paper glass book"),
            Map.entry("cleric", "rotten_flesh gold_ingot redstone glowstone_dust"),
            Map.entry("farmer", "wheat potato carrot beetroot bread apple"),
            Map.entry("fisherman", "string coal dried_kelp"),
            Map.entry("fletcher", "stick flint arrow bow feather"),
            Map.entry("leatherworker", "leather flint"),
            Map.entry("librarian", "paper book bookshelf glass"),
            Map.entry("mason", "clay_ball stone"),
            Map.entry("shepherd", "white_wool shears"),
            Map.entry("toolsmith", "coal iron_ingot stone_sword"),
            Map.entry("weaponsmith", "coal iron_sword stone_sword"));

    private class_3850 villagerData = new class_3850("minecraft:plains", class_3852.NONE, 1);
    private int age;
    private boolean aiDisabled;

    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    /** getVillagerData */
    public class_3850 method_7231() { return villagerData; }

    /** setVillagerData */
    public void method_7195(class_3850 data) { this.villagerData = data; }

    public void setBreedingAge(int age) { this.age = age; }

    @Override public boolean method_6109() { return age < 0; }

    /** setAiDisabled */
    public void method_5977(boolean disabled) { this.aiDisabled = disabled; }

    /** isAiDisabled */
    public boolean method_5987() { return aiDisabled; }

    public void setExperience(int experience) { this.experience = experience; }

    @Override public boolean method_20708() { return true; }

    /** restock: every offer can be used fully again. */
    public void method_19182() { offers.forEach(class_1914::resetUses); }

    @Override public void invokeFillRecipes() { method_7237(); }

    /** fillRecipes: two offers of the current level drawn from the profession's goods; none for none and nitwit. */
    @Override protected void method_7237() {
        String goods = GOODS.get(villagerData.method_16924().id());
        if (goods == null) return;
        int level = villagerData.method_16925();
        List<String> pool = new ArrayList<>(List.of(goods.split(" ")));
        Collections.shuffle(pool, RANDOM);
        for (String id : pool.subList(0, Math.min(2, pool.size()))) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
            // Trades here are random, unlike the game's fixed tables for each profession and
            // level: at level 3 an offer costs or pays 3 to 5 emeralds.
            class_1799 emeralds = new class_1799(class_1802.field_8687, level + RANDOM.nextInt(3));
            offers.add(RANDOM.nextBoolean()
                    ? new class_1914(new class_1799(item, Math.min(item.getMaxCount(), 10 + 2 * level)), Optional.empty(), emeralds, 0, 16, 2 * level)
                    : new class_1914(emeralds, Optional.empty(), new class_1799(item), 0, 12, 5 * level));
        }
    }

    /** interact: opens trading for a player who is not sneaking, when there is something to trade. */
    @Override public class_1269 method_5688(class_1657 player, class_1268 hand) {
        // Unlike the game, a baby gives PASS here instead of shaking its head, and a villager
        // already trading with another player is not refused.
        if (player.method_5715() || method_6109() || !method_5805()) return class_1269.field_5811;
        if (offers.isEmpty()) method_7237();
        if (offers.isEmpty()) return class_1269.field_5811;
        if (!world.field_9236) {
            method_8259(player);
            // Only the screen is opened: the game also sends the offers, level and experience to
            // the player, so here the handler's level progress and experience stay 0 until set.
            player.method_17355(new class_747((syncId, inv, p) -> new class_1728(syncId, inv, this), method_5476()));
        }
        return class_1269.field_5812;
    }

    @Override public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        class_2487 data = new class_2487();
        data.method_10582("type", villagerData.getType());
        data.method_10582("profession", class_7923.field_41195.method_10221(villagerData.method_16924()).toString());
        data.method_10569("level", villagerData.method_16925());
        nbt.method_10566("VillagerData", data);
        nbt.method_10569("Xp", experience);
        nbt.method_10569("Age", age);
        nbt.method_10556("NoAI", aiDisabled);
    }

    @Override public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("VillagerData", 10)) {
            class_2487 data = nbt.method_10562("VillagerData");
            class_3852 profession = class_7923.field_41195.method_10223(class_2960.method_60654(data.method_10558("profession")));
            villagerData = new class_3850(data.method_10545("type") ? data.method_10558("type") : "minecraft:plains",
                    profession, data.method_10550("level"));
        }
        experience = nbt.method_10550("Xp");
        age = nbt.method_10550("Age");
        aiDisabled = nbt.method_10577("NoAI");
    }
}
