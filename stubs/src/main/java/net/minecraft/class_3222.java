package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerPlayerEntity: a player in a server world. */
public class class_3222 extends class_1657 {
    /** server */
    public final MinecraftServer field_13995;
    /** interactionManager */
    public final class_3225 field_13974;

    public class_3222(class_3218 world) {
        super(world);
        this.field_13995 = world.getServer();
        this.field_13974 = new class_3225(this);
    }

    /** A player uses the block face, holding what is in the main hand. */
    public class_1269 useBlock(class_2338 pos, class_2350 side) {
        class_3965 hit = new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), side, pos, false);
        return field_13974.method_14262(this, world, method_6047(), class_1268.field_5808, hit);
    }
}
