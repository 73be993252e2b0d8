// Stand-in for Minecraft's VoxelShape (intermediary class_265): the space a block takes, here either all of it or none.
package net.minecraft;

public class class_265 {
    private final boolean empty;

    class_265(boolean empty) {
        this.empty = empty;
    }

    /** isEmpty */
    public boolean method_1110() {
        return empty;
    }
}
