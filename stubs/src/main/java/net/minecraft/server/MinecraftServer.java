package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

/** Stand-in for Minecraft's MinecraftServer: a queue of work for the server thread. */
public class MinecraftServer {
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Queues the task; it runs on the next server tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued work, and the work it queues. */
    public void runTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
    }
}
