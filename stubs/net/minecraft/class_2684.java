// Stand-in for Minecraft's EntityS2CPacket (intermediary class_2684): an entity moved by the server.
package net.minecraft;

public class class_2684 implements class_2596<class_634> {
    private final int id;
    private final double dx;
    private final double dy;
    private final double dz;

    public class_2684(int id, double dx, double dy, double dz) {
        this.id = id;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public class_1297 method_11645(class_1937 world) {
        return world.getEntityById(id);
    }

    @Override
    public void apply(class_634 handler) {
        class_1297 entity = method_11645(handler.client.field_1687);
        if (entity != null) {
            // Moves by plain block deltas, whereas Minecraft's packet sends them as shorts in
            // 1/4096-block steps.
            entity.method_33574(entity.method_19538().method_1031(dx, dy, dz));
        }
    }
}
