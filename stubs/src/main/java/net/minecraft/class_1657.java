package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

/** Stand-in for Minecraft's PlayerEntity: an inventory, game mode, messages and an open screen. */
public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private boolean creative;
    private final List<class_2561> actionBar = new ArrayList<>();
    private final List<class_2561> chat = new ArrayList<>();
    private int nextSyncId = 1;
    private class_2561 screenTitle;
    /** currentScreenHandler: null while no screen is open. */
    public ScreenHandler field_7512;

    public class_1657(class_1937 world) {
        super(class_1299.PLAYER, world);
    }

    /** getInventory */
    public class_1661 method_31548() { return inventory; }

    @Override public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.selectedSlot) : super.method_5998(hand);
    }

    @Override public void setStackInHand(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.method_5447(inventory.selectedSlot, stack);
        else super.setStackInHand(hand, stack);
    }

    /** isCreative */
    public boolean method_7337() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }

    /** giveItemStack: false when the inventory could not take all of it. */
    public boolean method_7270(class_1799 stack) { return inventory.insertStack(stack); }

    /** dropItem: the stack as an item entity at the player. */
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 entity = new class_1542(world, getX(), getY() + 1.3, getZ(), stack);
        world.method_8649(entity);
        return entity;
    }

    /** sendMessage: to the action bar when overlay is true, else to chat. */
    public void method_7353(class_2561 message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    public List<class_2561> getActionBarMessages() { return actionBar; }

    /** The last action-bar text, or "" before any. */
    public String getLastActionBar() {
        return actionBar.isEmpty() ? "" : actionBar.get(actionBar.size() - 1).getString();
    }

    /** openHandledScreen: closes the open screen and opens the factory's. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        if (field_7512 != null) method_7346();
        int syncId = nextSyncId++;
        ScreenHandler handler = factory.createMenu(syncId, inventory, this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        screenTitle = factory.method_5476();
        return OptionalInt.of(syncId);
    }

    public class_2561 getScreenTitle() { return screenTitle; }

    /** closeHandledScreen */
    public void method_7346() {
        if (field_7512 != null) field_7512.method_7595(this);
        field_7512 = null;
        screenTitle = null;
    }

    /**
     * interact(entity, hand): Fabric's UseEntityCallback first, then the entity's own interact,
     * then, for a living entity, the held item's useOnEntity; the first result that is not PASS
     * ends it.
     */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        for (UseEntityCallback callback : UseEntityCallback.EVENT.listeners()) {
            class_1269 result = callback.interact(this, world, hand, entity, null);
            if (result != class_1269.field_5811) return result;
        }
        class_1269 result = entity.method_5688(this, hand);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = method_5998(hand);
        if (entity instanceof class_1309 living && !stack.method_7960()) {
            return stack.method_7909().method_7847(stack, this, living, hand);
        }
        return class_1269.field_5811;
    }
}
