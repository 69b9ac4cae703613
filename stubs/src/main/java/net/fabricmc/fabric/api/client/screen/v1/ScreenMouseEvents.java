package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

/** Stand-in for Fabric API's ScreenMouseEvents. */
public final class ScreenMouseEvents {
    private ScreenMouseEvents() {}

    /** After a mouse click on this screen. */
    public static Event<AfterMouseClick> afterMouseClick(class_437 screen) { return screen.afterMouseClickEvent; }

    @FunctionalInterface
    public interface AfterMouseClick {
        void afterMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }
}
