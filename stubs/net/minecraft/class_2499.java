// Stand-in for Minecraft's NbtList (intermediary class_2499): a list of NBT elements that all have one type.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class class_2499 extends class_2483<class_2520> {
    private final List<class_2520> elements = new ArrayList<>();
    byte elementType;

    @Override
    public class_2520 get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        // This check lets a one-element list take an element of another type and switch to that
        // type, while Minecraft's NbtList rejects any element whose type differs from the list's
        // once the list has one.
        if (size() > 1 && element.getType() != elementType) throw wrongType(element);
        elementType = element.getType();
        return elements.set(index, element);
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!method_10531(index, element)) throw wrongType(element);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 removed = elements.remove(index);
        if (elements.isEmpty()) elementType = 0;
        return removed;
    }

    /** addElement: false when the element's type differs from the list's. */
    public boolean method_10531(int index, class_2520 element) {
        if (!elements.isEmpty() && element.getType() != elementType) return false;
        elements.add(index, element);
        elementType = element.getType();
        return true;
    }

    /** getString(index): the string at the index, or "" when it is not a string. */
    public String method_10608(int index) {
        return index >= 0 && index < size() && get(index) instanceof class_2519 s ? s.asString() : "";
    }

    @Override
    public byte getType() {
        return 9;
    }

    @Override
    public class_2499 copy() {
        class_2499 copy = new class_2499();
        elements.forEach(e -> copy.add(e.copy()));
        return copy;
    }

    @Override
    public String toString() {
        return elements.stream().map(Object::toString).collect(Collectors.joining(",", "[", "]"));
    }

    private UnsupportedOperationException wrongType(class_2520 element) {
        return new UnsupportedOperationException("Can't add an element of type " + element.getType() + " to a list of type " + elementType);
    }
}
