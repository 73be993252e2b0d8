// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636): the player's uses and breaks of blocks.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** interactBlock: the player right-clicks the block hit; the server is told of the use. */
    public void method_2896(class_746 player, class_1268 hand, class_3965 hit) {
        class_2338 pos = hit.method_17777();
        client.show("server", "use " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + " " + hand);
    }

    /** Host side: the player breaks the block at pos, which fires PlayerBlockBreakEvents.AFTER. */
    public void breakBlock(class_2338 pos) {
        class_1937 world = client.field_1687;
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.getBlockEntity(pos);
        world.setBlockState(pos, class_2246.AIR.getDefaultState());
        // Fabric fires this event on the server side, not from a client break.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, client.field_1724, pos, state, blockEntity);
    }
}
