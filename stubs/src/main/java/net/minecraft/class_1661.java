package net.minecraft;

/** Stand-in for Minecraft's PlayerInventory: 36 slots, the selected one in the main hand. */
public class class_1661 extends class_1277 {
    /** player */
    public final class_1657 field_7546;
    public int selectedSlot;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    /** Tops up matching stacks, then fills empty slots; true when all of the stack went in. */
    public boolean insertStack(class_1799 stack) {
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            class_1799 slot = method_5438(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int add = Math.min(slot.method_7914() - slot.method_7947(), stack.method_7947());
                if (add > 0) {
                    slot.method_7933(add);
                    stack.method_7934(add);
                }
            }
        }
        for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
            if (method_5438(i).method_7960()) {
                int add = Math.min(stack.method_7914(), stack.method_7947());
                method_5447(i, stack.method_46651(add));
                stack.method_7934(add);
            }
        }
        return stack.method_7960();
    }
}
