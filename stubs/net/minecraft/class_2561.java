// Stand-in for Minecraft's Text (intermediary class_2561): styled content with appended texts, and its JSON form (class_2562).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.function.BiPredicate;

public interface class_2561 extends class_5348 {
    /** getStyle */
    class_2583 method_10866();

    List<class_2561> getSiblings();

    /** This text's own content, without the appended texts. */
    String getContentString();

    /** Visits this text's content and then each appended text, each with its full style; false stops. */
    default boolean visit(BiPredicate<class_2583, String> visitor, class_2583 parent) {
        class_2583 style = method_10866().withParent(parent);
        if (!visitor.test(style, getContentString())) return false;
        for (class_2561 sibling : getSiblings()) {
            if (!sibling.visit(visitor, style)) return false;
        }
        return true;
    }

    @Override
    default String getString() {
        StringBuilder builder = new StringBuilder();
        visit((style, string) -> builder.append(string) != null, class_2583.EMPTY);
        return builder.toString();
    }

    /**
     * asOrderedText: the characters in order, each with its style; § codes in the content restyle what follows them
     * and are not handed on. The index is the character's position in getString().
     */
    default class_5481 method_30937() {
        return visitor -> {
            int[] offset = {0};
            return visit((base, string) -> {
                class_2583 style = base;
                for (int i = 0; i < string.length(); ) {
                    // Counts from the start of the whole text, while Minecraft's formatted visit
                    // numbers each content string's characters from zero.
                    int index = offset[0] + i;
                    int codePoint = string.codePointAt(i);
                    i += Character.charCount(codePoint);
                    // A trailing § with no code after it reaches the visitor here, while
                    // Minecraft's formatted visit drops it.
                    if (codePoint == '§' && i < string.length()) {
                        class_124 formatting = class_124.byCode(string.charAt(i++));
                        if (formatting == class_124.RESET) style = base;
                        else if (formatting != null && formatting.getColorValue() != null) style = style.method_10977(formatting)
                                .method_10982(false).method_10978(false).method_30938(false).method_36140(false).method_36141(false);
                        else if (formatting != null) style = style.withFormatting(formatting);
                        continue;
                    }
                    if (!visitor.accept(index, style, codePoint)) return false;
                }
                offset[0] += string.length();
                return true;
            }, class_2583.EMPTY);
        };
    }

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, null);
    }

    /** of */
    static class_2561 method_30163(String text) {
        return method_43470(text == null ? "" : text);
    }

    /** empty */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, null);
    }

    /** translatableWithFallback */
    static class_5250 method_48321(String key, String fallback) {
        return new class_5250(null, key, fallback);
    }

    /** Stand-in for Text.Serializer (intermediary class_2561.class_2562): texts to and from their JSON form. */
    final class class_2562 {
        private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

        private class_2562() { }

        /** fromJson(String): null for JSON null; malformed JSON or a non-text throws JsonParseException. */
        public static class_5250 method_10877(String json) {
            JsonElement element = JsonParser.parseString(json);
            return element.isJsonNull() ? null : method_10871(element);
        }

        /** toJson(Text) */
        public static String method_10867(class_2561 text) {
            return GSON.toJson(method_10874(text));
        }

        /** fromJson(JsonElement): a string, an array (the first text followed by the rest) or a text object. */
        public static class_5250 method_10871(JsonElement json) {
            if (json.isJsonPrimitive()) return method_43470(json.getAsString());
            if (json.isJsonArray()) {
                class_5250 text = null;
                for (JsonElement element : json.getAsJsonArray()) {
                    class_5250 part = method_10871(element);
                    text = text == null ? part : text.method_10852(part);
                }
                if (text == null) throw new JsonParseException("Empty text array");
                return text;
            }
            if (!json.isJsonObject()) throw new JsonParseException("Not a text: " + json);
            JsonObject object = json.getAsJsonObject();
            class_5250 text;
            if (object.has("text")) {
                text = method_43470(object.get("text").getAsString());
            } else if (object.has("translate")) {
                text = method_48321(object.get("translate").getAsString(), object.has("fallback") ? object.get("fallback").getAsString() : null);
            } else {
                // Only text and translate objects are read, while Minecraft's serializer also
                // reads score, selector, keybind and nbt texts, and the "with" arguments of
                // translate.
                throw new JsonParseException("Not a text: " + json);
            }
            if (object.has("extra")) {
                for (JsonElement element : object.getAsJsonArray("extra")) text.method_10852(method_10871(element));
            }
            return text.method_10862(readStyle(object));
        }

        /** toJsonTree(Text) */
        public static JsonElement method_10874(class_2561 text) {
            class_5250 mutable = (class_5250) text;
            JsonObject object = new JsonObject();
            if (mutable.translate == null) {
                object.addProperty("text", mutable.text);
            } else {
                object.addProperty("translate", mutable.translate);
                if (mutable.fallback != null) object.addProperty("fallback", mutable.fallback);
            }
            writeStyle(text.method_10866(), object);
            if (!text.getSiblings().isEmpty()) {
                JsonArray extra = new JsonArray();
                text.getSiblings().forEach(sibling -> extra.add(method_10874(sibling)));
                object.add("extra", extra);
            }
            return object;
        }

        /**
         * Insertion and font keys are ignored here, on reading and on writing, though Minecraft's
         * style serializer handles both.
         */
        private static class_2583 readStyle(JsonObject object) {
            class_2583 style = class_2583.EMPTY;
            if (object.has("color")) style = style.method_27703(class_5251.method_27719(object.get("color").getAsString()));
            if (object.has("bold")) style = style.method_10982(object.get("bold").getAsBoolean());
            if (object.has("italic")) style = style.method_10978(object.get("italic").getAsBoolean());
            if (object.has("underlined")) style = style.method_30938(object.get("underlined").getAsBoolean());
            if (object.has("strikethrough")) style = style.method_36140(object.get("strikethrough").getAsBoolean());
            if (object.has("obfuscated")) style = style.method_36141(object.get("obfuscated").getAsBoolean());
            if (object.has("clickEvent")) {
                JsonObject event = object.getAsJsonObject("clickEvent");
                class_2558.class_2559 action = class_2558.class_2559.byName(event.get("action").getAsString());
                if (action != null) style = style.method_10958(new class_2558(action, event.get("value").getAsString()));
            }
            if (object.has("hoverEvent")) {
                JsonObject event = object.getAsJsonObject("hoverEvent");
                class_2568.class_5247<?> action = class_2568.class_5247.byName(event.get("action").getAsString());
                // Only "contents" is read, while Minecraft's hover event also takes the older
                // "value" form and keeps show_entity events, which are dropped here.
                JsonElement contents = event.get("contents");
                if (action == class_2568.class_5247.SHOW_TEXT) {
                    style = style.method_10949(new class_2568(class_2568.class_5247.SHOW_TEXT, method_10871(contents)));
                } else if (action == class_2568.class_5247.field_24343) {
                    style = style.method_10949(new class_2568(class_2568.class_5247.field_24343, new class_2568.class_5249(readItem(contents))));
                }
            }
            return style;
        }

        // An item is its id alone, or an object with id, count and tag (the tag as SNBT).
        private static class_1799 readItem(JsonElement json) {
            if (json.isJsonPrimitive()) return new class_1799(json.getAsString(), 1);
            JsonObject object = json.getAsJsonObject();
            class_1799 stack = new class_1799(object.get("id").getAsString(), object.has("count") ? object.get("count").getAsInt() : 1);
            if (object.has("tag")) {
                try {
                    stack.setNbt(class_2522.method_10718(object.get("tag").getAsString()));
                } catch (CommandSyntaxException e) {
                    throw new JsonParseException(e.getMessage(), e);
                }
            }
            return stack;
        }

        private static void writeStyle(class_2583 style, JsonObject object) {
            if (style.color != null) object.addProperty("color", style.color.asString());
            if (style.bold != null) object.addProperty("bold", style.bold);
            if (style.italic != null) object.addProperty("italic", style.italic);
            if (style.underlined != null) object.addProperty("underlined", style.underlined);
            if (style.strikethrough != null) object.addProperty("strikethrough", style.strikethrough);
            if (style.obfuscated != null) object.addProperty("obfuscated", style.obfuscated);
            class_2558 click = style.method_10970();
            if (click != null) {
                JsonObject event = new JsonObject();
                event.addProperty("action", click.method_10845().getName());
                event.addProperty("value", click.method_10844());
                object.add("clickEvent", event);
            }
            class_2568 hover = style.getHoverEvent();
            if (hover != null) {
                JsonObject event = new JsonObject();
                event.addProperty("action", hover.getAction().getName());
                class_2561 shown = hover.getValue(class_2568.class_5247.SHOW_TEXT);
                class_2568.class_5249 item = hover.getValue(class_2568.class_5247.field_24343);
                event.add("contents", shown != null ? method_10874(shown) : writeItem(item.asStack()));
                object.add("hoverEvent", event);
            }
        }

        private static JsonObject writeItem(class_1799 stack) {
            JsonObject object = new JsonObject();
            object.addProperty("id", stack.method_7909().getId().toString());
            object.addProperty("count", stack.getCount());
            if (stack.method_7969() != null) object.addProperty("tag", stack.method_7969().toString());
            return object;
        }
    }
}
