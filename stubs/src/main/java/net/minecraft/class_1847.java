package net.minecraft;

import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft's Potions: the potions a cure needs. */
public final class class_1847 {
    public static final class_6880<Potion> WATER = new class_6880<>(new Potion(class_2960.method_60654("water")));
    /** WEAKNESS */
    public static final class_6880<Potion> field_8975 = new class_6880<>(new Potion(class_2960.method_60654("weakness")));

    private class_1847() {}

    /**
     * Knows only water and weakness, unlike the game's registry.
     */
    static Optional<class_6880<Potion>> byId(String id) {
        return List.of(WATER, field_8975).stream().filter(p -> p.comp_349().id().toString().equals(id)).findFirst();
    }
}
