/*
 * Gives the chat HUD the IChatHud accessors. Every addMessage call goes to ChatMessageHandler
 * first. The HUD's list field_2061 is exposed and edited in place. A per-HUD position for Advanced
 * Chat HUD is held from mme$addMessageAtIndex until mme$resetACPositionOverride.
 */
package dev.mme.mixin;

import dev.mme.compat.advancedchathud.AdvancedChatHudUtils;
import dev.mme.core.access.IChatHud;
import dev.mme.core.text.ChatMessageHandler;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_303;
import net.minecraft.class_338;
import net.minecraft.class_7469;
import net.minecraft.class_7591;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudMixin implements IChatHud {
    @Shadow @Final private List<class_303> field_2061;

    // Where Advanced Chat HUD puts the next line (see compat/advancedchathud); 0 is on top.
    @Unique private int acPositionOverride = 0;

    @Shadow
    public abstract void addMessage(class_2561 message, class_7469 signature, class_7591 indicator);

    @Inject(method = "addMessage(Lnet/minecraft/class_2561;Lnet/minecraft/class_7469;Lnet/minecraft/class_7591;)V", at = @At("HEAD"), cancellable = true)
    private void onAddMessage(class_2561 message, class_7469 signature, class_7591 indicator, CallbackInfo ci) {
        // The handler gets ci, so it can cancel a line before the HUD stores it.
        ChatMessageHandler.onAddMessage(message, signature, indicator, ci);
    }

    @Override
    public List<class_303> mme$getMessages() {
        // Returns the live list, not a copy, so any change a caller makes alters what the HUD
        // shows.
        return field_2061;
    }

    @Override
    public int mme$getACPositionOverride() {
        return acPositionOverride;
    }

    /**
     * The line goes through addMessage, so every hook sees it, and is then moved from the top to
     * the index.
     */
    @Override
    public void mme$addMessageAtIndex(class_2561 c, int index) {
        // The override is set before addMessage, so hooks running during that call can read it. It
        // stays set until mme$resetACPositionOverride is called.
        acPositionOverride = index;
        int before = field_2061.size();
        addMessage(c, null, null);
        // If a hook cancelled the line, the size is unchanged and nothing is moved, so an
        // unrelated top line is not displaced. Example: with 5 lines and index 2, the new line
        // lands at 0, the size becomes 6, and the line is moved to 2. The index must be at most
        // the size before the call, or add throws.
        if (field_2061.size() > before) field_2061.add(index, field_2061.remove(0));
    }

    @Override
    public void mme$removeMessage(class_303 m) {
        // The line is dropped from the HUD's list by equals and is also passed to
        // AdvancedChatHudUtils for removal.
        field_2061.remove(m);
        AdvancedChatHudUtils.removeMessage(m);
    }

    @Override
    public void mme$removeMessageAtIndex(int index) {
        // Unlike mme$removeMessage, this touches only field_2061; it throws if the index is
        // outside the list.
        field_2061.remove(index);
    }

    @Override
    public void mme$resetACPositionOverride() {
        acPositionOverride = 0;
    }
}
