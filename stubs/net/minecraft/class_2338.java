// Stand-in for Minecraft's BlockPos (intermediary class_2338): the position of a block.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }
}
