// Stand-in for Minecraft's ClientWorld (intermediary class_638): the world the client shows, with its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final class_5582<class_1297> entityManager = new class_5582<>();

    public class_638() {
        this(class_5321.of(new class_2960("dimension"), new class_2960("overworld")));
    }

    public class_638(class_5321<class_1937> dimension) {
        super(dimension);
    }

    /** getEntities */
    public Iterable<class_1297> method_18112() {
        return entityManager.entities();
    }

    /** getPlayers */
    public List<class_742> method_18456() {
        // Builds a new list on each call by filtering the entities, unlike Minecraft, which
        // returns the world's own live player list.
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : entityManager.entities()) {
            if (entity instanceof class_742 player) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public class_1297 getEntityById(int id) {
        for (class_1297 entity : entityManager.entities()) {
            if (entity.getId() == id) {
                return entity;
            }
        }
        return null;
    }

    public void addEntity(class_1297 entity) {
        entityManager.method_31870(entity);
    }

    public void removeEntity(class_1297 entity) {
        entityManager.remove(entity);
    }
}
