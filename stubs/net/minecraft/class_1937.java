// Stand-in for Minecraft's World (intermediary class_1937): the blocks placed, their block entities and the world clock.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new ConcurrentHashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new ConcurrentHashMap<>();
    long time;
    private final class_5321<class_1937> registryKey;

    protected class_1937(class_5321<class_1937> registryKey) {
        this.registryKey = registryKey;
    }

    /** getRegistryKey: the dimension, e.g. "minecraft:overworld" or "monumenta:valley". */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getTime: ticks since the world started. */
    public long method_8510() {
        return time;
    }

    public void tickTime() {
        time++;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.AIR.getDefaultState());
    }

    /** Host side: the block entity at pos (chests have one), or null. */
    public class_2586 getBlockEntity(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void setBlockState(class_2338 pos, class_2680 state) {
        class_2248 block = state.method_26204();
        // Only chests and trapped chests get a block entity here; in Minecraft every block with
        // one does.
        if (block == class_2246.field_10034 || block == class_2246.field_10380) {
            blockEntities.put(pos, new class_2586(block == class_2246.field_10034 ? class_2591.field_11914 : class_2591.field_11891));
        } else {
            blockEntities.remove(pos);
        }
        if (state.method_26204() == class_2246.AIR) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public abstract class_1297 getEntityById(int id);
}
