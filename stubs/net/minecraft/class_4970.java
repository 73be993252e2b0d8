// Stand-in for Minecraft's AbstractBlock (intermediary class_4970) and its AbstractBlockState (class_4971).
package net.minecraft;

public abstract class class_4970 {

    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) {
            this.block = block;
        }

        public class_2248 method_26204() {
            return block;
        }
    }
}
