package net.minecraft;

/** Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named by their field. */
public final class class_3417 {
    public static final class_3414 field_14905 = of("field_14905");
    public static final class_3414 field_15139 = of("field_15139");
    public static final class_3414 field_15168 = of("field_15168");
    public static final class_3414 field_15175 = of("field_15175");
    public static final class_3414 field_15197 = of("field_15197");
    public static final class_3414 field_19152 = of("field_19152");

    private class_3417() {}

    private static class_3414 of(String name) {
        return new class_3414(class_2960.method_60655("stand_in", name));
    }
}
