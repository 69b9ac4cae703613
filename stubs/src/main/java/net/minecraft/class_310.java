package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;

/**
 * Stand-in for Minecraft's MinecraftClient. There is no network in the stand-in: the client's
 * player is the server's player object, in the same process.
 */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_1041 window = new class_1041();
    public class_437 currentScreen;
    public class_3222 player;

    /** getInstance */
    public static class_310 method_1551() { return INSTANCE; }

    /** getItemRenderer */
    public class_918 method_1480() { return itemRenderer; }

    /** getBlockRenderManager */
    public class_776 method_1541() { return blockRenderManager; }

    /** getWindow */
    public class_1041 method_22683() { return window; }

    /** setScreen: the screen's init, then Fabric's AFTER_INIT. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen == null) return;
        int w = window.method_4486();
        int h = window.method_4502();
        screen.method_25423(this, w, h);
        for (ScreenEvents.AfterInit listener : ScreenEvents.AFTER_INIT.listeners()) listener.afterInit(this, screen, w, h);
    }

    /** Draws a frame of the current screen, then its after-render listeners. */
    public class_332 render(int mouseX, int mouseY, float tickDelta) {
        class_332 context = new class_332();
        currentScreen.method_25394(context, mouseX, mouseY, tickDelta);
        for (ScreenEvents.AfterRender listener : currentScreen.afterRenderEvent.listeners()) {
            listener.afterRender(currentScreen, context, mouseX, mouseY, tickDelta);
        }
        return context;
    }

    /** A mouse click on the current screen, then its after-click listeners. */
    public void mouseClicked(double mouseX, double mouseY, int button) {
        currentScreen.method_25402(mouseX, mouseY, button);
        for (ScreenMouseEvents.AfterMouseClick listener : currentScreen.afterMouseClickEvent.listeners()) {
            listener.afterMouseClick(currentScreen, mouseX, mouseY, button);
        }
    }
}
