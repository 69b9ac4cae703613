package net.minecraft;

/** Stand-in for Minecraft's MerchantScreen: the trade screen over a merchant screen handler. */
public class class_492 extends class_437 {
    public class_492(class_1728 handler, class_1661 inventory, class_2561 title) {
        super(title);
    }
}
