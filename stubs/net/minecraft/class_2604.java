// Stand-in for Minecraft's EntitySpawnS2CPacket (intermediary class_2604): an entity appears in the client world.
package net.minecraft;

public class class_2604 implements class_2596<class_634> {
    private final class_1297 entity;

    public class_2604(class_1297 entity) {
        this.entity = entity;
    }

    @Override
    public void apply(class_634 handler) {
        // Adds straight to the world, where the game's packet calls the handler's onEntitySpawn.
        handler.client.field_1687.addEntity(entity);
    }
}
