// Stand-in for Minecraft's Resource (intermediary class_3298): one resource file, opened on demand.
package net.minecraft;

import java.io.IOException;
import java.io.InputStream;

public interface class_3298 {
    /** getInputStream */
    InputStream method_14482() throws IOException;
}
