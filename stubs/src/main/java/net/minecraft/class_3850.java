package net.minecraft;

/** Stand-in for Minecraft's VillagerData: biome type, profession and level. */
public final class class_3850 {
    /**
     * Type is a plain string in this stub; the game's VillagerData holds a VillagerType.
     */
    private final String type;
    private final class_3852 profession;
    private final int level;

    public class_3850(String type, class_3852 profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    public String getType() { return type; }

    /** getProfession */
    public class_3852 method_16924() { return profession; }

    /** getLevel */
    public int method_16925() { return level; }

    /** withLevel */
    public class_3850 method_16920(int level) { return new class_3850(type, profession, level); }

    /** withProfession */
    public class_3850 method_16921(class_3852 profession) { return new class_3850(type, profession, level); }
}
