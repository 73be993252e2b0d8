/*
 * Checks EncryptedChat in both directions. Chat typed into a chat screen is encrypted with the
 * passphrase, and an incoming line that carries the marker is decrypted and tagged. The passphrase
 * is set by replacing the feature's config field through reflection. After each test, reset clears
 * the passphrase, the control-key flag and any tagged chat lines, so one case doesn't carry into
 * the next.
 */
package dev.mme.features.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.mme.GameTest;
import dev.mme.core.config.Features;
import dev.mme.utils.Reflections;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_408;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EncryptedChatTest {
    private final class_310 mc = GameTest.mc();

    private static void passphrase(String passphrase) {
        Reflections.setFieldForced(EncryptedChat.INSTANCE, "config", new EncryptedChat.cfg(passphrase));
    }

    private String last() {
        return mc.shown.get(mc.shown.size() - 1);
    }

    @AfterEach
    void reset() {
        passphrase("");
        class_437.controlHeld = false;
        mc.field_1705.method_1743().getMessages().removeIf(line -> line.indicator() != null);
    }

    @Test
    void sendsEncryptedAndShowsDecrypted() throws InterruptedException {
        // Waits up to 2 s for the encryptedchat toggle to become active.
        for (int i = 0; i < 100 && !Features.isActive("encryptedchat"); i++) Thread.sleep(20);
        passphrase("secret");
        class_408 screen = new class_408("");
        mc.shown.clear();
        screen.sendMessage("  meet   at spawn ");
        String sent = last().substring("[server] ".length());
        // The sent text begins with the marker and does not contain the plain words.
        assertTrue(sent.startsWith(EncryptedChat.MARKER) && !sent.contains("spawn"), sent);
        // A command goes out unchanged even while a passphrase is set.
        screen.sendMessage("/spawn");
        assertEquals("[server] /spawn", last());
        // With control held, a message is sent as plain text.
        class_437.controlHeld = true;
        screen.sendMessage("plain words");
        assertEquals("[server] plain words", last());

        mc.method_1562().onChatMessage(class_2561.method_43470("<Friend> " + sent), null);
        // Decrypts to "meet at spawn", with the extra spaces collapsed.
        assertEquals("[chat] <Friend> meet at spawn", last());
        mc.shown.clear();
        mc.render();
        int bottom = mc.method_22683().method_4502() - 40;
        // A decrypted line carries the 9x9 encrypted tag texture, drawn at x 4 on the newest
        // line's row.
        assertTrue(mc.shown.contains("[hud] texture mmev2:encrypted_tag.png 9x9 at 4," + bottom), mc.shown.toString());

        // With a different passphrase the line stays as it was received and gets no indicator.
        passphrase("other");
        mc.method_1562().onChatMessage(class_2561.method_43470("<Friend> " + sent), null);
        assertEquals("[chat] <Friend> " + sent, last());
        assertNull(mc.field_1705.method_1743().getMessages().get(0).indicator());
    }

    @Test
    void tooLongOrUnsetStaysPlain() {
        passphrase("");
        // An empty passphrase means no encryption, which shows as an empty result.
        assertEquals("", EncryptedChat.tryEncryptMessage("hello"));
        passphrase("secret");
        // 200 characters are too long to encrypt, so the result is empty here as well.
        assertEquals("", EncryptedChat.tryEncryptMessage("x".repeat(200)));
        // Text after the marker that is not valid Base64 decrypts to null.
        assertNull(EncryptedChat.tryDecryptMessage(EncryptedChat.MARKER + "not*base64"));
    }
}
