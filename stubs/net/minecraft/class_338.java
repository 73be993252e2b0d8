// Stand-in for Minecraft's ChatHud (intermediary class_338): the chat lines, newest first.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final class_310 client;
    /** messages */
    private final List<class_303> field_2061 = new ArrayList<>();

    public class_338(class_310 client) {
        this.client = client;
    }

    /** addMessage(Text): a system line. */
    public void method_1812(class_2561 message) {
        addMessage(message, null, null);
    }

    public void addMessage(class_2561 message, class_7469 signature, class_7591 indicator) {
        // No cap here; Minecraft's chat keeps only the 100 newest lines.
        field_2061.add(0, new class_303(client.field_1705.getTicks(), message, signature, indicator));
        client.show("chat", message.getString());
    }

    /** Removes the lines carrying this signature (a server's message deletion). */
    public void removeMessage(class_7469 signature) {
        field_2061.removeIf(line -> signature.equals(line.signature()));
    }

    public List<class_303> getMessages() {
        return field_2061;
    }

    /** Host side: renders the chat; the 10 newest lines draw their text, and each line with an indicator icon draws it beside the line (newest at the bottom). */
    public void render(class_332 context) {
        int bottom = client.method_22683().method_4502() - 40;
        for (int i = 0; i < field_2061.size(); i++) {
            if (i < 10) client.field_1772.method_27517(context.method_51448(), field_2061.get(i).comp_893().method_30937(), 14, bottom - i * 9, 0xFFFFFF);
            class_7591 indicator = field_2061.get(i).indicator();
            if (indicator != null && indicator.icon() != null) {
                indicator.icon().draw(context, 4, bottom - i * 9);
            }
        }
    }
}
