// Stand-in for Minecraft's Entity (intermediary class_1297): id, UUID, name, position, rotation, removed flag.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    private final UUID uuid;
    private final class_2561 name;
    protected final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean sneaking;

    public class_1297(class_1937 world, UUID uuid, class_2561 name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    protected double eyeHeight() {
        return 0;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public double method_23320() {
        return y + eyeHeight();
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public class_243 method_5836(float tickDelta) {
        return new class_243(x, method_23320(), z);
    }

    /** The unit look vector for the yaw and pitch. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_33574(class_243 pos) {
        x = pos.field_1352;
        y = pos.field_1351;
        z = pos.field_1350;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return name;
    }

    public class_2561 method_5476() {
        return name;
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** isSneaking */
    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_31481() {
        return removed;
    }

    /** discard: marks the entity removed and takes it out of the world. */
    public void method_31472() {
        removed = true;
        if (world instanceof class_638 clientWorld) {
            clientWorld.removeEntity(this);
        }
    }

    private void unsetRemoved() {
        removed = false;
    }
}
