/*
 * Hides other players on the client and later puts them back. Each tick, a check decides whether
 * filtering is on. When it is, the configured mode picks which loaded players to remove from the
 * world. Those players are recorded by UUID, and their movement packets are dropped from then on.
 * When filtering is off, every recorded player is put back at the armour stand that carries their
 * nametag, and the record is cleared.
 */
package dev.mme.features.cosmetic;

import dev.mme.core.config.Config;
import dev.mme.core.config.ToggleableFeature;
import dev.mme.core.implementables.listeners.JoinedPacketListener;
import dev.mme.core.implementables.listeners.TickableFeature;
import dev.mme.mixin.accessors.ClientWorldAccessor;
import dev.mme.mixin.accessors.EntityInvoker;
import dev.mme.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2684;
import net.minecraft.class_310;

@SuppressWarnings("FieldCanBeLocal")
public class PlayerRenderFeatures extends Config<PlayerRenderFeatures.cfg> implements JoinedPacketListener, TickableFeature, ToggleableFeature {
    /**
     * The only instance, because the constructor is private.
     */
    public static final PlayerRenderFeatures INSTANCE = new PlayerRenderFeatures();

    /**
     * Shared by the packet hook and the tick. Maps each hidden player's UUID to that player's
     * entity, so the entity can be re-added to the world later.
     */
    private final HashMap<UUID, class_1657> discardedPlayers = new HashMap<>();

    private PlayerRenderFeatures() {
        // By default both lists are empty and the mode is DEFAULT, which hides every other player.
        super("playerrenderfeatures.json", new cfg(new ArrayList<>(), new ArrayList<>(), cfg.Mode.DEFAULT), true);
    }

    @Override
    public String getFeatureId() {
        return "playerrenderfeatures";
    }


    @SuppressWarnings("unused")
    // used by gson
    static class cfg {
        public final List<String> whitelist;
        public final List<String> blacklist;
        public final Mode mode;

        public cfg(List<String> whitelist, List<String> blacklist, Mode mode) {
            this.whitelist = whitelist;
            this.blacklist = blacklist;
            this.mode = mode;
        }

        /**
         * DEFAULT -> will filter out every other player
         * WHITELIST -> will filter out any player not on the whitelist
         * BLACKLIST -> will filter out any player on the blacklist
         * DISABLED -> no filtering
         */
        enum Mode {WHITELIST, BLACKLIST, DEFAULT, DISABLED}

        /**
         * DEFAULT and DISABLED both give an empty list, because neither mode looks names up.
         */
        public List<String> getNames() {
            return switch (this.mode) {
                case WHITELIST -> this.whitelist;
                case BLACKLIST -> this.blacklist;
                default -> List.of();
            };
        }
    }

    /// drops movement packets for players we have discarded
    @Override
    public class_2596<?> onJoinedPacket(class_2596<?> packet) {
        if (!this.shouldFilterPlayers()) return packet;

        if (
            packet instanceof class_2684 movePacket
        ) {
            var client = class_310.method_1551();
            // The packet's entity is resolved against the current world. If no entity is found,
            // the instanceof check below fails and the packet passes through.
            class_1297 entity = movePacket.method_11645(client.field_1687);
            if (entity instanceof class_1657 player) {
                // The stored reference is refreshed before the packet is dropped. Returning null
                // is how this listener discards a packet.
                if (discardedPlayers.containsKey(player.method_5667())) {
                    discardedPlayers.put(player.method_5667(), player);
                    return null;
                }
            }
        }

        return packet;
    }

    private boolean shouldFilterPlayers() {
        return false;
    }

    /// periodically we check if we should discard a player
    @Override
    public void onTick() {
        if (class_310.method_1551().field_1687 == null) return; // not in world

        if (shouldFilterPlayers()) {
            discardAndSaveState(getShouldDiscardPlayers());
        } else {
            // Every tracked player is cleared from the map, even those that respawnPlayer skipped
            // for lack of an armour stand.
            for (var player : discardedPlayers.values()) {
                respawnPlayer(player);
            }
            discardedPlayers.clear();
        }
    }

    private void respawnPlayer(class_1657 player) {
        assert class_310.method_1551().field_1687 != null;
        // we only respawn when we know for sure that there is an armour stand to reposition the player on
        if (player.method_31481()) {
            var playerArmorStandPos = getPlayerArmorStandPos(player.method_5477().getString());
            if (playerArmorStandPos.isEmpty()) return;

            ((EntityInvoker) player).unsetRemoved();
            // The player is placed 2 blocks below the nametag stand. For example, a stand at y=70
            // puts the player at y=68.
            player.method_33574(playerArmorStandPos.get().method_1023(0, 2, 0));
            ((ClientWorldAccessor) class_310.method_1551().field_1687).mme$getClientEntityManager().method_31870(player);
        }
    }

    private Optional<class_243> getPlayerArmorStandPos(String playerName) {
        // TODO: this will not work if there is a player named like any custom nametag
        var entities = Utils.World$getEntities().stream().filter(e -> e instanceof class_1531).map(e -> (class_1531)e).toList();
        var nametags = entities.stream().filter(e -> Utils.stripFormatting(e.method_5477().getString()).equals(playerName)).toList();
        for (var nametag : nametags) {
            if (entities.stream().anyMatch(healthLine -> {
                var dist = nametag.method_5739(healthLine);
                return dist != 0 && dist < 0.5 && Utils.stripFormatting(healthLine.method_5477().getString()).matches("\\d+/\\d+ \u2665");
            })) return Optional.ofNullable(nametag.method_19538());
        }
        return Optional.empty();
    }

    private Set<class_1657> getShouldDiscardPlayers() {
        assert class_310.method_1551().field_1687 != null;

        Set<class_1657> result = new HashSet<>();
        var names = this.config.getNames();
        var players = Utils.World$getLoadedPlayers();
        // The local player is removed from the candidates, so it is never hidden.
        players.remove(Utils.getPlayer());
        for (var player : players) {
            if (this.config.mode == cfg.Mode.DISABLED) continue;
            // The == and != operators share one precedence level, so this reads (mode is
            // WHITELIST) != (name on list). With WHITELIST and "Alex" not listed, true != false
            // gives true, so Alex is discarded. With BLACKLIST, only listed names are discarded.
            if (this.config.mode == cfg.Mode.DEFAULT || this.config.mode == cfg.Mode.WHITELIST != names.contains(player.method_5477().getString())) {
                result.add(player);
            }
        }


        return result;
    }

    private void discardAndSaveState(Set<class_1657> shouldDiscard) {
        for (var shouldDiscardPlayer : shouldDiscard) {
            // Players are recorded even if already removed, so they stay tracked for respawning.
            discardedPlayers.put(shouldDiscardPlayer.method_5667(), shouldDiscardPlayer);

            // This skips players that are already removed, so discard is not called on them again.
            if (shouldDiscardPlayer.method_31481()) continue;
            shouldDiscardPlayer.method_31472();
        }
    }
}
