package net.minecraft;

/** Stand-in for Minecraft's Entity: a position, flags, and the entity NBT the game writes. */
public abstract class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private double vx;
    private double vy;
    private double vz;
    private boolean removed;
    private boolean sneaking;
    private boolean invisible;
    private boolean noGravity;
    private boolean silent;
    private boolean invulnerable;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> getType() { return type; }

    /** getWorld */
    public class_1937 method_37908() { return world; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /** getBlockPos */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** setPos */
    public void method_23327(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** refreshPositionAndAngles */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_23327(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** setVelocity */
    public void method_18800(double vx, double vy, double vz) {
        this.vx = vx;
        this.vy = vy;
        this.vz = vz;
    }

    /** getYaw */
    public float method_36454() { return yaw; }
    /** getPitch */
    public float method_36455() { return pitch; }

    /** discard */
    public void method_31472() { removed = true; }

    /** isRemoved */
    public boolean method_31481() { return removed; }

    void setRemoved(boolean removed) { this.removed = removed; }

    /** isAlive */
    public boolean method_5805() { return !removed; }

    /** isSneaking */
    public boolean method_5715() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    /** setInvisible */
    public void method_5648(boolean invisible) { this.invisible = invisible; }
    public boolean isInvisible() { return invisible; }

    /** setNoGravity */
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean hasNoGravity() { return noGravity; }

    /** setSilent */
    public void method_5803(boolean silent) { this.silent = silent; }
    public boolean isSilent() { return silent; }

    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isInvulnerable() { return invulnerable; }

    /** getDisplayName */
    public class_2561 method_5476() { return class_2561.method_43471(type.getTranslationKey()); }

    /** interact: a player used this entity. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    /** writeNbt: position, rotation, motion, flags, then the entity's own data. */
    public class_2487 method_5647(class_2487 nbt) {
        // Writes only these keys; the game's Entity also writes UUID, air, fire, fall distance and
        // more.
        nbt.method_10566("Pos", doubles(x, y, z));
        nbt.method_10566("Motion", doubles(vx, vy, vz));
        class_2499 rotation = new class_2499();
        rotation.add(new NbtValue((byte) 5, yaw));
        rotation.add(new NbtValue((byte) 5, pitch));
        nbt.method_10566("Rotation", rotation);
        nbt.method_10556("Invisible", invisible);
        nbt.method_10556("NoGravity", noGravity);
        nbt.method_10556("Silent", silent);
        nbt.method_10556("Invulnerable", invulnerable);
        method_5652(nbt);
        return nbt;
    }

    /** readNbt */
    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6);
        // The position is set only from exactly three entries, and any value is accepted; the game
        // rejects a non-finite position.
        if (pos.size() == 3) method_23327(number(pos, 0), number(pos, 1), number(pos, 2));
        class_2499 motion = nbt.method_10554("Motion", 6);
        // Motion is kept as read; the game zeroes any component larger than 10.
        if (motion.size() == 3) method_18800(number(motion, 0), number(motion, 1), number(motion, 2));
        class_2499 rotation = nbt.method_10554("Rotation", 5);
        if (rotation.size() == 2) {
            yaw = (float) number(rotation, 0);
            pitch = (float) number(rotation, 1);
        }
        invisible = nbt.method_10577("Invisible");
        noGravity = nbt.method_10577("NoGravity");
        silent = nbt.method_10577("Silent");
        invulnerable = nbt.method_10577("Invulnerable");
        method_5749(nbt);
    }

    /** writeCustomDataToNbt */
    public void method_5652(class_2487 nbt) {}

    /** readCustomDataFromNbt */
    public void method_5749(class_2487 nbt) {}

    private static class_2499 doubles(double... values) {
        class_2499 list = new class_2499();
        for (double v : values) list.add(new NbtValue((byte) 6, v));
        return list;
    }

    private static double number(class_2499 list, int i) {
        return ((Number) ((NbtValue) list.get(i)).value()).doubleValue();
    }
}
