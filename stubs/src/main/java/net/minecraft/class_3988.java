package net.minecraft;

/** Stand-in for Minecraft's MerchantEntity: offers, a customer and trading experience. */
public abstract class class_3988 extends class_1309 implements class_1915 {
    protected class_1916 offers = new class_1916();
    private class_1657 customer;
    protected int experience;

    protected class_3988(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** fillRecipes: adds the offers of the merchant's current level. */
    protected abstract void method_7237();

    @Override public void method_8259(class_1657 customer) { this.customer = customer; }
    @Override public class_1657 method_8257() { return customer; }
    @Override public class_1916 method_8264() { return offers; }
    @Override public int method_19269() { return experience; }
    @Override public boolean method_20708() { return false; }

    /**
     * Adds the offer's xp directly, while the game's merchant hands the offer to a subclass hook
     * and fires a trade trigger for a server player.
     */
    @Override public void trade(class_1914 offer) {
        offer.use();
        experience += offer.getXp();
    }

    @Override public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("Offers", offers.toNbt());
    }

    @Override public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("Offers", 10)) offers = class_1916.fromNbt(nbt.method_10562("Offers"));
    }
}
