// Stand-in for Brigadier's CommandContext: the context a command is run with (nothing in the mod reads it).
package com.mojang.brigadier.context;

/**
 * This stub is empty, while Brigadier's context carries the command source and the parsed
 * arguments.
 */
public class CommandContext<S> {
}
