// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): a container's slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> slots = new ArrayList<>();

    public class_1703(List<class_1799> stacks) {
        stacks.forEach(stack -> slots.add(new class_1735(stack)));
    }

    public class_1735 method_7611(int index) {
        return slots.get(index);
    }
}
