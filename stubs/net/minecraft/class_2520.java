// Stand-in for Minecraft's NbtElement (intermediary class_2520): one NBT value; toString() writes its SNBT form.
package net.minecraft;

public interface class_2520 {
    /** The NBT type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    byte getType();

    /** A deep copy. */
    class_2520 copy();

    /** A string's own value; the SNBT form of anything else. */
    default String asString() {
        return toString();
    }

    /** Stand-in for the numeric NBT elements (NbtByte, NbtShort, NbtInt, NbtLong, NbtFloat, NbtDouble). */
    record NbtNumber(Number value, byte type) implements class_2520 {
        private static final String SUFFIXES = "?bs?Lfd";

        @Override
        public byte getType() {
            return type;
        }

        @Override
        public class_2520 copy() {
            return this;
        }

        @Override
        public String toString() {
            return value + (type == 3 ? "" : String.valueOf(SUFFIXES.charAt(type)));
        }
    }
}
