// Stand-in for Minecraft's ResourceManager (intermediary class_3300): serves assets/<namespace>/<path> from the class path.
package net.minecraft;

import java.net.URL;
import java.util.Optional;

public class class_3300 implements class_5912 {
    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        // Reads the class path only; Minecraft looks through the loaded resource packs.
        URL url = getClass().getClassLoader().getResource("assets/" + id.getNamespace() + "/" + id.getPath());
        return url == null ? Optional.empty() : Optional.of(url::openStream);
    }
}
