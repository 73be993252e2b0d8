// Stand-in for Minecraft's Block (intermediary class_2248): a kind of block, with its id.
package net.minecraft;

public class class_2248 extends class_4970 {
    private final class_2960 id;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String id) {
        this.id = new class_2960(id);
    }

    public class_2960 getId() {
        return id;
    }

    public class_2680 getDefaultState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Block{" + id + "}";
    }
}
