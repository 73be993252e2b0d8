// Stand-in for Minecraft's Slot (intermediary class_1735): one container slot and its item stack.
package net.minecraft;

public class class_1735 {
    private class_1799 stack;

    public class_1735(class_1799 stack) {
        this.stack = stack;
    }

    public class_1799 method_7677() {
        return stack;
    }

    public void setStack(class_1799 stack) {
        this.stack = stack;
    }
}
