/*
 * Abstract base for scoreboard panels whose setters edit entries of Scoreboard's shared
 * DrawableText list by index. Each setter looks up the entry and skips it silently when the slot
 * holds null, so a panel can address lines that are not populated yet.
 */
package dev.mme.core.render.components;

import dev.mme.core.render.Scoreboard;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

public abstract class BaseScoreboard {

    protected final List<class_2561> content = new ArrayList<>();

    /**
     * Line is an index into Scoreboard's shared content list, not this class's own list; an
     * out-of-range index throws.
     */
    protected void setText(String text, int line) {
        DrawableText dText = Scoreboard.getContent().get(line);
        if (dText != null) {
            dText.setText(text);
        }
    }

    protected void setText(class_2561 text, int line) {
        DrawableText dText = Scoreboard.getContent().get(line);
        if (dText != null) {
            dText.setText(text);
        }
    }

    /**
     * Only the colour changes, and the text and measured width stay as they were. Like the setText
     * overloads, this returns nothing, so calls cannot be chained here.
     */
    protected void setTextColor(int col, int line) {
        DrawableText dText = Scoreboard.getContent().get(line);
        if (dText != null) {
            dText.setColor(col);
        }
    }

}
