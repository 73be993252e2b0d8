/*
 * Mixin accessor that lets code read and replace the framebuffer's fbo id and replace its
 * depthAttachment id.
 */
package dev.mme.mixin.accessors;

import net.minecraft.class_276;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_276.class)
public interface FramebufferAccessor {
    @Accessor("depthAttachment")
    void mme$setDepthAttachment(int id);

    @Accessor("fbo")
    void mme$setFbo(int id);

    @Accessor("fbo")
    int mme$getFbo();
}
