package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Stand-in for Fabric API's ClientPlayNetworking. There is no network: a payload is written
 * through its registered codec, read back, and handed to the server's receiver for the client's
 * player.
 */
public final class ClientPlayNetworking {
    private ClientPlayNetworking() {}

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void send(T payload) {
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        class_9139<? super class_2540, T> codec = PayloadTypeRegistry.playC2S().get(id);
        if (codec == null) throw new IllegalArgumentException("Payload " + id.id() + " is not registered");
        class_2540 buf = new class_2540();
        codec.encode(buf, payload);
        T received = codec.decode(buf);
        ServerPlayNetworking.receive(class_310.method_1551().player, received);
    }
}
