package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft's VillagerProfession: an id and the job site it works at. */
public record class_3852(String id, Predicate<class_6880<PointOfInterestType>> comp_819) {
    /**
     * Each profession keeps only an id and a job-site test here, while the game's profession also
     * carries the items it gathers, its secondary job sites and a work sound.
     */
    public static final class_3852 NONE = register("none", null);
    public static final class_3852 ARMORER = register("armorer", class_7477.ARMORER);
    public static final class_3852 BUTCHER = register("butcher", class_7477.BUTCHER);
    public static final class_3852 CARTOGRAPHER = register("cartographer", class_7477.CARTOGRAPHER);
    public static final class_3852 CLERIC = register("cleric", class_7477.CLERIC);
    public static final class_3852 FARMER = register("farmer", class_7477.FARMER);
    public static final class_3852 FISHERMAN = register("fisherman", class_7477.FISHERMAN);
    public static final class_3852 FLETCHER = register("fletcher", class_7477.FLETCHER);
    public static final class_3852 LEATHERWORKER = register("leatherworker", class_7477.LEATHERWORKER);
    public static final class_3852 LIBRARIAN = register("librarian", class_7477.LIBRARIAN);
    public static final class_3852 MASON = register("mason", class_7477.MASON);
    /** NITWIT */
    public static final class_3852 field_17062 = register("nitwit", null);
    public static final class_3852 SHEPHERD = register("shepherd", class_7477.SHEPHERD);
    public static final class_3852 TOOLSMITH = register("toolsmith", class_7477.TOOLSMITH);
    public static final class_3852 WEAPONSMITH = register("weaponsmith", class_7477.WEAPONSMITH);

    private static class_3852 register(String id, class_6880<PointOfInterestType> site) {
        class_3852 profession = new class_3852(id, entry -> site != null && entry.equals(site));
        return class_2378.method_10230(class_7923.field_41195, class_2960.method_60654(id), profession);
    }

    @Override public String toString() { return id; }
}
