package dev.mme.features.strikes.triggers;

import dev.mme.utils.Utils;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import net.minecraft.class_2561;

// Matches when the regex is found anywhere in the text, formatting stripped; a regex that does not
// compile never matches.
public record RegexTrigger(String regex) implements Trigger {
    @Override
    public boolean matches(class_2561 text) {
        try {
            // Compiled again for every text checked.
            return Pattern.compile(regex).matcher(Utils.stripFormatting(text.getString())).find();
        } catch (PatternSyntaxException e) {
            return false;
        }
    }
}
