package net.minecraft;

/** Stand-in for Minecraft's ItemUsageContext: a held item used on a block face. */
public class class_1838 {
    private final class_1657 player;
    private final class_1268 hand;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    /** getPlayer */
    public class_1657 method_8036() { return player; }

    /** getBlockPos */
    public class_2338 method_8037() { return hit.method_17777(); }

    /** getStack */
    public class_1799 method_8041() { return player.method_5998(hand); }

    /** getWorld */
    public class_1937 method_8045() { return player.method_37908(); }

    public class_2350 getSide() { return hit.method_17780(); }
}
