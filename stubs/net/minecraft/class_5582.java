// Stand-in for Minecraft's ClientEntityManager (intermediary class_5582): the entities loaded in the client world.
package net.minecraft;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class class_5582<T> {
    private final List<T> entities = new CopyOnWriteArrayList<>();

    /** addEntity */
    public void method_31870(T entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void remove(T entity) {
        entities.remove(entity);
    }

    public List<T> entities() {
        return Collections.unmodifiableList(entities);
    }
}
