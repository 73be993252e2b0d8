package dev.mme.mixin;

import dev.mme.core.monumenta.ShardManager;
import dev.mme.core.text.ChatMessageHandler;

import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands the titles, subtitles and action bars the server sends to the mod, after the HUD took them;
 * the mod's own action bar lines do not pass here. Joining a world or changing dimension tells
 * ShardManager the new dimension.
 */
@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    /**
     * At TAIL, so the mod sees the text only after the handler's own work has returned, and cannot
     * stop it.
     */
    @Inject(method = "onTitle", at = @At("TAIL"))
    private void onTitle(class_2561 title, CallbackInfo ci) {
        ChatMessageHandler.onTitle(title);
    }

    @Inject(method = "onSubtitle", at = @At("TAIL"))
    private void onSubtitle(class_2561 subtitle, CallbackInfo ci) {
        ChatMessageHandler.onSubtitle(subtitle);
    }

    @Inject(method = "onOverlayMessage", at = @At("TAIL"))
    private void onOverlayMessage(class_2561 message, CallbackInfo ci) {
        ChatMessageHandler.onActionbar(message);
    }

    @Inject(method = "onGameJoin", at = @At("TAIL"))
    private void onGameJoin(class_5321<class_1937> dimension, CallbackInfo ci) {
        // Every join reports, even one into the same dimension as before.
        ShardManager.onDimension(dimension);
    }

    // Only a respawn into another dimension counts; the world still holds the old one here.
    @Inject(method = "onPlayerRespawn", at = @At("HEAD"))
    private void onPlayerRespawn(class_5321<class_1937> dimension, CallbackInfo ci) {
        // Registry keys compare by equals, so a respawn in the same dimension, as after death,
        // reports nothing.
        if (!dimension.equals(class_310.method_1551().field_1687.method_27983())) {
            ShardManager.onDimension(dimension);
        }
    }
}
