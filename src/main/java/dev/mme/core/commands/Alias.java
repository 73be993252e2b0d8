/*
 * Registers a client command under the alias name; running it forwards the stored original command
 * string through the static client handle. Calling register() only builds the node, and the caller
 * must add the returned builder to a dispatcher before the alias works.
 */
package dev.mme.core.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;

public class Alias {

    private static final class_310 mc = class_310.method_1551();

    public String alias;
    public String original;

    public Alias(String original, String alias) {
        this.alias = alias;
        this.original = original;
    }

    /**
     * The literal takes no arguments, so the alias matches only when typed alone, with nothing
     * after it.
     */
    public LiteralArgumentBuilder<FabricClientCommandSource> register() {
        LiteralArgumentBuilder<FabricClientCommandSource> builder = LiteralArgumentBuilder.literal(alias);
        builder.executes(ctx -> redirect());
        return builder;
    }

    // Sends the original command to the server in place of the alias.
    private int redirect() {
        mc.method_1562().method_45730(original);
        // Returns 0 whether or not the send succeeded.
        return 0;
    }
}
