package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1269;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

/** Stand-in for Fabric API's UseEntityCallback: PASS lets the game go on, anything else stops it. */
@FunctionalInterface
public interface UseEntityCallback {
    Event<UseEntityCallback> EVENT = new Event<>();

    /** hitResult is null in the stand-in: it has no ray casts. */
    class_1269 interact(class_1657 player, class_1937 world, class_1268 hand, class_1297 entity, Object hitResult);
}
