// Stand-in for Minecraft's Perspective (intermediary class_5498): the camera mode.
package net.minecraft;

public enum class_5498 {
    FIRST_PERSON(false),
    THIRD_PERSON_BACK(false),
    THIRD_PERSON_FRONT(true);

    private final boolean frontView;

    class_5498(boolean frontView) {
        this.frontView = frontView;
    }

    public boolean method_31035() {
        return frontView;
    }
}
