/*
 * Adds a shared gate to mixin config plugins. Each implementer returns a set of mod IDs, and every
 * mixin in its config is applied only if the Fabric loader reports all of them loaded. The other
 * plugin hooks are left empty.
 */
package dev.mme.compat;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * A mixin config plugin whose mixins apply only when every required mod is loaded.
 */
public interface CompatMixinPlugin extends IMixinConfigPlugin {
    Set<String> getRequiredMods();

    @Override
    default boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        // The same check runs for every mixin whatever its target, and allMatch on an empty set is
        // true, so requiring no mods applies everything.
        return getRequiredMods().stream().allMatch(FabricLoader.getInstance()::isModLoaded);
    }

    @Override
    default void onLoad(String mixinPackage) { }

    @Override
    default String getRefMapperConfig() {
        // Returning null keeps the config's own refmap setting.
        return null;
    }

    @Override
    default void acceptTargets(Set<String> myTargets, Set<String> otherTargets) { }

    @Override
    default List<String> getMixins() {
        // Null adds no mixins beyond those the config file lists.
        return null;
    }

    @Override
    default void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) { }

    @Override
    default void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) { }
}
