// Stand-in for Minecraft's GameOptions (intermediary class_315): fov, perspective and key bindings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.FIRST_PERSON;
    /** sneakKey */
    public final class_304 field_1832 = new class_304("key.sneak", 340, "key.categories.movement");
    /** hotbarKeys: key.hotbar.1 .. key.hotbar.9 on the keys 1 to 9 */
    public final class_304[] field_1852 = new class_304[9];
    /** allKeys */
    public final class_304[] field_1839;

    public class_315() {
        List<class_304> all = new ArrayList<>(List.of(field_1832));
        for (int i = 0; i < 9; i++) {
            field_1852[i] = new class_304("key.hotbar." + (i + 1), '1' + i, "key.categories.inventory");
            all.add(field_1852[i]);
        }
        // Holds only sneak and the hotbar keys, where the game's allKeys holds every binding.
        field_1839 = all.toArray(new class_304[0]);
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_5498 method_31044() {
        return perspective;
    }

    /** Host side: the camera mode that F5 steps through. */
    public void setPerspective(class_5498 perspective) {
        this.perspective = perspective;
    }
}
