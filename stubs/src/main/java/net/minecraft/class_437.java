package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Minecraft's Screen, with the per-screen events Fabric attaches to it. */
public class class_437 {
    protected class_310 client;
    public int width;
    public int height;
    public final Event<ScreenEvents.AfterRender> afterRenderEvent = new Event<>();
    public final Event<ScreenMouseEvents.AfterMouseClick> afterMouseClickEvent = new Event<>();

    /**
     * The title argument is dropped in this stub, while the game's Screen keeps it for its
     * getTitle.
     */
    public class_437(class_2561 title) {}

    /** init(client, width, height) */
    public void method_25423(class_310 client, int width, int height) {
        this.client = client;
        this.width = width;
        this.height = height;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    /** mouseClicked */
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }
}
