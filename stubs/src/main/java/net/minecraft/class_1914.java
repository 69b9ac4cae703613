package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's TradeOffer: what a merchant takes, what it gives, how often, for how much xp. */
public class class_1914 {
    /**
     * Unlike the game's offer, there is no price multiplier, special price or demand, so the price
     * never changes.
     */
    private final class_1799 buy;
    private final Optional<class_1799> buyB;
    private final class_1799 sell;
    private int uses;
    private final int maxUses;
    private final int xp;

    public class_1914(class_1799 buy, Optional<class_1799> buyB, class_1799 sell, int uses, int maxUses, int xp) {
        this.buy = buy;
        this.buyB = buyB;
        this.sell = sell;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    public class_1799 getBuy() { return buy; }
    public Optional<class_1799> getBuyB() { return buyB; }
    public class_1799 getSell() { return sell; }
    public int getUses() { return uses; }
    public int getMaxUses() { return maxUses; }
    public int getXp() { return xp; }

    public boolean isDisabled() { return uses >= maxUses; }
    public void use() { uses++; }
    public void resetUses() { uses = 0; }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("buy", buy.method_57358(class_7225.class_7874.INSTANCE));
        buyB.ifPresent(b -> nbt.method_10566("buyB", b.method_57358(class_7225.class_7874.INSTANCE)));
        nbt.method_10566("sell", sell.method_57358(class_7225.class_7874.INSTANCE));
        nbt.method_10569("uses", uses);
        nbt.method_10569("maxUses", maxUses);
        nbt.method_10569("xp", xp);
        return nbt;
    }

    public static class_1914 fromNbt(class_2487 nbt) {
        class_7225.class_7874 registries = class_7225.class_7874.INSTANCE;
        Optional<class_1799> buyB = nbt.method_10545("buyB")
                ? Optional.of(class_1799.method_57359(registries, nbt.method_10562("buyB"))) : Optional.empty();
        return new class_1914(class_1799.method_57359(registries, nbt.method_10562("buy")), buyB,
                class_1799.method_57359(registries, nbt.method_10562("sell")),
                nbt.method_10550("uses"), nbt.method_10550("maxUses"), nbt.method_10550("xp"));
    }
}
