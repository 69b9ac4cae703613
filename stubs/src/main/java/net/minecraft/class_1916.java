package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft's TradeOfferList. */
public class class_1916 extends ArrayList<class_1914> {
    public class_2487 toNbt() {
        class_2499 recipes = new class_2499();
        for (class_1914 offer : this) recipes.add(offer.toNbt());
        class_2487 nbt = new class_2487();
        nbt.method_10566("Recipes", recipes);
        return nbt;
    }

    public static class_1916 fromNbt(class_2487 nbt) {
        class_1916 offers = new class_1916();
        class_2499 recipes = nbt.method_10554("Recipes", 10);
        for (int i = 0; i < recipes.size(); i++) offers.add(class_1914.fromNbt(recipes.method_10602(i)));
        return offers;
    }
}
