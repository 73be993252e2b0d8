// Stand-in for Brigadier's CommandSyntaxException: malformed command or data text.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    /**
     * Brigadier's own constructor takes an exception type and a message, not a plain string.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
