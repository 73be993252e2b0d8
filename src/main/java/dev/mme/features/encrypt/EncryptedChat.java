package dev.mme.features.encrypt;

import dev.mme.core.config.Config;
import dev.mme.core.config.ToggleableFeature;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Chat lines encrypted with AES-GCM under a key derived from a shared passphrase: a chat line is
 * MARKER + Base64(12-byte IV + ciphertext + 16-byte tag).
 */
public class EncryptedChat extends Config<EncryptedChat.cfg> implements ToggleableFeature {
    public static final EncryptedChat INSTANCE = new EncryptedChat();
    public static final String MARKER = "mmec:";
    private static final int MAX_LENGTH = 256;
    /**
     * One shared generator supplies every IV.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private static String lastSentChat = "";
    private static String keyPassphrase;
    private static SecretKeySpec key;

    private EncryptedChat() {
        super("encryptedchat.json", new cfg(""), true);
    }

    @Override
    public String getFeatureId() {
        return "encryptedchat";
    }

    static class cfg {
        // Shared with the players who should read the messages; empty disables encryption.
        public final String passphrase;

        cfg(String passphrase) {
            this.passphrase = passphrase;
        }
    }

    public static void setLastSentChat(String message) {
        lastSentChat = message;
    }

    /**
     * Returns "" for a command, while no passphrase is set, or when the encrypted line would not
     * fit in a chat line (the message is then sent plain).
     */
    public static String tryEncryptMessage(String message) {
        // Empty passphrase means the feature is off and nothing is encrypted.
        if (message.startsWith("/") || INSTANCE.config.passphrase.isEmpty()) {
            return "";
        }
        try {
            byte[] iv = new byte[12];
            // A fresh random IV for every message, so no IV repeats under a key.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128-bit tag, which doFinal appends to the ciphertext.
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            // Payload is IV followed by ciphertext and tag.
            byte[] payload = Arrays.copyOf(iv, iv.length + sealed.length);
            System.arraycopy(sealed, 0, payload, iv.length, sealed.length);
            String line = MARKER + Base64.getEncoder().encodeToString(payload);
            // Base64 makes 4 chars per 3 bytes, so 5 + 4 * ceil((28 + n) / 3) must be at most 256.
            // A 158-byte message gives 253 chars and fits; 159 bytes gives 257 and returns "".
            return line.length() > MAX_LENGTH ? "" : line;
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * Replaces the marked payload in a received line with its plain text, keeping what surrounds
     * it (e.g. the sender's name). Returns null when the line has no marker or the payload does
     * not decrypt with the passphrase.
     */
    public static String tryDecryptMessage(String line) {
        int start = line.indexOf(MARKER);
        if (start < 0 || INSTANCE.config.passphrase.isEmpty()) {
            return null;
        }
        int end = start + MARKER.length();
        // The payload runs to the first whitespace or to the end of the line.
        while (end < line.length() && !Character.isWhitespace(line.charAt(end))) {
            end++;
        }
        try {
            byte[] payload = Base64.getDecoder().decode(line.substring(start + MARKER.length(), end));
            // 28 = 12-byte IV + 16-byte tag, the size of an encrypted empty message.
            if (payload.length < 28) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is read from the first 12 bytes of the payload.
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, payload, 0, 12));
            // A wrong passphrase or an altered payload fails the tag check and throws, giving
            // null.
            String plain = new String(cipher.doFinal(payload, 12, payload.length - 12), StandardCharsets.UTF_8);
            return line.substring(0, start) + plain + line.substring(end);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // PBKDF2 is slow on purpose, so the key is derived once per passphrase.
    private static synchronized SecretKeySpec key() throws GeneralSecurityException {
        String passphrase = INSTANCE.config.passphrase;
        if (!passphrase.equals(keyPassphrase)) {
            // The salt is a fixed string, so every player with the same passphrase derives the
            // same 256-bit key. 65536 iterations.
            PBEKeySpec spec = new PBEKeySpec(passphrase.toCharArray(), "mmev2-encryptedchat".getBytes(StandardCharsets.UTF_8), 65536, 256);
            key = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
            keyPassphrase = passphrase;
        }
        return key;
    }
}
