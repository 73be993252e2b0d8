// Stand-in for Minecraft's HoverEvent (intermediary class_2568): what hovering a piece of chat text shows.
package net.minecraft;

import java.util.Objects;

public class class_2568 {
    private final class_5247<?> action;
    private final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    public class_5247<?> getAction() {
        return action;
    }

    /** The contents when the action is the given one, else null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(class_5247<T> action) {
        return this.action == action ? (T) contents : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2568 e && e.action == action && Objects.equals(e.contents, contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, contents);
    }

    /** Stand-in for HoverEvent.Action (intermediary class_2568.class_5247), with its JSON name. */
    public static final class class_5247<T> {
        public static final class_5247<class_2561> SHOW_TEXT = new class_5247<>("show_text");
        /** SHOW_ITEM */
        public static final class_5247<class_5249> field_24343 = new class_5247<>("show_item");

        private final String name;

        private class_5247(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** The action of a JSON name, or null. */
        public static class_5247<?> byName(String name) {
            // A "show_entity" name gives null here, while the game's hover event also has a
            // show-entity action.
            return SHOW_TEXT.name.equals(name) ? SHOW_TEXT : field_24343.name.equals(name) ? field_24343 : null;
        }
    }

    /** Stand-in for HoverEvent.ItemStackContent (intermediary class_2568.class_5249): the item shown. */
    public static final class class_5249 {
        private final class_1799 stack;

        public class_5249(class_1799 stack) {
            this.stack = stack.method_7972();
        }

        public class_1799 asStack() {
            return stack.method_7972();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_5249 c && class_1799.method_7973(c.stack, stack);
        }

        @Override
        public int hashCode() {
            return stack.method_7909().hashCode();
        }
    }
}
