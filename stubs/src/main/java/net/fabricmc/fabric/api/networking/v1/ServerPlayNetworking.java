package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerPlayNetworking: receivers of client payloads. */
public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().get(id) == null) {
            throw new IllegalArgumentException("Cannot register handler for unregistered payload " + id.id());
        }
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Hands a payload that arrived from the player's client to its receiver; false when none is registered. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> boolean receive(class_3222 player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
        if (handler == null) return false;
        handler.receive(payload, new Context() {
            @Override public class_3222 player() { return player; }
            @Override public MinecraftServer server() { return player.field_13995; }
        });
        return true;
    }

    /** Handles one payload on the network thread; world work goes through server().execute. */
    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /** What a receiver knows: who sent it and the server. */
    public interface Context {
        class_3222 player();

        MinecraftServer server();
    }
}
