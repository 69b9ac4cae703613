package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** Stand-in for Minecraft's PointOfInterestTypes: the villager job sites. */
public final class class_7477 {
    static final List<class_6880<PointOfInterestType>> JOB_SITES = new ArrayList<>();

    public static final class_6880<PointOfInterestType> ARMORER = of("armorer", class_2246.BLAST_FURNACE);
    public static final class_6880<PointOfInterestType> BUTCHER = of("butcher", class_2246.SMOKER);
    public static final class_6880<PointOfInterestType> CARTOGRAPHER = of("cartographer", class_2246.CARTOGRAPHY_TABLE);
    public static final class_6880<PointOfInterestType> CLERIC = of("cleric", class_2246.BREWING_STAND);
    public static final class_6880<PointOfInterestType> FARMER = of("farmer", class_2246.COMPOSTER);
    public static final class_6880<PointOfInterestType> FISHERMAN = of("fisherman", class_2246.BARREL);
    public static final class_6880<PointOfInterestType> FLETCHER = of("fletcher", class_2246.FLETCHING_TABLE);
    /**
     * Only the plain cauldron counts here; Minecraft also counts water, lava and powder snow
     * cauldrons.
     */
    public static final class_6880<PointOfInterestType> LEATHERWORKER = of("leatherworker", class_2246.CAULDRON);
    public static final class_6880<PointOfInterestType> LIBRARIAN = of("librarian", class_2246.LECTERN);
    public static final class_6880<PointOfInterestType> MASON = of("mason", class_2246.STONECUTTER);
    public static final class_6880<PointOfInterestType> SHEPHERD = of("shepherd", class_2246.LOOM);
    public static final class_6880<PointOfInterestType> TOOLSMITH = of("toolsmith", class_2246.SMITHING_TABLE);
    public static final class_6880<PointOfInterestType> WEAPONSMITH = of("weaponsmith", class_2246.GRINDSTONE);

    private class_7477() {}

    private static class_6880<PointOfInterestType> of(String id, class_2248 block) {
        class_6880<PointOfInterestType> entry = new class_6880<>(new PointOfInterestType(id, block));
        JOB_SITES.add(entry);
        return entry;
    }

    /** getTypeForState */
    public static Optional<class_6880<PointOfInterestType>> method_43989(class_2680 state) {
        // Only these job-site blocks match; Minecraft also maps bed heads, bells, beehives and
        // other points of interest.
        return JOB_SITES.stream().filter(e -> e.comp_349().block() == state.method_26204()).findFirst();
    }
}
