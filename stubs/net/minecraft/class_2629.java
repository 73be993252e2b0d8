// Stand-in for Minecraft's BossBarS2CPacket (intermediary class_2629): one boss bar change sent by the server.
package net.minecraft;

import java.util.UUID;
import java.util.function.Consumer;

public class class_2629 implements class_2596<class_634> {
    private final Consumer<class_5881> action;

    private class_2629(Consumer<class_5881> action) {
        this.action = action;
    }

    public static class_2629 add(UUID uuid, class_2561 name, float percent, class_1259.class_1260 color, class_1259.class_1261 style) {
        // The three flags are always false here, whereas Minecraft's add packet takes them from
        // the boss bar it is built from.
        return new class_2629(c -> c.method_34103(uuid, name, percent, color, style, false, false, false));
    }

    public static class_2629 remove(UUID uuid) {
        return new class_2629(c -> c.method_34099(uuid));
    }

    public static class_2629 updateProgress(UUID uuid, float percent) {
        return new class_2629(c -> c.method_34100(uuid, percent));
    }

    public static class_2629 updateName(UUID uuid, class_2561 name) {
        return new class_2629(c -> c.method_34102(uuid, name));
    }

    /** Hands the change to the consumer's matching method. */
    public void accept(class_5881 consumer) {
        action.accept(consumer);
    }

    @Override
    public void apply(class_634 handler) {
        handler.onBossBar(this);
    }

    public interface class_5881 {
        default void method_34103(UUID uuid, class_2561 name, float percent, class_1259.class_1260 color, class_1259.class_1261 style,
                                  boolean darkenSky, boolean dragonMusic, boolean thickenFog) {
        }

        default void method_34099(UUID uuid) {
        }

        default void method_34100(UUID uuid, float percent) {
        }

        default void method_34102(UUID uuid, class_2561 name) {
        }

        default void method_34101(UUID uuid, class_1259.class_1260 color, class_1259.class_1261 style) {
        }

        default void method_34104(UUID uuid, boolean darkenSky, boolean dragonMusic, boolean thickenFog) {
        }
    }
}
