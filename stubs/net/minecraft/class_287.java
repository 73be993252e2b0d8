// Stand-in for Minecraft's BufferBuilder (intermediary class_287): collects the coloured vertices drawn in a frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_287 {
    private final List<double[]> vertices = new ArrayList<>();
    private double[] current;

    /** vertex */
    public class_287 method_22912(double x, double y, double z) {
        current = new double[] {x, y, z, 0};
        return this;
    }

    /** color */
    public class_287 method_1336(int red, int green, int blue, int alpha) {
        current[3] = (double) ((long) alpha << 24 | red << 16 | green << 8 | blue);
        return this;
    }

    /** next: the vertex is done */
    public void method_1344() {
        vertices.add(current);
    }

    /**
     * Host side: every 24 vertices make one cuboid (6 faces of 4 or 12 edges of 2); cuboids drawn
     * one after another over the same space make one box, told by its block, its extent within the
     * block and its colours (#rrggbb/alpha).
     */
    public List<String> boxes() {
        List<String> boxes = new ArrayList<>();
        String last = null;
        for (int start = 0; start + 24 <= vertices.size(); start += 24) {
            double[] min = {Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE};
            double[] max = {-Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
            for (double[] v : vertices.subList(start, start + 24)) {
                for (int i = 0; i < 3; i++) {
                    min[i] = Math.min(min[i], v[i]);
                    max[i] = Math.max(max[i], v[i]);
                }
            }
            int[] block = {(int) Math.floor(min[0]), (int) Math.floor(min[1]), (int) Math.floor(min[2])};
            String where = String.format("block %d %d %d from (%s, %s, %s) to (%s, %s, %s) colours", block[0], block[1], block[2],
                    min[0] - block[0], min[1] - block[1], min[2] - block[2], max[0] - block[0], max[1] - block[1], max[2] - block[2]);
            long argb = (long) vertices.get(start)[3];
            String colour = String.format(" #%06x/%d", argb & 0xFFFFFF, argb >> 24);
            if (where.equals(last)) {
                boxes.set(boxes.size() - 1, boxes.get(boxes.size() - 1) + colour);
            } else {
                boxes.add(where + colour);
            }
            last = where;
        }
        return boxes;
    }
}
