package dev.mme.features.strikes.triggers;

import dev.mme.utils.Utils;

import java.util.regex.Pattern;

import net.minecraft.class_2561;

// Matches when the regex is found anywhere in the text, formatting stripped.
public record RegexTrigger(String regex) implements Trigger {
    @Override
    public boolean matches(class_2561 text) {
        return Pattern.compile(regex).matcher(Utils.stripFormatting(text.getString())).find();
    }
}
