package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's PotionContentsComponent: which potion a bottle holds. */
public record class_1844(Optional<class_6880<Potion>> comp_2378) {
    public class_1844(class_6880<Potion> potion) {
        this(Optional.of(potion));
    }
}
