// Stand-in for Minecraft's ClickEvent (intermediary class_2558): what clicking a piece of chat text does.
package net.minecraft;

import java.util.Objects;

public class class_2558 {
    private final class_2559 action;
    private final String value;

    public class_2558(class_2559 action, String value) {
        this.action = action;
        this.value = value;
    }

    /** getAction */
    public class_2559 method_10845() {
        return action;
    }

    /** getValue */
    public String method_10844() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2558 e && e.action == action && Objects.equals(e.value, value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, value);
    }

    /** Stand-in for ClickEvent.Action (intermediary class_2558.class_2559), with its JSON name. */
    public enum class_2559 {
        OPEN_URL("open_url"),
        /** RUN_COMMAND */
        field_11750("run_command"),
        SUGGEST_COMMAND("suggest_command"),
        CHANGE_PAGE("change_page"),
        COPY_TO_CLIPBOARD("copy_to_clipboard");

        private final String name;

        class_2559(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The action of a JSON name, or null. */
        public static class_2559 byName(String name) {
            for (class_2559 a : values()) {
                if (a.name.equals(name)) return a;
            }
            return null;
        }
    }
}
