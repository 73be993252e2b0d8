// Stand-in for Minecraft's BlockEntity (intermediary class_2586): the data block of a chest and the like.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;

    public class_2586(class_2591<?> type) {
        this.type = type;
    }

    public class_2591<?> method_11017() {
        return type;
    }
}
