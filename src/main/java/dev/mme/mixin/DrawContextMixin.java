package dev.mme.mixin;

import dev.mme.features.cosmetic.CustomItems;
import dev.mme.features.cosmetic.ItemReplacements;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * The returned stack is drawn in place of the argument; the caller's own stack is left as it was.
 */
@Mixin(class_332.class)
public class DrawContextMixin {
    // An item drawn in a slot or a tooltip shows its custom item, else its replacement, else itself.
    @ModifyVariable(method = {"method_51427", "method_51446"}, at = @At("HEAD"), argsOnly = true)
    private class_1799 replaceStack(class_1799 stack) {
        // The lookup key is the string of what method_7953 fills into a fresh class_2487; with the
        // feature off only replacements apply.
        class_1799 custom = CustomItems.INSTANCE.isFeatureActive() ? CustomItems.items.get(stack.method_7953(new class_2487()).toString()) : null;
        return custom != null ? custom : ItemReplacements.getGlobalReplacement(stack).orElse(stack);
    }
}
