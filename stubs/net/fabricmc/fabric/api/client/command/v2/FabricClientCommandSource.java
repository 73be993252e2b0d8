// Stand-in for Fabric API's FabricClientCommandSource: the source type of client commands (only named as a type).
package net.fabricmc.fabric.api.client.command.v2;

/**
 * This stub has no methods, while Fabric API's source can send feedback and errors.
 */
public interface FabricClientCommandSource {
}
