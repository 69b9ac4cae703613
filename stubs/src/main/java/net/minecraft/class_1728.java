package net.minecraft;

/** Stand-in for Minecraft's MerchantScreenHandler: trading with a merchant. */
public class class_1728 extends ScreenHandler {
    private final class_1661 playerInventory;
    private final class_1915 merchant;
    private class_1916 offers;
    private int levelProgress;
    private int experience;
    private boolean canRefreshTrades;

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(syncId);
        this.playerInventory = playerInventory;
        this.merchant = merchant;
        this.offers = merchant.method_8264();
    }

    public class_1915 getMerchant() { return merchant; }
    public class_1916 getOffers() { return offers; }
    public int getLevelProgress() { return levelProgress; }
    public int getExperience() { return experience; }
    public boolean canRefreshTrades() { return canRefreshTrades; }

    /** setOffers */
    public void method_17437(class_1916 offers) { this.offers = offers; }

    /** setLevelProgress */
    public void method_19257(int progress) { this.levelProgress = progress; }

    /** setExperienceFromServer */
    public void method_19255(int experience) { this.experience = experience; }

    /** setCanRefreshTrades */
    public void method_20700(boolean canRefresh) { this.canRefreshTrades = canRefresh; }

    /**
     * The player takes the result of offer `index`: its price leaves the player's inventory, the
     * sold item goes in, and the merchant records the trade. False when the offer is used up or
     * the player cannot pay.
     */
    public boolean trade(int index) {
        class_1914 offer = offers.get(index);
        // Each price is the offer's base stack; the game charges the first price adjusted for
        // demand and special prices.
        if (offer.isDisabled() || !canPay(offer.getBuy()) || !offer.getBuyB().map(this::canPay).orElse(true)) return false;
        pay(offer.getBuy());
        offer.getBuyB().ifPresent(this::pay);
        playerInventory.field_7546.method_7270(offer.getSell().method_7972());
        merchant.trade(offer);
        experience = merchant.method_19269();
        return true;
    }

    private boolean canPay(class_1799 price) {
        return playerInventory.method_18861(price.method_7909()) >= price.method_7947();
    }

    private void pay(class_1799 price) {
        int left = price.method_7947();
        for (int i = 0; i < playerInventory.method_5439() && left > 0; i++) {
            class_1799 stack = playerInventory.method_5438(i);
            if (stack.method_31574(price.method_7909())) {
                int take = Math.min(left, stack.method_7947());
                stack.method_7934(take);
                left -= take;
            }
        }
    }

    /**
     * There are no input slots here, unlike the game's handler, which gives back what is left in
     * them on close.
     */
    @Override public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (merchant.method_8257() == player) merchant.method_8259(null);
    }
}
