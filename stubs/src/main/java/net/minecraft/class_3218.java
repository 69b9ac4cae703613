package net.minecraft;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld: a world on a server, ticked by it. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    /** tick: the server's queued work, then one step of time and every block entity. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        server.runTasks();
        time++;
        method_18471();
    }

    /** Ticks n times. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) method_18765(() -> true);
    }
}
