package com.evroto.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Packet sent from client to server to reroll the trades of a
 * nearby villager cage.
 */
public record RerollPayload() implements class_8710 {
    /**
     * The id "easy_villager:reroll" must match the one the client registers.
     */
    public static final class_8710.class_9154<RerollPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("easy_villager", "reroll"));

    /**
     * The payload carries no data. The codec writes nothing and decodes to this one shared
     * instance.
     */
    public static final class_9139<class_2540, RerollPayload> CODEC =
            class_9139.method_56431(new RerollPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
