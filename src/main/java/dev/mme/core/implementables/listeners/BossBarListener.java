/*
 * Callback for boss bar events, given the bar's UUID, the event kind and the bar, which is null on
 * removal.
 */
package dev.mme.core.implementables.listeners;

import dev.mme.core.networking.BossBarManager;

import java.util.UUID;

import net.minecraft.class_345;

import org.jetbrains.annotations.Nullable;

public interface BossBarListener {
    void onBossBar(UUID uuid, BossBarManager.BossBarEvent event, @Nullable class_345 bar);
}
