package dev.mme.features.solvers;

import dev.mme.core.render.components.Box;

import java.util.Objects;

import net.minecraft.class_2338;

/**
 * A block the player clicks in a puzzle, with the shape its highlight takes. Equal by position and
 * shape.
 */
public class validTrigger {
    private final class_2338 blockPos;
    private final Box.RENDER_TYPE renderType;

    public validTrigger(int x, int y, int z, Box.RENDER_TYPE renderType) {
        this.blockPos = new class_2338(x, y, z);
        this.renderType = renderType;
    }

    public class_2338 getBlockPos() {
        return blockPos;
    }

    public Box.RENDER_TYPE getRenderType() {
        return renderType;
    }

    @Override
    public boolean equals(Object o) {
        // Both position and shape must match, so one block with two shapes is two triggers.
        return o instanceof validTrigger t && blockPos.equals(t.blockPos) && renderType == t.renderType;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal triggers hash alike.
        return Objects.hash(blockPos, renderType);
    }
}
