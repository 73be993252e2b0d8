// Stand-in for Minecraft's HandledScreen (intermediary class_465): a container screen, its slots and the slot under the cursor.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    /** handler */
    public final T field_2797;
    private class_1735 focusedSlot;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    public void setFocusedSlot(class_1735 slot) {
        focusedSlot = slot;
    }

    /** Host side: the player clicks the slot with that id. */
    public void clickSlot(int slotId, int button, class_1713 actionType) {
        method_2383(field_2797.method_7611(slotId), slotId, button, actionType);
    }

    /** onMouseClick: tells the server about the click; a THROW drops the slot's stack. */
    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        field_22787.show("server", "click slot " + slotId + " " + actionType);
        if (actionType == class_1713.field_7795) {
            slot.setStack(class_1799.EMPTY);
        }
    }

    /** init: the container is open. */
    @Override
    protected void method_25426() {
    }

    /** removed: the container is closed. */
    @Override
    public void method_25432() {
    }

    /** render: nine slots a row, 18 pixels apart, then the tooltip of the slot under the cursor. */
    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        class_332 context = new class_332();
        for (int i = 0; i < field_2797.slots.size(); i++) {
            class_1799 stack = field_2797.method_7611(i).method_7677();
            // Fixed grid here; Minecraft draws each slot at the slot's own x and y.
            if (!stack.isEmpty()) context.method_51427(stack, 8 + i % 9 * 18, 18 + i / 9 * 18);
        }
        if (focusedSlot != null && !focusedSlot.method_7677().isEmpty()) {
            context.method_51446(field_22793, focusedSlot.method_7677(), mouseX, mouseY);
        }
    }
}
