package net.minecraft;

/** Stand-in for Minecraft's Merchant: something that trades with a customer. */
public interface class_1915 {
    /** setCustomer */
    void method_8259(class_1657 customer);

    /** getCustomer */
    class_1657 method_8257();

    /** getOffers */
    class_1916 method_8264();

    /** getExperience */
    int method_19269();

    /** canRefreshTrades */
    boolean method_20708();

    /** A trade went through: the offer is used once and its experience is gained. */
    void trade(class_1914 offer);
}
