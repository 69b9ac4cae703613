package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Stand-in for Fabric API's ScreenEvents. */
public final class ScreenEvents {
    /** After a screen's init, on every screen. */
    public static final Event<AfterInit> AFTER_INIT = new Event<>();

    private ScreenEvents() {}

    /** After this screen renders. */
    public static Event<AfterRender> afterRender(class_437 screen) { return screen.afterRenderEvent; }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 context, int mouseX, int mouseY, float tickDelta);
    }
}
