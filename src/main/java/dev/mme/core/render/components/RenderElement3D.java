/*
 * A sortable 3D element whose natural order groups instances by class name and then defers to each
 * class's own comparison.
 */
package dev.mme.core.render.components;

import net.minecraft.class_287;
import net.minecraft.class_4587;

import org.jetbrains.annotations.NotNull;

public interface RenderElement3D<T extends RenderElement3D<?>> extends Comparable<RenderElement3D<?>> {

    void render(class_4587 matrices, class_287 buffer, float dt);

    @Override
    default int compareTo(@NotNull RenderElement3D o) {
        // order by class first, then by the class's own ordering
        int result = this.getClass().getCanonicalName().compareTo(o.getClass().getCanonicalName());

        if (result == 0) {
            // This unchecked cast is reached only when the class names match, so the other element
            // is the same kind.
            result = this.compareToSame((T) o);
        }

        return result;
    }

    int compareToSame(T t);

}
