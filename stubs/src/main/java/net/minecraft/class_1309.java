package net.minecraft;

/** Stand-in for Minecraft's LivingEntity: hands that hold items. */
public abstract class class_1309 extends class_1297 {
    private class_1799 mainHand = class_1799.field_8037;
    private class_1799 offHand = class_1799.field_8037;
    /**
     * swingHand only counts here; the game's plays the arm swing animation and tells nearby
     * players.
     */
    private int handSwings;

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    /** getMainHandStack */
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public class_1799 getOffHandStack() { return method_5998(class_1268.OFF_HAND); }

    /** swingHand */
    public void method_6104(class_1268 hand) { handSwings++; }

    public int getHandSwings() { return handSwings; }

    /** isBaby */
    public boolean method_6109() { return false; }
}
